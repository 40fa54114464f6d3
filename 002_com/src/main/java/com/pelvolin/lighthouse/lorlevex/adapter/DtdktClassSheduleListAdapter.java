/*
 * Turns each string item into a month heading in a recycler_item_dtdkt_clsss_shedule row. The
 * first four characters are the year and the next two the month.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtdktClassSheduleListAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_clsss_shedule;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, String data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        // Strings shorter than six characters make substring throw
        // StringIndexOutOfBoundsException. For example, an input of "abcdef" shows "abcd年ef月  课程".
        String year = data.substring(0, 4);
        String month = data.substring(4, 6);
        tvTitle.setText(year + "年" + month + "月  课程");
    }
}
