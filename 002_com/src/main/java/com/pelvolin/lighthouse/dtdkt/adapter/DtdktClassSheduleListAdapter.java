/*
 * Renders each entry string as a "YYYY年MM月  课程" heading, reading the year from characters 0–3 and
 * the month from characters 4–5. It matches the calendar-filter adapter except for the trailing
 * 课程.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 课程
 */
public class DtdktClassSheduleListAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_clsss_shedule;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final String data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        String year = data.substring(0, 4);
        String month = data.substring(4, 6);
        tvTitle.setText(year + "年" + month + "月  课程");
    }
}
