/*
 * Binds the course rows of a special topic's detail list and handles add and remove clicks through
 * StudyApi. The icon depends on removeMode and studyStatus, and a click sends addCustCourse or
 * delCustCourse with a callback that updates the list. After an add, the callback refreshes the
 * whole list with notifyDataSetChanged. After a remove, it finds the course's index in the data,
 * removes the course there and notifies that single position.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.SpecialDetailCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class SpecialDetailCourseAdapter extends BaseRecyclerAdapter<SpecialDetailCourseListReply.SpecialDetailCourse> {
    private boolean removeMode = false;

    public SpecialDetailCourseAdapter(boolean isRemoveMode) {
        this.removeMode = isRemoveMode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_special_detail_course;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final SpecialDetailCourseListReply.SpecialDetailCourse course) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_desc = getView(holder, R.id.tv_desc);
        TextView tv_label = getView(holder, R.id.tv_label);
        TextView tv_time = getView(holder, R.id.tv_time);
        ImageView iv_add = getView(holder, R.id.iv_add);
        TextView tv_have_study = getView(holder, R.id.tv_have_study);

        // Both views are set on every bind, so the button is always shown and the description
        // always hidden, whatever the inflated layout or a reused holder had before.
        iv_add.setVisibility(View.VISIBLE);
        tv_desc.setVisibility(View.GONE);
        if (removeMode) {
            iv_add.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            // A status of -1 gets the plain add icon. Any other status, including the 0 set after
            // a successful add, gets add_s.
            if (course.studyStatus == -1) {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), UrlUtils.getImageUrl(course.screenShotPath), imageView, R.drawable.listnews_placeholder);
        tv_title.setText(TextUtils.isEmpty(course.courseName) ? "" : course.courseName);
        // A compulsoryFlag of "1" gives the "必修" label. Any other value, including null, keeps
        // "选修".
        String label = "选修";
        if ("1".equals(course.compulsoryFlag)) {
            label = "必修";
        }
        // Status 2 shows "已学". Other statuses keep the view visible with four tabs as a
        // placeholder, and both branches overwrite what a reused holder showed.
        if (course.studyStatus == 2) {
            tv_have_study.setVisibility(View.VISIBLE);
            tv_have_study.setText("已学");
        } else {
            tv_have_study.setVisibility(View.VISIBLE);
            tv_have_study.setText("\t\t\t\t");// 用于占位
        }
        tv_label.setText(label);
        // The unit is added only to a non-empty hour: "3" gives "3学时", while null or "" leaves the
        // view blank.
        tv_time.setText(TextUtils.isEmpty(course.courseHour) ? "" : course.courseHour + "学时");
        iv_add.setOnClickListener(new ItemClickListener(this, course,holder));
    }

    class ItemClickListener implements View.OnClickListener {
        SpecialDetailCourseAdapter adapter;
        SpecialDetailCourseListReply.SpecialDetailCourse course;
        CommonHolder holder;

        ItemClickListener(SpecialDetailCourseAdapter adapter, SpecialDetailCourseListReply.SpecialDetailCourse course, CommonHolder holder) {
            this.adapter = adapter;
            this.course = course;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Outside remove mode, a click on a course whose status is not -1 sends no request.
            if (course.studyStatus == -1 && !adapter.removeMode) {
                StudyApi.addCustCourse(course.courseId, new AddCallback(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……"));
            } else if (adapter.removeMode) {
                StudyApi.delCustCourse(course.courseId, course.versionStudyRecord, new RemoveCallback(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在移除……"));
            }
        }

        class AddCallback extends ZResponse<CommonReplyState85> {
            public AddCallback(Class<CommonReplyState85> clazz, Activity activity, String loadingMsg) {
                super(clazz, activity, loadingMsg);
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 commonReplyState) {
                // The status is set to 0 before notifyDataSetChanged, so the rebind shows add_s
                // for this course and later add clicks on it send nothing.
                course.studyStatus = 0;
                adapter.notifyDataSetChanged();
            }
        }
        class RemoveCallback extends ZResponse<CommonReplyState85> {
            public RemoveCallback(Class<CommonReplyState85> clazz, Activity activity, String loadingMsg) {
                super(clazz, activity, loadingMsg);
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 commonReplyState) {
                // The position is read from the course's index in the data before it leaves the
                // list, since the holder may have been recycled or unbound by now.
                int pos = adapter.getDatas().indexOf(course);
                // A negative index means the course is already gone from the data, so nothing is
                // removed or notified.
                if (pos >= 0) {
                    adapter.getDatas().remove(pos);
                    adapter.notifyItemRemoved(pos);
                }
            }
        }

    }

}
