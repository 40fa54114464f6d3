/*
 * Fills class course rows. Each row loads a screenshot from the URL that ApiUrls builds, with a
 * placeholder while loading. The course name gets an inline icon in front when examFlag is "1". A
 * label follows compulsoryFlag, and createTime is shown formatted. The Context given to the
 * constructor supplies the icon drawable, and the last row hides its bottom divider.
 */
package app.adapter4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListReply;

import java.util.Date;

import api4.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import span.DrawableSpan;

import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ClassCourseItem extends BaseRecyclerAdapter<ClassCourseListReply.DataBean> {
    private Context context;

    public ClassCourseItem(Context context) {
        this.context = context;
    }

    @Override
    public void setUpData(CommonHolder holder, int pos, int viewType, ClassCourseListReply.DataBean item) {
        ImageView icon_video_play = get(holder, R.id.icon_video_play);
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_label = getView(holder, R.id.tv_label);
        TextView tv_time = getView(holder, R.id.tv_time);

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiUrls.getImageUrl(item.screenshotPath), imageView, R.drawable.listnews_placeholder);

        if ("1".equals(item.examFlag)) {
            // The single leading space is the character that the drawable span replaces. The span
            // covers index 0 up to 1, so the course name after it stays plain text.
            SpannableString spanString = new SpannableString(" " + item.courseName);

            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_gbxx_kao);
            // A drawable must have bounds before a span can draw it. Using its minimum width and
            // height draws it at its intrinsic size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            DrawableSpan span = new DrawableSpan(drawable);
            spanString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_title.setText(spanString);

        } else {
            tv_title.setText(item.courseName);
        }

        // Asks for a fresh measure pass so the title's size follows the newly set plain or spanned
        // text.
        tv_title.requestLayout();

        if ("1".equals(item.compulsoryFlag)) {
            tv_label.setText("");
        } else {
            tv_label.setText("");
        }

        Date mins = DateUtil.parseDate(item.createTime);

        // formatTime takes epoch milliseconds, so the Date parsed from createTime is first
        // converted with getTime.
        tv_time.setText(DateUtil.formatTime(mins.getTime(),""));


        // For example, with 5 items only position 4 hides its divider. Both branches are needed
        // because a recycled holder may still carry GONE from an earlier last row.
        if (pos == getItemCount() - 1) {
            getView(holder, R.id.bottom_divider).setVisibility(View.GONE);
        } else {
            getView(holder, R.id.bottom_divider).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_class_course_list;
    }
}
