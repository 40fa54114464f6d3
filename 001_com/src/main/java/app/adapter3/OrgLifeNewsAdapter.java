/*
 * Lists organisational life meetings with a status badge, a title and a time range.
 * getMeetingStatus compares the current clock with the meeting's start and end times, and
 * setUpData maps the result to one of three status drawables and formats the times for display.
 */
package app.adapter3;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class OrgLifeNewsAdapter extends BaseRecyclerAdapter<OrgLifeNewsListReply.OrgLifeNewsBean> {


    /**
     * 根据时间判断当前状态
     *
     * @return 0:未开始,1:进行中,2:已结束
     */
    private int getMeetingStatus(OrgLifeNewsListReply.OrgLifeNewsBean model) {
        // The result is 0 when now is before start, and 1 once started if there is no end time
        // (end 0) or the end is still ahead. It is 2 once now is past end; for example, start
        // 1000, end 0 and now 2000 gives 1.
        long now = System.currentTimeMillis();
        long start = model.startTime;
        long end = model.endTime;

        int status = -1;
        if (now < start) {
            //未开始
            status = 0;
        } else if ((now >= start && end == 0) || end > now) {
            //没结束时间  有开始时间 为进行中
            //进行中
            status = 1;
        } else if (now > end) {
            status = 2;
        }
        return status;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newbranch_orglist;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, OrgLifeNewsListReply.OrgLifeNewsBean item) {
        ImageView iv_status = (ImageView) getView(holder, R.id.iv_status);
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);

        // The displayed start falls back to startTime when planTime is zero or negative.
        long planTime = item.planTime;
        if (planTime <= 0) {
            planTime = item.startTime;
        }
        int status = getMeetingStatus(item);
        if (status == 0) {
            iv_status.setImageResource(R.drawable.bg_notstart);
        } else if (status == 1) {
            iv_status.setImageResource(R.drawable.bg_running);
        } else if (status == 2) {
            iv_status.setImageResource(R.drawable.bg_end);
        }
        tv_title.setText(item.meetingName);
        // An endTime of 0 means there is no end, so only the start is printed; otherwise start and
        // end are joined with a dash, both to the minute.
        if (item.endTime != 0) {
            tv_time.setText(String.format("%1$s — %2$s", DateUtil.formatDate(planTime, "yyyy/MM/dd HH:mm"), DateUtil.formatDate(item.endTime, "yyyy/MM/dd HH:mm")));
        } else {
            tv_time.setText(String.format("%1$s", DateUtil.formatDate(planTime, "yyyy/MM/dd HH:mm")));
        }

    }


}
