/*
 * Shows each announcement attachment as a row in the shared file row layout, with the title taken
 * from attachmentRelName.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通告附件List
 */
public class BJBrisanixAnnouncementFileDetailAdapter extends BaseRecyclerAdapter<AnnouncementDetailReply.AttachmentBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementDetailReply.AttachmentBean data) {
        TextView tvTitle = (TextView) get(holder, R.id.tv_title);
        // The text is passed through unchanged, so a null attachmentRelName leaves the title view
        // empty.
        tvTitle.setText(data.attachmentRelName);
        tvTitle.requestLayout();
    }

}
