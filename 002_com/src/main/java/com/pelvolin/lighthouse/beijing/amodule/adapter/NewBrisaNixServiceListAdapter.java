/*
 * Fills one list row per record with its name, its address after a location label, a start–end
 * time range and a status image. setUpData picks the start time, asks getStatus for a code of 0, 1
 * or 2, and maps that code to one of three drawables. A record counts as planned when planTime is
 * positive, which isPlan tests for getStatus. Planned records take their status from planStatus
 * and the clock; the others take it from the clock against their start and end times.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixServiceListAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newbranch_servicelist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean data) {
        ImageView ivStatus = getView(holder, R.id.iv_status);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvAddress = getView(holder, R.id.tv_address);
        tvAddress.setText("地点: " + data.meetingAddress);

        long startTime = 0;

        // A positive planTime replaces startTime as the shown start, but the end always comes from
        // endTime, e.g. planTime=0 and startTime=S show "S — endTime".
        if (data.planTime > 0) {
            startTime = data.planTime;
        } else {
            startTime = data.startTime;
        }

        int status = getStatus(data);
        if (status == 0) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_notstart, ivStatus);
        } else if (status == 1) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_running, ivStatus);
        } else if (status == 2) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.bg_end, ivStatus);
        }

        tvTitle.setText(data.meetingName);
        tvTime.setText(String.format("%1$s — %2$s",
            CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"),
            CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
    }

    private boolean isPlan(OrgLifeNewsListReply.OrgLifeNewsBean data) {
        return data.planTime > 0;
    }

    private int getStatus(OrgLifeNewsListReply.OrgLifeNewsBean data) {

        // The clock is read once so every comparison below uses the same instant.
        long currentTime = System.currentTimeMillis();

        if (isPlan(data)) {
            long startTime = data.planTime;
            long endTime = 0;
            //如果不为空的话
            if (data.planCompleteTime > 0) {
                endTime = data.planCompleteTime;
            }

            //0是未开始，1是进行中，2是完成
            if (data.planStatus.equals("2")) {
                return 2;
            }

            if (currentTime < startTime) {
                return 0;
            } else if (currentTime >= startTime && !data.planStatus.equals("2")) {
                return 1;
            } else {
                return -1;
            }
        } else {
            long startTime = data.startTime;
            long endTime = data.endTime;

            if (currentTime < startTime) {
                return 0;
            } else if (currentTime >= startTime && currentTime <= endTime) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}
