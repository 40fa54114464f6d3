/*
 * Shows each string of a month list as year and month, taking characters 0–3 as the year and 4–5
 * as the month.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LorlevexCreditsRecordFilterByCalendarAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_clsss_shedule;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, String data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        // Strings shorter than six characters throw StringIndexOutOfBoundsException. The parts are
        // shown as given, without any checks.
        String year = data.substring(0, 4);
        String month = data.substring(4, 6);
        tvTitle.setText(year + "年" + month + "月");
    }
}
