/*
 * Binds each announcement attachment into a one-line file row, showing the attachment's display
 * name in the tv_title view of a shared file-item layout.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementAttachmentAdapter extends BaseRecyclerAdapter<AnnouncementDetailReply.AttachmentBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, AnnouncementDetailReply.AttachmentBean item) {
        TextView tv_title = get(holder, R.id.tv_title);
        // The name is passed as is, so a null attachmentRelName leaves the text view empty.
        tv_title.setText(item.attachmentRelName);
        tv_title.requestLayout();
    }
}
