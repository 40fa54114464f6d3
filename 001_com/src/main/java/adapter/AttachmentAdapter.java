/*
 * Binds each attachment from an announcement detail reply to a file row in a recycler list,
 * showing only the attachment's display name.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AttachmentAdapter extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AttachmentBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, AnnouncementPublicDetailReply.AttachmentBean item) {
        TextView tv_title = (TextView) get(holder, R.id.tv_title);
        // attachmentRelName is shown as it is, with no fallback for an empty name.
        tv_title.setText(item.attachmentRelName);
        tv_title.requestLayout();
    }


}
