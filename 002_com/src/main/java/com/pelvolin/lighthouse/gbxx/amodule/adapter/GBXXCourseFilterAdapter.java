/*
 * Binds course rows and lets the user add a course to their own list or remove it, through network
 * calls. The isSelf flag, set once in the constructor, picks the mode: when true every row shows a
 * delete icon and a tap calls delCustCourse; when false the icon follows studyStatus and a tap
 * calls addCustCourse only while studyStatus is -1. On a successful reply the row's DataBean is
 * changed in place (studyStatus becomes 0) or dropped from the adapter's data, and a notify call
 * redraws the list. Courses whose examFlag is "1" get an image placed in front of the title.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.common.widget.VerticalImageSpan;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.biz.GBXXUrlMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import okhttp3.Response;

public class GBXXCourseFilterAdapter extends BaseRecyclerAdapter<CourseResourceListReply.DataBean> {
    private Context mContext;
    /**
     * When true the rows are the user's own courses and can only be removed; when false they can
     * only be added.
     */
    private boolean isSelf;

    public GBXXCourseFilterAdapter(Context context, boolean flag) {
        this.mContext = context;
        this.isSelf = flag;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_main_filter_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final CourseResourceListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvLabel = getView(holder, R.id.tv_label);
        TextView tvTime = getView(holder, R.id.tv_time);
        ImageView imageAdd = getView(holder, R.id.iv_add);
        if (isSelf) {
            imageAdd.setImageResource(R.drawable.icon_dyjy_course_del);
        } else {
            // A studyStatus of -1 means not yet added, so it gets the plain add icon; any other
            // value gets the add_s icon.
            if (data.studyStatus == -1) {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add);
            } else {
                imageAdd.setImageResource(R.drawable.icon_dyjy_course_add_s);
            }
        }
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), GBXXUrlMgr.getFullImageUrl(data.screenShotPath), imageView, R.drawable.listnews_placeholder);
        if ("1".equals(data.examFlag)) {
            // The leading space reserves one character that the image span replaces, so the course
            // name itself is not covered.
            SpannableString spanable = new SpannableString(" " + data.courseName);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_gbxx_kao);
            // Drawables start with empty bounds, so without this the span would draw nothing; the
            // intrinsic minimum size is used instead.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            // The span covers only index 0 up to 1, which is the added space.
            spanable.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spanable);
        } else {
            tvTitle.setText(data.courseName);
        }
        tvTime.setText(data.classificationName);
        // A createTime of 0 is treated as missing and clears the label instead of showing a
        // converted date.
        tvLabel.setText(data.createTime == 0 ? null : CalendarUtil.getDate(data.createTime));
        imageAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding needs both browse mode and a not-yet-added course; once studyStatus
                // changes, the tap does nothing in browse mode.
                if (data.studyStatus == -1 && !isSelf) {
                    // The item view's context is cast to Activity for the progress message, so
                    // this adapter must be hosted in an Activity or the cast throws.
                    GBXXApiMgr.addCustCourse(data.courseId, new ZResponse<CommonReplyState85>(CommonReplyState85.class,
                            (Activity) holder.itemView.getContext(), "正在添加……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // Marking the bean as added and rebinding swaps in the add_s icon, and
                            // later taps skip the add call.
                            data.studyStatus = 0;
                            notifyItemChanged(holder.getAdapterPosition());
                        }
                    });
                } else if (isSelf) {
                    GBXXApiMgr.delCustCourse(data.courseId, data.versionStudyRecord, new ZResponse<CommonReplyState85>(CommonReplyState85.class,
                            (Activity) holder.itemView.getContext(), "正在移除……") {
                        @Override
                        public void onSuccess(Response response, CommonReplyState85 resObj) {
                            // getAdapterPosition is read when the reply arrives, so it gives the
                            // row's current position even if the list shifted during the request.
                            notifyItemRemoved(holder.getAdapterPosition());
                            getDatas().remove(data);
                        }
                    });
                }
            }
        });
    }
}
