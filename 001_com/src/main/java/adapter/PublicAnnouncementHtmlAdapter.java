/*
 * Shows the HTML entries of a public announcement detail as rows in the shared file row layout,
 * with each entry's name as the title. Unlike the non-public variant, the name is passed to
 * setText directly, with no string joining.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PublicAnnouncementHtmlAdapter
    extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AnnouncementHtmlListBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_file;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      AnnouncementPublicDetailReply.AnnouncementHtmlListBean bean) {
    final TextView tv_title = (TextView) get(holder, R.id.tv_title);
    tv_title.setText(bean.name);
    tv_title.requestLayout();
  }
}
