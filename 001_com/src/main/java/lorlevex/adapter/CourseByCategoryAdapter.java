/*
 * Binds course rows for one category, showing the cover, title, teacher, progress, a study-status
 * badge and, for video courses only, the score and visitor line. The status badge and progress
 * text come from recordStatus first and then from studyStatus. A row click opens the course
 * through LorlevexNavigator with the category id from the constructor, but only after
 * setJoinStatus(1) has been called. Until then a click only shows a toast.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import api3.LorlevexNavigator;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.frame.util.ToastUtil;

public class CourseByCategoryAdapter extends BaseRecyclerAdapter<LorlevexCourseBean> {
    /**
     * Starts at 0, so every row click is refused until the owner calls setJoinStatus with 1.
     */
    private int joinStatus;//1表示参加课程
    /**
     * Set once in the constructor and passed unchanged to the navigator on each row click.
     */
    private String categoryId;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_bycategory_list_new;
    }

    public CourseByCategoryAdapter(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexCourseBean item) {
        ImageView iv_cover = getView(holder, R.id.iv_cover);
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_teacher = getView(holder, R.id.tv_teacher);
        TextView tv_study_progress = getView(holder, R.id.tv_study_progress);
        TextView tv_study_status = getView(holder, R.id.tv_study_status);
        TextView tv_score = getView(holder, R.id.tv_score);
        ImageLoaderUtils.displayImage(holder.viewParent.getContext(), item.courseCover, iv_cover,R.drawable.lorlevex_placeholder);
        tv_title.setText(item.name);
        tv_teacher.setText("主讲人:" + (StringUtil.isEmpty(item.teacher) ? "暂无" : item.teacher));
        tv_study_progress.setText("已学习:" + item.percentage);
        // Only VIDEO courses show the score and visitor line. The else branch sets an empty text
        // so that a recycled row does not keep a previous video's score.
        if (!TextUtils.isEmpty(item.resourceType) && item.resourceType.equals("VIDEO")) {
            tv_score.setText(item.getScore() + "  " + item.getCourseVisitor());
        } else {
            tv_score.setText("");
        }
        // A recordStatus of 2 overrides studyStatus and forces 已学完 with 100% progress. Otherwise,
        // studyStatus 0 shows 开始学习, 1 shows 继续学习, and any other value is treated as finished. For
        // example, recordStatus 1 with studyStatus 3 still shows 已学完 at 100%.
        if (item.recordStatus == 2) {
            tv_study_status.setText("已学完");
            tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
            tv_study_progress.setText("已学习:100%");
        } else {
            if (item.studyStatus == 0) {
                tv_study_status.setText("开始学习");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_yes);
                tv_study_progress.setText("已学习:" + item.percentage);
            } else if (item.studyStatus == 1) {
                tv_study_status.setText("继续学习");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_pro);
                tv_study_progress.setText("已学习:" + item.percentage);
            } else {
                tv_study_status.setText("已学完");
                tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
                tv_study_progress.setText("已学习:100%");
            }
        }

        // A new listener is set on each bind, so it always captures the item currently bound to
        // this recycled row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // joinStatus is read when the click happens, not when the row is bound, so a later
                // setJoinStatus call takes effect without rebinding.
                if ( joinStatus == 1) {
                    LorlevexNavigator.startVideoCourseByClass(holder.viewParent.getContext(), item.resourceType, item.id, item.name, categoryId);
                } else {//未参加
                    ToastUtil.toastShort("您未参加本课程，无法查看");
                }
            }
        });
    }

    /**
     * Only stores the flag and does not refresh the list. The next row click reads the new value.
     */
    public void setJoinStatus(int status) {
        this.joinStatus = status;
    }
}
