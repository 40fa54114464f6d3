/*
 * Shows one row per uploaded file bean of the detail reply, with the file's attachmentRelName as
 * the row title in its file row layout.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class OrgLifeFileAdapter extends BaseRecyclerAdapter<OrgLifeDetailReply.UploadFileListBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_bj_brisanix_item_file;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      OrgLifeDetailReply.UploadFileListBean bean) {
    final TextView tv_title = (TextView) get(holder, R.id.tv_title);
    tv_title.setText(bean.attachmentRelName);
    tv_title.requestLayout();
  }
}
