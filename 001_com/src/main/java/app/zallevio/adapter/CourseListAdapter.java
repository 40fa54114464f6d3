/*
 * Binds each course of a class to a row with cover image, name, required or elective label,
 * creation date and a colored study-progress label. The divider is hidden under the last row. The
 * constructor's context is used only to resolve the status colors.
 */
package app.zallevio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassCourseListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api.UrlUtils;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DateUtil;

public class CourseListAdapter extends BaseRecyclerAdapter<ClassCourseListReply.DataBean> {

    Context  context;
    public CourseListAdapter(Context  context){
        this. context = context;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, ClassCourseListReply.DataBean model) {

        ImageView icon_video_play = (ImageView)get(holder, R.id.icon_video_play);
        ImageView imageView = (ImageView)getView(holder, R.id.imageView);
        TextView tv_title = (TextView)getView(holder, R.id.tv_title);
        TextView tv_label = (TextView)getView(holder, R.id.tv_label);
        TextView tv_time = (TextView)getView(holder, R.id.tv_time);
        TextView tv_status = (TextView)getView(holder, R.id.tv_status);

        String lmUrl = UrlUtils.toFullUrl(model.screenshotPath);
        String title = model.courseName;
        String compulsoryFlag = model.compulsoryFlag;
        String schedule = model.studySchedule;

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), lmUrl, imageView, R.drawable.listnews_placeholder);

        tv_title.setText(title);
        tv_title.requestLayout();


        // Only the exact string "1" marks a required course; null or any other value shows
        // elective.
        if ("1".equals(compulsoryFlag)){
            tv_label.setText("必修");
        }else {
            tv_label.setText("选修");
        }

        // createTime is converted through CalendarUtil and shown with Chinese year, month and day
        // units.
        String createTime = DateUtil.format(CalendarUtil.toDate(model.createTime).getTime(),"yyyy年MM月dd日");
        tv_time.setText(createTime);

        // Only the codes -1 (not studied), 0 (in progress) and 1 (done) write text and color; an
        // empty or other value leaves tv_status as it was.
        if (!TextUtils.isEmpty(schedule)){
            if ("-1".equals(schedule)){
                tv_status.setText("未学");
                tv_status.setTextColor(context.getResources().getColor(R.color.gray_mid));
            }else if ("0".equals(schedule)){
                tv_status.setText("学习中");
                tv_status.setTextColor(context.getResources().getColor(R.color.green_light));
            }else if ("1".equals(schedule)){
                tv_status.setText("已学");
                tv_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }

        // The last position hides the divider. The else branch must set it visible again, because
        // a holder bound as the last row can be recycled for a middle item.
        if (position == getItemCount()-1){
            getView(holder,R.id.bottom_divider).setVisibility(View.GONE);
        }else {
            getView(holder,R.id.bottom_divider).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.recycler_item_dyjy_class_course_list;
    }
}
