/*
 * Shows the HTML entries of an announcement detail as rows in the shared file row layout, with
 * each entry's name as the row title.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementHtmlAdapter
    extends BaseRecyclerAdapter<AnnouncementDetailReply.AnnouncementHtmlListBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_file;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      AnnouncementDetailReply.AnnouncementHtmlListBean bean) {
    final TextView tv_title = (TextView) get(holder, R.id.tv_title);
    // Joining with an empty string turns a null name into the text "null" on screen instead of
    // passing null to setText.
    tv_title.setText("" + bean.name);
    tv_title.requestLayout();
  }
}
