/*
 * Binds sub-course cards on the home page: cover, name, study status, duration, credit hours and
 * quiz type. Video courses also show a score and click count. Tapping a card passes its resource
 * type, id, name and the adapter's sourceTag to LorlevexNavigator.startVideoCourseWithSpe.
 */
package lorlevex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexNavigator;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;

public class SubCourseHomeAdapter2 extends BaseRecyclerAdapter<LorlevexSubCourseListReply.DataBean> {
    /**
     * Passed through unchanged on every card tap. It is null when the no-argument constructor is
     * used.
     */
    private String sourceTag;

    public SubCourseHomeAdapter2() {
    }

    public SubCourseHomeAdapter2(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int i, int i1, final LorlevexSubCourseListReply.DataBean bean) {
        ImageView img = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_study_status = getView(holder, R.id.tv_study_status);
        TextView tv_study_hours = getView(holder, R.id.tv_study_hours);
        TextView tv_study_dur = getView(holder, R.id.tv_study_dur);
        TextView tv_exam = getView(holder, R.id.tv_exam);
        TextView tv_evaluate_count = getView(holder, R.id.tv_evaluate_count);
        TextView tv_click_count = getView(holder, R.id.tv_click_count);

        // courseCover is passed to the image loader as given, with no base URL prefix, so the bean
        // must already hold a loadable address.
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), bean.courseCover, img, R.drawable.lorlevex_placeholder);
        tv_title.setText(bean.name);

        tv_study_status.setText(bean.getStudyStatus());
        // An empty showCourseDuration or creditHour shows "0", so the labels never show a blank
        // value.
        tv_study_dur.setText("时长:" + (StringUtil.isEmpty(bean.showCourseDuration) ? "0" : bean.showCourseDuration));
        tv_study_hours.setText("学时:" + (TextUtils.isEmpty(bean.creditHour) ? "0" : bean.creditHour) + "学时");
        tv_exam.setText("随堂测试:" + bean.getAssessementType());

        // Only the exact value "VIDEO" shows score and click count. Missing values there show "-".
        if (!TextUtils.isEmpty(bean.resourceType) && bean.resourceType.equals("VIDEO")) {
            tv_evaluate_count.setText("评分:" + (TextUtils.isEmpty(bean.score) ? "-" : bean.score));
            tv_click_count.setText("点击量:" + (TextUtils.isEmpty(bean.courseVisitor) ? "-" : bean.courseVisitor));
        } else {
            // These labels are cleared explicitly because a recycled row may still show the values
            // of a video course it displayed earlier.
            tv_evaluate_count.setText("");
            tv_click_count.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is taken from the parent view at click time, since this adapter
                // keeps no context of its own.
                Context context = holder.viewParent.getContext();
                LorlevexNavigator.startVideoCourseWithSpe(context, bean.resourceType, bean.id, bean.name,sourceTag);
            }
        });


    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_sub_course_list_home;
    }


}
