/*
 * Lists the attachments of a public announcement detail as file rows, copying each attachment's
 * real name into the title view.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisanixPublicFileDetailAdapter extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AttachmentBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementPublicDetailReply.AttachmentBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        // Each bind overwrites the title text, so a recycled row never keeps a previous
        // attachment's name.
        tvTitle.setText(item.attachmentRelName);
        tvTitle.requestLayout();
    }
}
