/*
 * Binds one row per meeting in a member's meeting history. Each row shows the meeting's start and
 * end time, its name and the member's personal status. Tapping a row opens
 * NewBrisaNixOrgDetailActivity for that meeting. The status text colour is reset on each bind from
 * a colour list cached on the view, so recycled rows start from the layout's own colour.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.PersonalMeetingListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixMemberDetailAdapter extends BaseRecyclerAdapter<PersonalMeetingListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_memberdetail;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final PersonalMeetingListReply.DataBean data) {

        TextView mStatus = (TextView) getView(holder, R.id.tv_mStatus);
        TextView actTitle = (TextView) getView(holder, R.id.tv_actTitle);
        TextView actTime = (TextView) getView(holder, R.id.tv_actTime);
        LinearLayout layoutAct = (LinearLayout) getView(holder, R.id.layout_activity);

        // Both times are formatted with the same pattern and joined by a double dash. The end time
        // is formatted even when it is zero.
        actTime.setText(CalendarUtil.getDateTime(data.startTime, "yyyy-MM-dd HH:mm") + "——" + CalendarUtil.getDateTime(data.endTime, "yyyy-MM-dd HH:mm"));
        actTitle.setText(data.meetingName);

        // An empty status shows a placeholder. Any other value is shown raw unless it is one of
        // the codes handled below. Both keep the layout's text colour, so a recycled row drops
        // an old row's colour.
        ColorStateList defaultColors = (ColorStateList) mStatus.getTag(R.id.tv_mStatus);
        // The view id itself serves as the tag key. The colours are captured on the first bind of
        // this view, before any branch below has recoloured it, and every later bind restores
        // them.
        if (defaultColors == null) {
            defaultColors = mStatus.getTextColors();
            mStatus.setTag(R.id.tv_mStatus, defaultColors);
        }
        mStatus.setTextColor(defaultColors);
        if (TextUtils.isEmpty(data.personalStatus)) {
            mStatus.setText(" - - ");
        } else {
            // Any unknown code is shown as it arrives. Codes "1" and "2" are overwritten just
            // below.
            mStatus.setText(data.personalStatus);

        }
        // Code "2" replaces the text with absent in orange, and "1" with attended in blue.
        if (TextUtils.equals("2", data.personalStatus)) {
            mStatus.setTextColor(Color.parseColor("#f39800"));
            mStatus.setText("缺席");
        } else if (TextUtils.equals("1", data.personalStatus)) {
            mStatus.setTextColor(Color.parseColor("#00b7ee"));
            mStatus.setText("参加");
        }

        // A new listener is set on each bind so it captures this row's data. The item view's
        // context starts the screen, so the adapter keeps no activity reference.
        layoutAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(holder.itemView.getContext(), NewBrisaNixOrgDetailActivity.class);
                // The meeting id goes under the "id" extra. The "title" extra is the fixed heading
                // text.
                intent.putExtra("id", data.meetingId);
                intent.putExtra("title", "支部活动详情");
                holder.itemView.getContext().startActivity(intent);

            }
        });
    }
}
