/*
 * Lists a member's meetings with time range, title and attendance status, and opens the meeting
 * detail screen when a row is tapped. The status text and colour are reset on each bind, then
 * replaced when the status code is recognised.
 */
package app.adapter3;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.PersonalMeetingListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class PersonalMeetingAdapter extends BaseRecyclerAdapter<PersonalMeetingListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_memberdetail;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final PersonalMeetingListReply.DataBean item) {
        final TextView tv_mStatus = (TextView) getView(holder, R.id.tv_mStatus);
        final TextView tv_actTitle = (TextView) getView(holder, R.id.tv_actTitle);
        final TextView tv_activityTime = (TextView) getView(holder, R.id.tv_actTime);
        LinearLayout layout_newBrisaNix01 = (LinearLayout) getView(holder, R.id.layout_activity);


        // Start and end times are each formatted to the minute and joined by a long dash.
        tv_activityTime.setText(DateUtil.formatDate(item.startTime, "yyyy-MM-dd HH:mm") +
            "——" + DateUtil.formatDate(item.endTime, "yyyy-MM-dd HH:mm"));
        tv_actTitle.setText(item.meetingName);
        // The text colours the view had on its first bind are stored in its tag, keyed by the
        // view's id, and restored on every bind; without this, a recycled row would keep the
        // colour set for an earlier item's status.
        ColorStateList defaultColors = (ColorStateList) tv_mStatus.getTag(R.id.tv_mStatus);
        if (defaultColors == null) {
            defaultColors = tv_mStatus.getTextColors();
            tv_mStatus.setTag(R.id.tv_mStatus, defaultColors);
        }
        tv_mStatus.setTextColor(defaultColors);
        // An empty status shows a placeholder and an unrecognised non-empty one shows the raw
        // code; codes "1" and "2" are then replaced below with a fixed label and colour.
        if (TextUtils.isEmpty(item.personalStatus)) {
            tv_mStatus.setText(" - - ");
        } else {
            // 1出席，2缺席
            tv_mStatus.setText(item.personalStatus);
        }
        if (TextUtils.equals("2", item.personalStatus)) {
            tv_mStatus.setTextColor(Color.parseColor("#f39800"));
            tv_mStatus.setText("缺席");
        } else if (TextUtils.equals("1", item.personalStatus)) {
            tv_mStatus.setTextColor(Color.parseColor("#00b7ee"));
            tv_mStatus.setText("参加");
        }
        // Setting a new listener on each bind replaces the previous item's one; the tap starts the
        // detail activity from the row's own context, passing the item's meetingId and a fixed
        // title as extras.
        layout_newBrisaNix01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(holder.itemView.getContext(), NewBrisaNixOrgDetailActivity.class);
                intent.putExtra("id",item.meetingId);
                intent.putExtra("title","支部活动详情");
                holder.itemView.getContext().startActivity(intent);
            }
        });
    }

}
