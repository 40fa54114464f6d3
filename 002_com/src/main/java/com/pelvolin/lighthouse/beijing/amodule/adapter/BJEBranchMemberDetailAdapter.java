/*
 * Lists a member's meeting records. Each row shows the meeting name, its start and end times, and
 * the member's attendance status, and tapping the row opens BJEBranchOrgDetailActivity for that
 * meeting.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.http.entity.PersonalMeetingListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 个人活动记录详情的adapter
 */

public class BJEBranchMemberDetailAdapter extends BaseRecyclerAdapter<PersonalMeetingListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_memberdetail;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PersonalMeetingListReply.DataBean bean) {
        TextView mStatus = getView(holder, R.id.tv_mStatus);
        TextView actTitle = getView(holder, R.id.tv_actTitle);//活动名字
        TextView actTime = getView(holder, R.id.tv_actTime);//活动时间
        LinearLayout layout_act = getView(holder, R.id.layout_activity);//活动样式

        // CalendarUtil formats both times as "yyyy-MM-dd HH:mm", and the two are joined with a
        // double dash.
        actTime.setText(CalendarUtil.getDateTime(bean.startTime, "yyyy-MM-dd HH:mm") + "——" + CalendarUtil.getDateTime(bean.endTime, "yyyy-MM-dd HH:mm"));
        actTitle.setText(bean.meetingName);

        // An empty status shows " - - ". Codes "2" and "1" are then replaced by their labels and
        // colours, and any other value is shown as the raw text in the layout's colour.
        ColorStateList defaultColors = (ColorStateList) mStatus.getTag(R.id.tv_mStatus);
        // The first time the view is bound, the layout's original text colours are stored on it
        // under the tv_mStatus key. Later binds of a recycled view restore them before any status
        // colour is applied, so one row's status colour does not carry into another row.
        if (defaultColors == null) {
            defaultColors = mStatus.getTextColors();
            mStatus.setTag(R.id.tv_mStatus, defaultColors);
        }
        mStatus.setTextColor(defaultColors);
        if (TextUtils.isEmpty(bean.personalStatus)) {
            mStatus.setText(" - - ");
        } else {
            mStatus.setText(bean.personalStatus);
        }
        if (TextUtils.equals("2", bean.personalStatus)) {
            mStatus.setTextColor(Color.parseColor("#f39800"));
            mStatus.setText("缺席");
        } else if (TextUtils.equals("1", bean.personalStatus)) {
            mStatus.setTextColor(Color.parseColor("#00b7ee"));
            mStatus.setText("参加");
        }

        //跳转按钮
        layout_act.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries the meeting id under "id" and a fixed page title under
                // "title". The listener is set on each bind so it uses the current bean.
                Intent intent = new Intent();
                intent.setClass(holder.itemView.getContext(), BJEBranchOrgDetailActivity.class);
                intent.putExtra("id",bean.meetingId);
                intent.putExtra("title","支部活动详情");
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }
}
