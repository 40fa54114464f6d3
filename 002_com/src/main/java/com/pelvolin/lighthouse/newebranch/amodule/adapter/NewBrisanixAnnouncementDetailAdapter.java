/*
 * Binds the HTML-list entries of an announcement detail reply to file rows, showing each entry's
 * name as the row title in the shared recycler_item_file layout.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisanixAnnouncementDetailAdapter extends BaseRecyclerAdapter<AnnouncementDetailReply.AnnouncementHtmlListBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementDetailReply.AnnouncementHtmlListBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        // Prefixing with an empty string renders a null name as "null" rather than failing.
        tvTitle.setText("" + item.name);
        tvTitle.requestLayout();

    }
}
