/*
 * Binds one announcement row with its title, its publish time formatted to the minute and a read
 * or unread icon.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixOpenPublicListAdapter extends BaseRecyclerAdapter<OpenPublicReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_open_public_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OpenPublicReply.DataBean data) {

        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        tvName.setText(data.announcementTitle);
        // publishTime is passed straight to CalendarUtil.getDateTime, and the result is shown in
        // the "yyyy-MM-dd HH:mm" pattern.
        tvTime.setText(CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd HH:mm"));
        ImageView ivStatus = (ImageView) getView(holder, R.id.iv_status);
        // Only a status of exactly 1 counts as read. Every other value shows the unread icon.
        ivStatus.setImageResource(1 == data.status ?
                R.drawable.icon_status_read :
                R.drawable.icon_status_unread);
    }
}
