/*
 * Binds one organisational-life meeting row. The row shows a status badge worked out from the
 * current clock against the meeting's start and end, the meeting name and its time range. The
 * shown start prefers a positive planTime over startTime, while the badge always uses startTime.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixOrgListNewsAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newbranch_orglist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean data) {

        ImageView view = (ImageView) getView(holder, R.id.iv_status);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);

        // For example, planTime 0 and startTime 1000 display 1000, and planTime 2000 displays
        // 2000. The badge is unaffected by this choice.
        long startTime = 0 < data.planTime ? data.planTime : data.startTime;
        int status = getStatus(data);
        if (status == 0) {
            view.setImageResource(R.drawable.bg_notstart);
        } else if (status == 1) {
            view.setImageResource(R.drawable.bg_running);
        } else if (status == 2) {
            view.setImageResource(R.drawable.bg_end);
        }
        tvTitle.setText(data.meetingName);


        // An endTime of 0 means no end, so only the start is shown.
        if (0 != data.endTime) {
            tvTime.setText(String.format("%1$s — %2$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"), CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
        } else {
            tvTime.setText(String.format("%1$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm")));
        }
    }

    private boolean isPlan(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        return 0 < data.planTime;
    }

    /**
     * The badge is worked out from the current time. For example, with startTime 1000, endTime 0
     * and a current time of 5000 the result is 1 (running). The result is 0 when now is before
     * startTime, and 1 when the meeting has started and either has no end or ends in the future.
     */
    private int getStatus(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        long currentTime = System.currentTimeMillis();
        long startTime   = data.startTime;
        long endTime     = data.endTime;
        if (currentTime < startTime) {
            return 0;
        } else if ((currentTime >= startTime && 0 == endTime)
                || (endTime > currentTime)) {
            return 1;
        } else if (currentTime > endTime) {
            return 2;
        }
        return -1;
    }

}
