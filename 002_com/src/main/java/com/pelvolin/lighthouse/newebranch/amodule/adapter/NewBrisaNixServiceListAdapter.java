/*
 * Binds one service activity per row: the address, the name, a time range and a status icon. An
 * entry with a positive planTime is treated as a plan. Plans take their start from planTime and
 * their status from planStatus, while other entries are judged by comparing startTime and endTime
 * with the current clock. isPlan and getStatus are private helpers used only by setUpData.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部->我的支部->服务
 */
public class NewBrisaNixServiceListAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {


    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newbranch_servicelist;
    }

    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean data) {
        ImageView ivStatus = getView(holder, R.id.iv_status);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvAddress = getView(holder, R.id.tv_address);

        // The address is always prefixed with a label, even when meetingAddress is null.
        tvAddress.setText("地点: " + data.meetingAddress);
        // Plans display planTime as the start. The end of the range below is always data.endTime,
        // even for plans.
        long startTime = isPlan(data) ? data.planTime : data.startTime;
        // Status 0, 1 and 2 map to the not-started, running and ended images. Any other value
        // leaves the image from a recycled row.
        int status = getStatus(data);
        if (status == 0) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_notstart, ivStatus);
        } else if (status == 1) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_running, ivStatus);
        } else if (status == 2) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_end, ivStatus);
        }
        tvTitle.setText(data.meetingName);
        tvTime.setText(String.format("%1$s — %2$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"), CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
    }

    /**
     * A planTime of zero or less means the entry is not a plan.
     */
    private boolean isPlan(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        return data.planTime > 0;
    }

    /**
     * For a plan, planStatus "2" means ended whatever the time. Otherwise the plan is not started
     * before planTime and running from then on. For other entries the window is inclusive: with
     * startTime 1000 and endTime 2000, a clock of 999 gives 0, 2000 gives 1 and 2001 gives 2.
     */
    private int getStatus(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        long currentTime = System.currentTimeMillis();
        boolean isPlan = isPlan(data);
        long startTime, endTime;
        if (isPlan) {
            startTime = data.planTime;
            endTime = data.planCompleteTime > 0 ? data.planCompleteTime : 0;
            // For plans, planStatus is checked before the clock, so a finished plan reports ended
            // even before its planned time.
            if (data.planStatus.equals("2")) {
                return 2;
            }
            if (currentTime < startTime) {
                return 0;
            }
            if (currentTime >= startTime && !data.planStatus.equals("2")) {
                return 1;
            }
        } else {
            startTime = data.startTime;
            endTime = data.endTime;
            if (currentTime < startTime) {
                return 0;
            }
            if (currentTime >= startTime && currentTime <= endTime) {
                return 1;
            }
            if (currentTime > endTime) {
                return 2;
            }
        }
        return -1;
    }
}
