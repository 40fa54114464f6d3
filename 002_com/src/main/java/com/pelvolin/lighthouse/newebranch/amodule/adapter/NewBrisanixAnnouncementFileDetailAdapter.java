/*
 * Lists announcement attachments as file rows, putting each attachment's real name into the title
 * view of the shared file row layout.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisanixAnnouncementFileDetailAdapter extends BaseRecyclerAdapter<AnnouncementDetailReply.AttachmentBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementDetailReply.AttachmentBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        // The name is set directly here, so a null attachmentRelName leaves the title empty
        // instead of showing "null".
        tvTitle.setText(item.attachmentRelName);
        tvTitle.requestLayout();
    }
}
