/*
 * Feeds a recycler list with an announcement's attachments, one row each, using the shared file
 * row layout and showing each attachment's real-name field as the row title.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementFileAdapter extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AttachmentBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, AnnouncementPublicDetailReply.AttachmentBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        tvTitle.setText(item.attachmentRelName);
        // Requests a new layout pass so a reused row is measured again for the new title.
        tvTitle.requestLayout();
    }


}
