package com.pelvolin.lighthouse.brisanix.ui.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.MAdapter;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;

/**
 * The meetings found by the organisation-life search, one row each: the meeting's name and its
 * time, the same rows as the branch's meeting list.
 */
public class SearchResultAdapter extends MAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newbranch_orglist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_time);
        tvTitle.setText(data.meetingName);
        // A planned meeting is shown from its planned start; an end of 0 means none is set.
        long startTime = data.planTime > 0 ? data.planTime : data.startTime;
        if (data.endTime != 0) {
            tvTime.setText(String.format("%1$s — %2$s", CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"),
                    CalendarUtil.getDateTime(data.endTime, "yyyy/MM/dd HH:mm")));
        } else {
            tvTime.setText(CalendarUtil.getDateTime(startTime, "yyyy/MM/dd HH:mm"));
        }
    }
}
