package com.pelvolin.lighthouse.dtdkt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 子课程列表：封面、课程名、是否已学、学时
 */
public class DtdktSubCourseListAdapter extends BaseRecyclerAdapter<DtdktSubCourseListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_sub_course_list;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktSubCourseListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvStudyStatus = getView(holder, R.id.tv_study_status);
        TextView tvStudyHours = getView(holder, R.id.tv_study_hours);

        // The cover path is made a full address on the course service.
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), DtdktApiMgr.getFullImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);

        tvTitle.setText(data.courseName + "");
        // Only status 2 shows "已学"; any other value clears the text, so a recycled row keeps no
        // label of another course.
        tvStudyStatus.setText(data.studyStatus == 2 ? "已学" : "");
        tvStudyHours.setText(data.courseHours + "学时");
    }
}
