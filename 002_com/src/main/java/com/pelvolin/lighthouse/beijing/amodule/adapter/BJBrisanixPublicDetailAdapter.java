/*
 * Fills each row of a public notice's attachment list with the entry's name, reusing the shared
 * file row layout and its tv_title view.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.AnnouncementPublicDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 公示附件详情List
 */

public class BJBrisanixPublicDetailAdapter extends BaseRecyclerAdapter<AnnouncementPublicDetailReply.AnnouncementHtmlListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_file;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, AnnouncementPublicDetailReply.AnnouncementHtmlListBean data) {
        TextView tvTitle = (TextView) get(holder, R.id.tv_title);
        // The name is passed straight through, so a null name gives an empty title rather than the
        // text "null".
        tvTitle.setText(data.name);
        tvTitle.requestLayout();
    }

}
