/*
 * Shows each study material as one row with its resource name and its creation date.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixStudyMaterialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixStudyMaterialListAdapter extends BaseRecyclerAdapter<NewBrisaNixStudyMaterialReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_study_material;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewBrisaNixStudyMaterialReply.DataBean data) {
        TextView tvName = get(holder, R.id.tv_name);
        TextView tvTime = get(holder, R.id.tv_time);
        tvName.setText(data.resourceName);
        // The date text and its format come entirely from CalendarUtil.getDate applied to
        // createTime; the row adds no formatting of its own.
        tvTime.setText(CalendarUtil.getDate(data.createTime));
    }
}
