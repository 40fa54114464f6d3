package com.pelvolin.lighthouse.newebranch.amodule.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.MeetingCalendarReply;

/**
 * One planned meeting on the branch plan calendar: its month and day, name, time, place, who
 * takes part and a plain-text summary of its log.
 */
public class ItemMyActivityLayout extends LinearLayout {

    private final TextView tvMonth;
    private final TextView tvDate;
    private final TextView tvName;
    private final TextView tvTime;
    private final TextView tvAddress;
    private final TextView tvRange;
    private final TextView tvAbstract;

    public ItemMyActivityLayout(Context context) {
        this(context, null);
    }

    public ItemMyActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = View.inflate(context, R.layout.include_item_activities, this);
        tvMonth = view.findViewById(R.id.tv_text_01);
        tvDate = view.findViewById(R.id.tv_text_03);
        tvName = view.findViewById(R.id.tv_name);
        tvTime = view.findViewById(R.id.tv_time);
        tvAddress = view.findViewById(R.id.tv_address);
        tvRange = view.findViewById(R.id.tv_range);
        tvAbstract = view.findViewById(R.id.tv_abstract);
    }

    public void setData(MeetingCalendarReply.ListBean meeting) {
        // A planned meeting is placed on its planned day, otherwise on the day it started.
        long time = meeting.planTime > 0 ? meeting.planTime : meeting.startTime;
        tvMonth.setText(CalendarUtil.getDateTime(time, "MM"));
        tvDate.setText(CalendarUtil.getDateTime(time, "dd"));
        tvName.setText(meeting.meetingName);
        tvTime.setText(CalendarUtil.getDateTime(time, "yyyy-MM-dd HH:mm"));
        tvAddress.setText(meeting.meetingAddress);
        tvRange.setText(meeting.personnelList);
        // The HTML log is shown as text with its whitespace removed.
        tvAbstract.setText(meeting.meetingLog == null ? null : Html.fromHtml(meeting.meetingLog).toString().replaceAll("\\s*", ""));
    }
}
