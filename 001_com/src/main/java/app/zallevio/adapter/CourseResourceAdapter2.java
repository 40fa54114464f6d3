/*
 * Binds course rows in a recycler list and lets each row's button add the course to, or remove it
 * from, the user's own course list through StudyApi. setUpData picks the button icon from the
 * adapter-wide removeMode flag and the bean's studyStatus, then attaches an ItemClickListener that
 * holds that bean and holder. The listener chooses the add or delete request. Its callbacks then
 * change the bean or the data list and notify the adapter, so the row is redrawn or dropped.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class CourseResourceAdapter2 extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {
    /**
     * Fixed at construction. When true, every row shows the delete icon and every click sends a
     * delete request, whatever the studyStatus.
     */
    private boolean removeMode = false;

    public CourseResourceAdapter2(boolean isRemoveMode) {
        this.removeMode = isRemoveMode;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final CourseResourceListReply.DataBean bean) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_label = getView(holder, R.id.tv_label);
        TextView tv_time = getView(holder, R.id.tv_time);
        ImageView iv_add = getView(holder, R.id.iv_add);
        TextView tv_have_study = getView(holder, R.id.tv_have_study);

        // A studyStatus of -1 marks a course not yet added, and only that value gets the plain add
        // icon. Any other value, including the 0 set after a successful add, gets the add_s icon.
        if (removeMode) {
            iv_add.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            if (bean.studyStatus == -1) {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        String label = "选修";
        if ("1".equals(bean.compulsoryFlag)) {
            label = "必修";
        }
        // Status 2 shows "已学". Any other status keeps the same view visible but filled with four
        // tabs as a placeholder. Both branches set visibility and text, so a reused holder never
        // keeps the previous row's value.
        if (bean.studyStatus == 2) {
            tv_have_study.setVisibility(View.VISIBLE);
            tv_have_study.setText("已学");
        } else {
            tv_have_study.setVisibility(View.VISIBLE);
            tv_have_study.setText("\t\t\t\t");// 用于占位
        }
        tv_label.setText(label);
        // An empty or null courseHour leaves only the unit: null gives "学时", and "2" gives "2学时".
        tv_time.setText((TextUtils.isEmpty(bean.courseHour) ? "" : bean.courseHour) + "学时");
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), UrlUtils.getImageUrl(bean.screenShotPath), imageView, R.drawable.listnews_placeholder);
        tv_title.setText(TextUtils.isEmpty(bean.courseName) ? "" : bean.courseName);
        // A new listener is created on each bind, so it captures this row's current bean and
        // holder rather than those of an earlier bind.
        iv_add.setOnClickListener( new ItemClickListener(this, bean, holder));
    }

    class ItemClickListener implements View.OnClickListener {
        CourseResourceAdapter2 adapter;
        CourseResourceListReply.DataBean bean;
        CommonHolder holder;

        ItemClickListener(CourseResourceAdapter2 adapter, CourseResourceListReply.DataBean bean, CommonHolder holder) {
            this.adapter = adapter;
            this.bean = bean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Outside remove mode, a click on a course whose status is not -1 matches neither
            // branch and sends nothing.
            if (bean.studyStatus == -1 && !adapter.removeMode) {
        // The cast requires the row's context to be an Activity, which ZResponse receives along
        // with the loading message.
        StudyApi.addCustCourse(bean.courseId, new AddCallback(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在添加……"));
            } else if ( adapter.removeMode) {
        StudyApi.delCustCourse(bean.courseId, bean.versionStudyRecord, new RemoveCallback(CommonReplyState85.class, (Activity) holder.itemView.getContext(), "正在移除……"));
            }
        }

        /**
         * On success the bean is marked as added (status 0) and its row is redrawn. The redraw
         * switches the icon to add_s, and later add clicks on the row send nothing.
         */
        class AddCallback extends ZResponse<CommonReplyState85> {
            public AddCallback(Class<CommonReplyState85> clazz, Activity activity, String loadingMsg) {
                super(clazz, activity, loadingMsg);
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 commonReplyState) {
                bean.studyStatus = 0;
                adapter.notifyItemChanged(holder.getAdapterPosition());
            }
        }
        class RemoveCallback extends ZResponse<CommonReplyState85> {
            public RemoveCallback(Class<CommonReplyState85> clazz, Activity activity, String loadingMsg) {
                super(clazz, activity, loadingMsg);
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 commonReplyState) {
                // The holder's current adapter position is notified first, and then the bean is
                // taken out of the data list with remove(Object).
                adapter.notifyItemRemoved(holder.getAdapterPosition());
                adapter.getDatas().remove(bean);
            }
        }
    }

}
