/*
 * Binds course entries to recycler_item_dtdkt_clsss_shedule rows, one per DataBean, showing only
 * each entry's courseName in tv_title.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtdktClassSheduleByMonthListAdapter extends BaseRecyclerAdapter<DtdktHomeMainCourseReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_clsss_shedule;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
                          DtdktHomeMainCourseReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        tvTitle.setText(data.courseName);
    }
}
