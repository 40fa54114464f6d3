/*
 * Binds class announcements to one fixed row layout, so viewType plays no part. Each row shows the
 * announcement name as its title and its publish time as a date string made by
 * CalendarUtil.getDate.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：党员教育-班级公告
 */
public class DYJYClassAnnouncementAdapter extends BaseRecyclerAdapter<ClassAnncounceListReply.DataBean> {

    private boolean isShowLabel;// 是否显示标签

    public DYJYClassAnnouncementAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_announcement;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassAnncounceListReply.DataBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        tvTitle.setText(data.announceName);
        // publishTime is handed straight to CalendarUtil.getDate on every bind, so each recycled
        // row gets the date of the item it now shows.
        tvTime.setText(CalendarUtil.getDate(data.publishTime));
    }
}
