/*
 * Lists the courses of a class. Each row loads a screenshot image, shows the course name (with an
 * exam icon in front when the course has an exam), shows a compulsory or elective label, and shows
 * the creation date. The Context given to the constructor supplies the exam drawable, while the
 * image loader uses the row's own context. The last row hides its bottom divider and every other
 * row shows it.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.widget.VerticalImageSpan;
import com.pelvolin.lighthouse.gbxx.biz.GBXXUrlMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * GBXXClassCourseListAdapter 班级的课程列表
 */
public class GBXXClassCourseListAdapter extends BaseRecyclerAdapter<ClassCourseListReply.DataBean> {

    /**
     * Used only to load the exam icon drawable.
     */
    private Context mContext;

    public GBXXClassCourseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_course_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ClassCourseListReply.DataBean data) {
        ImageView iconPlay = (ImageView) get(holder, R.id.icon_video_play);
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);

        // screenshotPath is turned into a full URL by GBXXUrlMgr before loading, with
        // listnews_placeholder as the placeholder image.
        String imgUrl = GBXXUrlMgr.getFullImageUrl(data.screenshotPath);
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), imgUrl, imageView, R.drawable.listnews_placeholder);

        //有考试的标记
        if ("1".equals(data.examFlag)) {
            // A single space is placed before the name so the icon span can replace it. For
            // example, courseName "X" becomes " X"; the span covers index 0 to 1, so the icon
            // draws where the space was and the name follows it.
            String exam = " ";
            String testText = exam + data.courseName;

            SpannableString spannableString = new SpannableString(testText);
            final Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_gbxx_kao);
            // An ImageSpan draws within the drawable's bounds, which start at zero size. They are
            // set here to the drawable's minimum width and height so the icon is visible.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan verticalImageSpan = new VerticalImageSpan(drawable);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is inserted at either
            // edge of its range.
            spannableString.setSpan(verticalImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTitle.setText(spannableString);

        } else {
            tvTitle.setText(data.courseName);
        }
        tvTitle.requestLayout();

        //必修/选修
        if ("1".equals(data.compulsoryFlag)) {
            // compulsoryFlag "1" gives 必修 (compulsory). Any other value, including null, gives 选修
            // (elective).
            tvLabel.setText("必修");
        } else {
            tvLabel.setText("选修");
        }

        //设置时间
        String time = CalendarUtil.getDateTime(CalendarUtil.getCalendar(data.createTime).getTime(), "yyyy年MM月dd日");
        // createTime is parsed by CalendarUtil.getCalendar and then formatted as year, month and
        // day with the units 年, 月 and 日.
        tvTime.setText(time);

        //最后一条隐藏分割线
        if (position == getItemCount() - 1) {
            // The divider is set on every bind, both ways, because holders are recycled. A holder
            // that once showed the last row must show its divider again at any other position.
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }

    }
}
