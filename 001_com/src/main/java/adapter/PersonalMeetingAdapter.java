/*
 * Lists one member's meetings. Each row shows the meeting name, its start and end times joined by
 * a dash, and the member's attendance status. Tapping a row opens the branch meeting detail screen
 * for that meeting's id.
 */
package adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.http.entity.PersonalMeetingListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PersonalMeetingAdapter extends BaseRecyclerAdapter<PersonalMeetingListReply.DataBean> {

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_new_brisanix_memberdetail;
  }

  @Override
  public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      final PersonalMeetingListReply.DataBean bean) {
    final TextView tv_mStatus = (TextView) getView(holder, R.id.tv_mStatus);
    final TextView tv_actTitle = (TextView) getView(holder, R.id.tv_actTitle);
    final TextView tv_actTime = (TextView) getView(holder, R.id.tv_actTime);
    final LinearLayout layout_activity = (LinearLayout) getView(holder, R.id.layout_activity);
    String startTime = DateUtil.formatDate(bean.startTime, "yyyy-MM-dd HH:mm");
    String endTime = DateUtil.formatDate(bean.endTime, "yyyy-MM-dd HH:mm");
    tv_actTime.setText(startTime + "——" + endTime);
    tv_actTitle.setText(bean.meetingName);
    // An empty status shows a placeholder and any other value is first shown as is. The codes "2"
    // and "1" are then replaced with the absent and attended labels in their own colors.
    if (TextUtils.isEmpty(bean.personalStatus)) {
      tv_mStatus.setText(" - - ");
    } else {
      tv_mStatus.setText(bean.personalStatus);
    }
    if (TextUtils.equals("2", bean.personalStatus)) {
      tv_mStatus.setTextColor(Color.parseColor("#f39800"));
      tv_mStatus.setText("缺席");
    } else if (TextUtils.equals("1", bean.personalStatus)) {
      tv_mStatus.setTextColor(Color.parseColor("#00b7ee"));
      tv_mStatus.setText("参加");
    }
    // The listener captures this row's bean, and each rebind replaces it with one for the new
    // meeting. The detail screen receives the meeting id and a fixed title.
    layout_activity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(holder.itemView.getContext(), BJEBranchOrgDetailActivity.class);
        intent.putExtra("id", bean.meetingId);
        intent.putExtra("title", "支部活动详情");
        holder.itemView.getContext().startActivity(intent);
      }
    });
  }
}
