/*
 * Binds each briefing entry to an item_briefing_other row, showing its title, team name and
 * release time as year-month-day hour:minute, plus a read or unread icon chosen from its read
 * status.
 */
package com.pelvolin.lighthouse.pelrirex.activity.qktb.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.pelrirex.http.entity.BriefingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BriefingOtherAdapter extends BaseRecyclerAdapter<BriefingBean.DatalistBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_briefing_other;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, BriefingBean.DatalistBean data) {
        TextView tv_title = getView(holder,R.id.tv_title);
        ImageView tv_read = getView(holder,R.id.read);
        TextView tv_name = getView(holder,R.id.tv_name);
        TextView tv_time = getView(holder,R.id.tv_time);
        tv_title.setText(data.title);
        tv_name.setText(data.teamName);
        tv_time.setText(DateUtils.format(data.releaseTime,"yyyy-MM-dd HH:mm"));
        // A readStatus of exactly "0" shows the unread drawable. Any other value, such as "1",
        // shows the read drawable.
        if(data.readStatus.equals("0")){
            tv_read.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.unread));
        }else {
            tv_read.setImageDrawable(holder.itemView.getContext().getResources().getDrawable(R.drawable.read));
        }
    }
}
