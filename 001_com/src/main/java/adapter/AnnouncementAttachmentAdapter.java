/*
 * Shows a list of announcement attachments, one row per attachment bean, with each attachment's
 * attachmentRelName as the title in the shared file row layout.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementAttachmentAdapter
    extends BaseRecyclerAdapter<AnnouncementDetailReply.AttachmentBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_file;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      AnnouncementDetailReply.AttachmentBean bean) {
    final TextView tv_title = (TextView) get(holder, R.id.tv_title);
    tv_title.setText(bean.attachmentRelName);
    tv_title.requestLayout();
  }
}
