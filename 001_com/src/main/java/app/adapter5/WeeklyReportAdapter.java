/*
 * Binds one weekly report row: the team name, the week text, and a status badge whose fixed label
 * and background drawable depend on a status code of 1, 2 or 3.
 */
package app.adapter5;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyReportBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WeeklyReportAdapter extends BaseRecyclerAdapter<WeeklyReportBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_pelrirex_weeklyreport;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder helper, int position, int viewType, WeeklyReportBean.DataBean weeklyReportBean) {
        TextView tv_title = getView(helper, R.id.tv_title);
        TextView tv_content = getView(helper, R.id.tv_content);
        TextView tv_time = getView(helper, R.id.tv_time);
        tv_title.setText(weeklyReportBean.teamName);
        tv_time.setText(weeklyReportBean.weekTime);
        // Status is matched by exact value. For example, status 2 picks the second label and its
        // drawable.
        if (weeklyReportBean.status == 1) {
            tv_content.setText("未发布工作计划");
            tv_content.setBackgroundResource(R.drawable.appoint_shape_wfb);
        }
        else if (weeklyReportBean.status == 2) {
            tv_content.setText("已完成");
            tv_content.setBackgroundResource(R.drawable.appoint_shape_ywc);
        }

        else if (weeklyReportBean.status == 3) {
            tv_content.setText("已发布工作计划");
            tv_content.setBackgroundResource(R.drawable.appoint_shape_yfb);
        }

        else {
            // Any other status blanks the badge and removes its background with resource 0, so a
            // recycled row does not keep the previous status's look.
            tv_content.setText("");
            tv_content.setBackgroundResource(0);
        }
    }
}
