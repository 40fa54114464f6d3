/*
 * Lists the courses of one month, putting each course's name into tv_title of the same row layout
 * that the schedule and calendar adapters use.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 某个月的课程列表
 */
public class DtdktClassSheduleByMonthListAdapter extends BaseRecyclerAdapter<DtdktHomeMainCourseReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_clsss_shedule;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktHomeMainCourseReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        // courseName is set as it stands, without the empty check used by the other adapters.
        tvTitle.setText(data.courseName);
    }
}
