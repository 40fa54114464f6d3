/*
 * Behaves exactly like WeeklyReportSreenAdapter, but inflates the item_pelrirex_sceen_flox item
 * layout.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import com.pelvolin.lighthouse.R;

public class WeeklyReportSreenFloxAdapter extends WeeklyReportSreenAdapter {

    public WeeklyReportSreenFloxAdapter(int type) {
        super(type);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_sceen_flox;
    }

}
