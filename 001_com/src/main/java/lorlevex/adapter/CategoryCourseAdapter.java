/*
 * Binds course-record beans into list rows that show a cover, title, teacher, a completion line
 * and a status label. On its first bind, each recycled view caches the progress text and the
 * status text and background from its layout in view tags. Later binds either write the
 * finished-state text or restore those cached defaults. This means a row reused after showing a
 * finished course returns to its original look.
 */
package lorlevex.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.StringUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CategoryCourseAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {


    private int position;
    private String category;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_bycategory_list;
    }

    public CategoryCourseAdapter(String category) {
        this.category = category;
    }


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean item) {
        final ImageView iv_cover = getView(viewHolder, R.id.iv_cover);
        final TextView tv_title = getView(viewHolder, R.id.tv_title);
        final TextView tv_teacher = getView(viewHolder, R.id.tv_teacher);
        final TextView tv_study_progress = getView(viewHolder, R.id.tv_study_progress);
        final TextView tv_study_status = getView(viewHolder, R.id.tv_study_status);

        // Loads the cover URL with the parent view's context and passes the placeholder drawable
        // resource for the image view.
        ImageLoaderUtils.displayImage(viewHolder.viewParent.getContext(), item.courseCover, iv_cover, R.drawable.lorlevex_placeholder);

        tv_title.setText(item.name);
        // A teacher value that StringUtil treats as empty shows 暂无 after the speaker prefix
        // instead of a name.
        tv_teacher.setText("主讲人:" + (StringUtil.isEmpty(item.teacher) ? "暂无" : item.teacher));
        // studyStatus must not be null. Unfinished rows show the progress and status views
        // as the layout first set them.
        if (tv_study_status.getTag(R.id.tv_study_status) == null) {
            // Runs once per view, before any finished-state text can overwrite the layout values.
            // Capturing on a later bind could store 已学完 as the "default".
            tv_study_progress.setTag(R.id.tv_study_progress, tv_study_progress.getText());
            // The status text and background are stored together in one array, keyed by the status
            // view's own id.
            tv_study_status.setTag(R.id.tv_study_status, new Object[]{tv_study_status.getText(), tv_study_status.getBackground()});
        }
        // Either a studyStatus of "2" or a recordStatus of 1 marks the row finished.
        if (item.studyStatus.equals("2") || item.recordStatus == 1) {    //    0 未开始学习, 1学习中，2学习结束
            // A finishDate of 12 or more characters is cut to its first 10; a value of 11 or fewer
            // characters is shown whole.
            if (item.finishDate.length() > 11) {
                tv_study_progress.setText("完成时间:" +  item.finishDate.substring(0, 10));
            } else {
                tv_study_progress.setText("完成时间:" +  item.finishDate);
            }
            tv_study_status.setText("已学完");
            tv_study_status.setBackgroundResource(R.drawable.lorlevex_study_no);
        } else {
            // Restores the values cached by the block above, which has always run for this view by
            // this point.
            tv_study_progress.setText((CharSequence) tv_study_progress.getTag(R.id.tv_study_progress));
            Object[] statusDefaults = (Object[]) tv_study_status.getTag(R.id.tv_study_status);
            tv_study_status.setText((CharSequence) statusDefaults[0]);
            tv_study_status.setBackground((Drawable) statusDefaults[1]);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
