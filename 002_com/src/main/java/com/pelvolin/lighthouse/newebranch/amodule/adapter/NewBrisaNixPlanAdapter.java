/*
 * Binds one branch meeting per row: its name, a start-to-end time range and a status icon. The
 * start and end times arrive as epoch-millisecond strings and are parsed here. The status code
 * selects one of three drawables.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixPlanListApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部->我的支部->会议页
 */
public class NewBrisaNixPlanAdapter extends BaseRecyclerAdapter<NewBrisaNixPlanListApply.DataBean> {
    /**
     * These fields hold the most recently bound row's views and are reassigned on every bind.
     */
    private TextView  tvTitle;
    private TextView  tvTime;
    private ImageView ivType;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_ezhibu;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, NewBrisaNixPlanListApply.DataBean data) {
        tvTitle = getView(holder, R.id.tv_title);
        tvTime = getView(holder, R.id.tv_time);
        ivType = getView(holder, R.id.iv_type);

        tvTitle.setText(data.meetingName);
        String timetype = "yyyy/MM/dd HH:mm";
        String timetype2 = "MM/dd HH:mm";
        // The start shows the full year, date and time. The end uses the shorter month/day format,
        // so the range reads as start, then a dash, then the end. Either time throws
        // NumberFormatException if it is not numeric.
        tvTime.setText(CalendarUtil.getDateTime(Long.parseLong(data.startTime), timetype) + " － " + CalendarUtil.getDateTime(Long.parseLong(data.endTime), timetype2));

        // Status "0", "1" and "2" pick the not-started, open and over icons. Any other value
        // leaves the icon untouched, so a recycled row keeps its previous image.
        if (data.status.equals("0")) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.newbranch_no_start, ivType);
        } else if (data.status.equals("1")) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.newbranch_open, ivType);
        } else if (data.status.equals("2")) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.newbranch_over, ivType);
        }
    }
}
