/*
 * Binds course rows that can be added to, or removed from, a personal list. Each bind does the
 * following in turn: chooses the icon from removeMode and studyStatus, loads the screenshot,
 * prefixes the title with an exam badge when examFlag is "1", shows the classification and
 * creation date, and attaches a new CourseAddClickListener that sends the add or remove request.
 */
package app.adapter4;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;

import api4.ApiUrls;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import text.DrawableSpan;

public class CourseListAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<CourseResourceListReply.DataBean> {

    private Context context;
    /**
     * This is set once in the constructor. It decides both the icon drawn here and which request
     * CourseAddClickListener sends.
     */
    private boolean removeMode;

    public CourseListAdapter(Context context, boolean remove) {
        this.context = context;
        this.removeMode = remove;
    }

    boolean isRemoveMode() {
        return removeMode;
    }

    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, final int position, int type, final CourseResourceListReply.DataBean bean) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tv_label = getView(holder, R.id.tv_label);
        TextView tv_time = getView(holder, R.id.tv_time);
        final ImageView ivAdd = getView(holder, R.id.iv_add);
        // In remove mode every row shows the delete icon whatever its studyStatus. Otherwise -1
        // means the course is not yet added, and any other value shows the added icon.
        if (removeMode){
            ivAdd.setImageResource(R.drawable.icon_dyjy_course_del);
        }else {
            if (bean.studyStatus == -1) {
                ivAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                ivAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), ApiUrls.getImageUrl(bean.screenShotPath), imageView, R.drawable.listnews_placeholder);
        if ("1".equals(bean.examFlag)) {
            // A leading space is added so the span can replace that single character, 0 to 1, with
            // the badge. This leaves the course name intact after it.
            SpannableString ss = new SpannableString(" " + bean.courseName);
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_gbxx_kao);
            // A drawable used as a span needs bounds before it is drawn; here they are its minimum
            // width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            DrawableSpan span = new DrawableSpan(drawable);
            ss.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(ss);
        } else {
            tvTitle.setText(bean.courseName);
        }
        tv_time.setText(bean.classificationName);
        long time = bean.createTime;
        // A createTime of 0 means there is no date, so the label is cleared.
        tv_label.setText(time == 0 ? null : DateUtil.formatDate(time));


        ivAdd.setOnClickListener(new CourseAddClickListener(this, bean, holder));
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }
}
