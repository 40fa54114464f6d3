/*
 * Binds the HTML-list entries of a public announcement detail reply to rows of the shared file
 * layout, showing each entry's name as the title.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisanixPublicDetailAdapter extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AnnouncementHtmlListBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementPublicDetailReply.AnnouncementHtmlListBean item) {
        TextView tvTitle = get(holder, R.id.tv_title);
        // A null name becomes empty text here, whereas the non-public counterpart concatenates it
        // and shows "null".
        tvTitle.setText(item.name);
        tvTitle.requestLayout();
    }
}
