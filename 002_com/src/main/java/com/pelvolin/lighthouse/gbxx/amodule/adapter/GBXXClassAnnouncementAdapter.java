/*
 * Shows class announcements, one row each, with the announcement name and its publish time
 * formatted by CalendarUtil.getDate. Each bind fills only the title and time views of the
 * announcement row layout. No other state of the row is touched.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 班级公告
 */
public class GBXXClassAnnouncementAdapter extends BaseRecyclerAdapter<ClassAnncounceListReply.DataBean> {

    //是否显示标签
    private boolean isShowLabel;

    public GBXXClassAnnouncementAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_announcement;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassAnncounceListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);

        tvTitle.setText(data.announceName);
        tvTime.setText(CalendarUtil.getDate(data.publishTime));

    }
}
