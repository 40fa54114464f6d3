/*
 * Binds one weekly report entry to a list row: the team name, the week and a status label whose
 * text and background drawable depend on the numeric status.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyReportBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WeeklyReportListAdapter extends BaseRecyclerAdapter<WeeklyReportBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_weeklyreport;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, WeeklyReportBean.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvContent = getView(holder, R.id.tv_content);
        TextView tv_time = getView(holder, R.id.tv_time);

        tvTitle.setText(data.teamName);
        tv_time.setText(data.weekTime);

        // Status 1 shows a 'work plan not published' label, 2 shows 'completed' and 3 shows 'work
        // plan published', each with its own background shape. Every branch sets both text and
        // background because rows are recycled and would otherwise keep the previous entry's
        // label.
        if (data.status == 1) {
            tvContent.setText("未发布工作计划");
            tvContent.setBackgroundResource(R.drawable.appoint_shape_wfb);
        } else if (data.status == 2) {
            tvContent.setText("已完成");
            tvContent.setBackgroundResource(R.drawable.appoint_shape_ywc);
        } else if (data.status == 3) {
            tvContent.setText("已发布工作计划");
            tvContent.setBackgroundResource(R.drawable.appoint_shape_yfb);
        } else {
            // Any other status shows an empty label without a background.
            tvContent.setText("");
            tvContent.setBackgroundResource(0);
        }
    }
}
