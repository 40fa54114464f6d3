/*
 * Binds meeting plan entries to rows showing the meeting name, a start-to-end time range and a
 * status icon. The times arrive as numeric strings and are parsed to longs before formatting.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewBrisaNixPlanListApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class BJEBranchPlanAdapter extends BaseRecyclerAdapter<NewBrisaNixPlanListApply.DataBean> {
    /**
     * These fields are overwritten on every bind, so they only refer to the views of the most
     * recently bound row.
     */
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivType;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_new_ezhibu;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewBrisaNixPlanListApply.DataBean data) {
        tvTitle = (TextView) getView(holder, R.id.tv_title);
        tvTime = (TextView) getView(holder, R.id.tv_time);
        ivType = (ImageView) getView(holder, R.id.iv_type);

        tvTitle.setText(data.meetingName);
        String timetype = "yyyy/MM/dd HH:mm";
        String timetype2 = "MM/dd HH:mm";
        // Start and end are parsed from millisecond strings; the start shows the year and the end
        // omits it. A non-numeric string makes Long.parseLong throw NumberFormatException.
        tvTime.setText(CalendarUtil.getDateTime(Long.parseLong(data.startTime), timetype) + " － " + CalendarUtil.getDateTime(Long.parseLong(data.endTime), timetype2));


        // Statuses "0", "1" and "2" each pick an icon. Any other value leaves the image view
        // untouched, so it keeps whatever the view showed before.
        if (data.status.equals("0")) {
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.newbranch_no_start, ivType);
        } else if(data.status.equals("1")){
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.newbranch_open, ivType);
        }else if(data.status.equals("2")){
            ImageLoaderUtils.displayImage(holder.viewParent.getContext(), R.drawable.newbranch_over, ivType);
        }


    }

}
