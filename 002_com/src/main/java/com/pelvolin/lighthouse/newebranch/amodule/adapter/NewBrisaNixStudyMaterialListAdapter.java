/*
 * Shows study-material entries as list rows, each giving the resource name and a creation date
 * that CalendarUtil formats from the entry's createTime.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * E支部学习资料列表适配器
 */
public class NewBrisaNixStudyMaterialListAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_study_material;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewBrisaNixStudyMaterialReply.DataBean item) {
        TextView tvName = get(holder, R.id.tv_name);
        TextView tvTime = get(holder, R.id.tv_time);

        tvName.setText(item.resourceName);
        // The raw createTime goes straight to CalendarUtil.getDate, so the shown date text depends
        // wholly on how that utility formats it.
        tvTime.setText(CalendarUtil.getDate(item.createTime));
    }
}
