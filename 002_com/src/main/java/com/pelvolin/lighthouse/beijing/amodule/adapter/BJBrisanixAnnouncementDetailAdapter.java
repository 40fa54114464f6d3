/*
 * Fills each row of an announcement's attachment list with one title taken from the entry's name
 * field, using the shared file row layout.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通告附件List
 */
public class BJBrisanixAnnouncementDetailAdapter extends BaseRecyclerAdapter<AnnouncementDetailReply.AnnouncementHtmlListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementDetailReply.AnnouncementHtmlListBean data) {
        TextView tvTitle = (TextView) get(holder, R.id.tv_title);
        // Concatenating with an empty string turns the value into a String, so a null name is
        // shown as the text "null" rather than clearing the view.
        tvTitle.setText("" + data.name);
        tvTitle.requestLayout();
    }

}
