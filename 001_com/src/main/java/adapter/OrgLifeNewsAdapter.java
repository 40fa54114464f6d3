/*
 * Shows meetings as rows with a status badge, the meeting name and a time range. getStatus
 * compares the current clock with the meeting's start and end times to classify it as not started,
 * running or ended. setUpData maps that class to a badge image and builds the displayed range from
 * the plan time, falling back to the start time when no plan time is set.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class OrgLifeNewsAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {
  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_newbranch_orglist;
  }

  /**
   * Returns 0 before the start, 1 while running and 2 after the end. An endTime of 0 means no end,
   * so once started such a meeting counts as running.
   */
  private int getStatus(OrgLifeNewsListReply.OrgLifeNewsBean bean) {
    long currentDate = System.currentTimeMillis();
    long startDate = bean.startTime;
    long endDate = bean.endTime;

    if (currentDate < startDate) {
      return 0;
    } else if (currentDate >= startDate && endDate == 0 || endDate > currentDate) {
      return 1;
    } else if (currentDate > endDate) {
      return 2;
    }
    return -1;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      OrgLifeNewsListReply.OrgLifeNewsBean bean) {
    final ImageView iv_status = (ImageView) getView(holder, R.id.iv_status);
    final TextView tv_title = (TextView) getView(holder, R.id.tv_title);
    final TextView tv_time = (TextView) getView(holder, R.id.tv_time);

    // A plan time of zero or below counts as unset, and the start time is shown instead.
    long time = bean.planTime;
    if (time <= 0) {
      time = bean.startTime;
    }

    int status = getStatus(bean);
    if (status == 0) {
      iv_status.setImageResource(R.drawable.bg_notstart);
    } else if (status == 1) {
      iv_status.setImageResource(R.drawable.bg_running);
    } else if (status == 2) {
      iv_status.setImageResource(R.drawable.bg_end);
    }

    tv_title.setText(bean.meetingName);
    // Without an end time only the start is shown, with no dash.
    if (bean.endTime != 0) {
      tv_time.setText(String.format("%1$s — %2$s",
          DateUtil.formatDate(time, "yyyy/MM/dd HH:mm"),
          DateUtil.formatDate(bean.endTime, "yyyy/MM/dd HH:mm")));
    } else {
      tv_time.setText(String.format("%1$s",
          DateUtil.formatDate(time, "yyyy/MM/dd HH:mm")));
    }
  }
}
