/*
 * Binds personal archive course rows, each with an add or delete button, and sends the matching
 * StudyApi request when the button is clicked. compulsoryFlag is passed to the constructor and
 * applies to every row, so in remove mode a value of "1" hides the button on all rows. Each
 * callback receives the row's Activity twice: once for ZResponse's loading display, and once so it
 * can set RESULT_OK after a success. The screen that started that activity can use this result to
 * learn that the list changed.
 */
package app.zallevio.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse10.dyjy.http.entity.PersonalArchivesListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.StudyApi;
import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class PersonalArchivesAdapter extends BaseRecyclerAdapter<PersonalArchivesListReply.DataBean> {
    private boolean removeMode = false;
    /**
     * Holds one value for the whole adapter, not one per row, and is compared only against "1"
     * while in remove mode.
     */
    private String compulsoryFlag;
    public PersonalArchivesAdapter(boolean isRemoveMode, String compulsoryFlag) {
        this.removeMode = isRemoveMode;
        this.compulsoryFlag = compulsoryFlag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_personal_archives;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final PersonalArchivesListReply.DataBean bean) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_label = getView(holder, R.id.tv_label);
        TextView tv_time = getView(holder, R.id.tv_time);
        ImageView iv_add = getView(holder, R.id.iv_add);
        if (removeMode) {
            //必修不能删除
            if ("1".equals(compulsoryFlag)) {
                // INVISIBLE rather than GONE keeps the button's space in the layout, so the rest
                // of the row stays in place.
                iv_add.setVisibility(View.INVISIBLE);
            } else {
                iv_add.setVisibility(View.VISIBLE);
                iv_add.setImageResource(R.drawable.icon_dyjy_course_del);
            }
        } else {
            // A studyStatus of -1 means the course is not yet added and gets the plain add icon.
            // Every other status gets add_s.
            if (bean.studyStatus == -1) {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                iv_add.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), UrlUtils.getImageUrl(bean.screenshotPath), imageView, R.drawable.listnews_placeholder);
        tv_title.setText(bean.courseName);
        // courseHour is joined without a check, so a null value shows as "null学时".
        tv_time.setText(bean.courseHour+"学时");
        // A startTime of 0 is treated as having no date and clears the label. Any other value is
        // formatted by DateUtil.formatDate.
        tv_label.setText( bean.startTime == 0 ? null : DateUtil.formatDate(bean.startTime) );
        iv_add.setOnClickListener(new ItemClickListener(this, holder, bean));
    }

    class ItemClickListener implements View.OnClickListener {
        PersonalArchivesAdapter adapter;
        CommonHolder holder;
        PersonalArchivesListReply.DataBean bean;

        ItemClickListener(PersonalArchivesAdapter adapter,  CommonHolder holder, PersonalArchivesListReply.DataBean bean) {
            this.adapter = adapter;
            this.holder = holder;
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            // The cast requires the row's context to be an Activity. The same object is later
            // given setResult by whichever callback succeeds.
            Activity context = (Activity) holder.itemView.getContext();
            // Outside remove mode, only a course with status -1 triggers a request. Clicks on
            // courses already added send nothing.
            if (bean.studyStatus == -1 && !adapter.removeMode) {
                StudyApi.addCustCourse(bean.courseId, new AddCallback(CommonReplyState85.class, context, "正在添加...", context));
            } else if (adapter.removeMode) {
                StudyApi.delCustCourse(bean.courseId, bean.versionStudyRecord, new RemoveCallback(CommonReplyState85.class, context, "正在移除...", context));
            }
        }

        class AddCallback extends ZResponse<CommonReplyState85> {
            Activity context;
            public AddCallback(Class<CommonReplyState85> clazz, Activity activity, String loadingMsg, Activity context) {
                super(clazz, activity, loadingMsg);
                this.context = context;
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 commonReplyState) {
                // Setting status 0 makes the redraw show add_s, and later add clicks on this row
                // send nothing.
                bean.studyStatus = 0;
                adapter.notifyItemChanged(holder.getAdapterPosition());
                if (context != null) {
                    // Sets the hosting activity's result to OK, so whoever started it receives
                    // RESULT_OK when it finishes.
                    context.setResult(Activity.RESULT_OK);
                }
            }
        }

        class RemoveCallback extends ZResponse<CommonReplyState85> {
            Activity context;
            public RemoveCallback(Class<CommonReplyState85> clazz, Activity activity, String loadingMsg, Activity context) {
                super(clazz, activity, loadingMsg);
                this.context = context;
            }

            @Override
            public void onError(int error, String errorMsg) {
                // Only delegates to ZResponse, so a failed delete leaves both the row and the
                // activity result unchanged.
                super.onError(error, errorMsg);
            }

            @Override
            public void onSuccess(Response response, CommonReplyState85 commonReplyState) {
                // The position is taken from the bean's place in the list, since the holder may
                // have been recycled or rebound to another row by now.
                int index = adapter.getDatas().indexOf(bean);
                // A negative index means the bean is no longer in the list. In that case nothing
                // is removed or notified, but the activity result is still set below.
                if (index >= 0) {
                    adapter.getDatas().remove(index);
                    adapter.notifyItemRemoved(index);
                }
                if (context != null) {
                    context.setResult(Activity.RESULT_OK);
                }
            }
        }
    }

}
