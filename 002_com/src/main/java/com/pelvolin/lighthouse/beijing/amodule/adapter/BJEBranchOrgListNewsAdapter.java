/*
 * Binds meeting rows, showing a status badge, the meeting name and a time range. getStatus
 * compares the current clock with startTime and endTime to pick not started, running or ended. The
 * displayed start prefers planTime when it is positive. Because the status is computed at bind
 * time, a badge only changes when the row is bound again.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BJEBranchOrgListNewsAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newbranch_orglist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean data) {
        ImageView view = getView(holder, R.id.iv_status);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        // The displayed start uses planTime when it is positive, but getStatus always uses
        // startTime, so the text and the badge can refer to different moments.
        long startTime = data.planTime > 0 ? data.planTime : data.startTime;
        int status = getStatus(data);
        if (status == 0) {
            view.setImageResource(R.drawable.bg_notstart);
        } else if (status == 1) {
            view.setImageResource(R.drawable.bg_running);
        } else if (status == 2) {
            view.setImageResource(R.drawable.bg_end);
        }
        tvTitle.setText(data.meetingName);
        // An endTime of 0 means no end is set, so only the start is shown.
        if (data.endTime != 0) {
            tvTime.setText(String.format("%1$s — %2$s",
                    CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"),
                    CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
        } else {
            tvTime.setText(String.format("%1$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm")));
        }
    }

    /**
     * True when the item carries a positive planTime.
     */
    private boolean isPlan(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        return data.planTime > 0;
    }

    /**
     * Trace: if now is before startTime, it returns 0. Otherwise, if endTime is 0 or still in the
     * future, it returns 1. Otherwise, if now is past endTime, it returns 2. Only now exactly
     * equal to a nonzero endTime reaches -1, and for -1 setUpData sets no badge image.
     */
    private int getStatus(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        long time = System.currentTimeMillis();
        long startTime = data.startTime;
        long endTime = data.endTime;
        //未开始
        if (time < startTime) return 0;

            //进行中
        else if ((time >= startTime && endTime == 0) || endTime > time) return 1;

            //已结束
        else if (time > endTime) return 2;
        return -1;
    }
}
