package app.study.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import dtdkt.api.DtdktApi;

public class SubCourseListAdapter extends BaseRecyclerAdapter<DtdktSubCourseListReply.DataBean> {
    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, DtdktSubCourseListReply.DataBean data) {
        ImageView imageView = getView(holder, R.id.imageView);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvStudyStatus = getView(holder, R.id.tv_study_status);
        TextView tvStudyHours = getView(holder, R.id.tv_study_hours);

        // screenshotPath is turned into a full image URL before loading, and the list placeholder
        // drawable is passed in for the image view.
        ImageLoaderUtils.displayImage(holder.itemView.getContext(), DtdktApi.toVideoImageUrl(data.screenshotPath), imageView, R.drawable.listnews_placeholder);
        
        tvTitle.setText(data.courseName + "");
        // Only status 2 shows "已学". Any other value clears the text, so a recycled row never keeps
        // a label from a previous course.
        tvStudyStatus.setText(data.studyStatus == 2 ? "已学" : "");
        // The unit is appended to the raw value, for example 2 becomes "2学时".
        tvStudyHours.setText(data.courseHours + "学时");
    }
    
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_sub_course_list;
    }
}
