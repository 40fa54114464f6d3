/*
 * Binds the courses of a class to rows with a screenshot, name, compulsory or elective label,
 * creation date and study status. The image loads through ImageLoaderUtils from a full URL built
 * by DYJYUrlMgr, with a placeholder shown first. The status colours are resolved from the Context
 * passed to the constructor. The bottom divider is hidden only on the last item.
 */
package com.pelvolin.lighthouse.dyjy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.biz.DYJYUrlMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;

/**
 * 描述：党员教育-班级课程
 */
public class DYJYClassCourseListAdapter extends BaseRecyclerAdapter<ClassCourseListReply.DataBean> {
    /**
     * Used only to resolve the status text colours.
     */
    Context mcontext;

    public DYJYClassCourseListAdapter(Context context) {
        this.mcontext = context;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_course_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassCourseListReply.DataBean data) {

        ImageView iconVideoPlay = get(holder, R.id.icon_video_play);
        ImageView imageView = (ImageView) getView(holder, R.id.imageView);
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvLabel = (TextView) getView(holder, R.id.tv_label);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvstatus = (TextView) getView(holder, R.id.tv_status);

        // screenshotPath is expanded to a full URL first, and listnews_placeholder fills the image
        // view while it loads.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DYJYUrlMgr.getFullImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);
        tvTitle.setText(data.courseName);
        tvTitle.requestLayout();

        // Only compulsoryFlag "1" counts as 必修; null or any other value shows 选修.
        if ("1".equals(data.compulsoryFlag)) {
            tvLabel.setText("必修");
        } else {
            tvLabel.setText("选修");
        }

        // createTime goes through a Calendar to a Date and is then formatted as a four-digit year,
        // two-digit month and two-digit day with 年, 月 and 日 markers.
        Date dt = CalendarUtil.getCalendar(data.createTime).getTime();
        String cTime = CalendarUtil.getDateTime(dt, "yyyy年MM月dd日");
        tvTime.setText(cTime);

        // The text is cleared first because a recycled row would otherwise keep the status of the
        // item it last showed.
        tvstatus.setText("");
        if (TextUtils.isEmpty(data.studySchedule)) {
            // TODO: 学习次数和学习状态
        } else {
            // -1 is 未学, 0 is 学习中 and 1 is 已学, each with its own color; an empty or any other value
            // leaves the status text empty.
            if ("-1".equals(data.studySchedule)) {
                tvstatus.setText("未学");
                tvstatus.setTextColor(mcontext.getResources().getColor(R.color.gray_mid));
            } else if ("0".equals(data.studySchedule)) {
                tvstatus.setText("学习中");
                tvstatus.setTextColor(mcontext.getResources().getColor(R.color.green_light));
            } else if ("1".equals(data.studySchedule)) {
                tvstatus.setText("已学");
                tvstatus.setTextColor(mcontext.getResources().getColor(R.color.colorPrimary));
            }
        }

        // 列表最后一项的下分割线隐藏掉
        if (position == (getItemCount() - 1)) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            // Visibility must be restored because a row hidden while it was last can be recycled
            // for another position. With 5 items, only position 4 hides its divider.
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }
}
