/*
 * Binds favorited course items to a row with cover, title, teacher, duration and credit hours, a
 * score line for video items, and a study-progress percentage with a progress bar. Progress is
 * computed with BigDecimal string arithmetic from studyTimes and courseDuration; if any step
 * throws, it stays at 0. Play and delete taps go to a CourseActionListener: play is sent only when
 * a listener is set, and delete goes through checkItem, which calls the listener directly.
 */
package lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyCollectCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;

/**
 * description: 我收藏的课程
 */
public class MyCollectCourseAdapter extends BaseRecyclerAdapter<LorlevexMyCollectCourseBean.DtdktClassHourBean> {
    private CourseActionListener listener;
    private String type = "1";

    /**
     * 被除数除以除数的保留位数
     * @param dividend  被除数
     * @param divisor   除数
     * @param scale     保留的小数位数
     * @return 四舍五入后的商
     */
    private String divideToString(String dividend, String divisor, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // Rounds HALF_UP at the given scale, e.g. "900" / "1800.000" at scale 3 gives "0.500". A
        // zero divisor throws ArithmeticException and a non-numeric string throws
        // NumberFormatException.
        return new BigDecimal(dividend).divide(new BigDecimal(divisor), scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 两数相乘保留几位小数，结果大于100时返回100
     * @param factor1  乘数1
     * @param factor2   乘数2
     * @param scale     保留的小数位数
     * @return 乘积，最大为100
     */
    private String multiplyPercent(String factor1, String factor2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // Rounds HALF_DOWN, unlike the other two helpers, e.g. "0.500" × "100" = 50.000, which
        // becomes "50.0" at scale 1.
        BigDecimal setScale = new BigDecimal(factor1).multiply(new BigDecimal(factor2)).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        // Anything above 100 returns the plain string "100", with no decimal place.
        if(setScale.doubleValue() > 100){
            return "100";
        }else{
            return setScale.toString();
        }
    }

    /**
     * 两数相乘保留几位小数
     * @param factor1  乘数1
     * @param factor2   乘数2
     * @param scale     保留的小数位数
     * @return 四舍五入后的乘积
     */
    private String multiplyScaled(String factor1, String factor2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        // e.g. courseDuration "30" × "60" gives "1800.000" at scale 3.
        BigDecimal setScale = new BigDecimal(factor1).multiply(new BigDecimal(factor2));
        return setScale.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }



    @Override
    public void setUpData(CommonHolder holder, final int position, int itemViewType, final LorlevexMyCollectCourseBean.DtdktClassHourBean item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_zhujiangren = getView(holder, R.id.tv_zhujiangren);
        TextView tv_hour = getView(holder, R.id.tv_hour);
        TextView tv_score = getView(holder, R.id.tv_score);
        ProgressBar pb_progressbar = getView(holder, R.id.pb_progressbar);
        ImageView imageView = getView(holder, R.id.imageView);
        final Button btn_play = getView(holder, R.id.btn_play);
        final TextView tv_study_progress_value = getView(holder, R.id.tv_study_progress_value);

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.courseCover, imageView, R.drawable.listnews_placeholder);

        // The literal text "null" counts as missing. In that case the title is cleared.
        if(!TextUtils.isEmpty(item.name) && !"null".equals(item.name)){
            tv_title.setText(item.name);
        }else{
            tv_title.setText("");
        }
        // Only VIDEO items show score and visitors; AUDIO and any other type clear the text, which
        // also resets a recycled row.
        if("VIDEO".equals(item.resourceType)){
            tv_score.setText(item.getScore() + "    " + item.getCourseVisitor());
        }else if("AUDIO".equals(item.resourceType)){
            tv_score.setText("");
        }else{
            tv_score.setText("");
        }

        // The teacher is trimmed before the checks, so blank or "null" values fall back to the
        // placeholder label.
        if(!TextUtils.isEmpty(item.teacher) && !TextUtils.isEmpty(item.teacher.trim()) && !"null".equals(item.teacher.trim())){
            tv_zhujiangren.setText("授课教师: " + item.teacher.trim());
        }else{
            tv_zhujiangren.setText("授课教师: " + "暂无信息");
        }

        tv_hour.setText("时长：" + item.showCourseDuration + "    学时：" + item.creditHour);

        // Kept if any step below throws: the bar gets 0 and, when the computation itself fails,
        // the text shows "0.0%".
        Integer result = 0;
        String mulString = "0.0";
        try {
            // 学习进度百分比：已学时间 / (课程时长 × 60) × 100
            mulString = multiplyPercent(divideToString(item.studyTimes, multiplyScaled(item.courseDuration, "60", 3), 3), "100", 1);
            // Worked trace: studyTimes "900" and courseDuration "30" give 30×60 = 1800.000, then
            // 900/1800.000 = 0.500, then ×100 = "50.0", shown as "50.0%" with the bar at 50.
            Float aFloat = Float.parseFloat(mulString);
            // Values strictly between 0 and 1 are raised to 1 for the bar only; the text still
            // shows mulString, e.g. "0.4%".
            if(aFloat < 1 && aFloat > 0){
                aFloat = (float) 1;
            }
            // The int cast truncates, e.g. 50.9 becomes 50.
            result = Integer.valueOf((int)aFloat.floatValue());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // studyStatus must be non-null. Items with studyStatus "2" or recordStatus 1 show 100% and
        // hide the bar, ignoring the computed value.
        if(item.studyStatus.equals("2") || item.recordStatus == 1){
            tv_study_progress_value.setText("100%");
            pb_progressbar.setVisibility(View.GONE);
        }else{
            tv_study_progress_value.setText(mulString + "%");
            pb_progressbar.setVisibility(View.VISIBLE);
            pb_progressbar.setProgress(result);
        }
        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the play tap does nothing.
                if (listener != null) {
                    listener.onPlay(item.resourceType,item.id);
                }
            }
        });
        TextView iv_collect_check = getView(holder, R.id.iv_collect_check);
        if (item.toDelete) {
            iv_collect_check.setVisibility(View.VISIBLE);
        } else {
            iv_collect_check.setVisibility(View.GONE);
        }
        iv_collect_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkItem(position);
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_list_my;
    }

    public void checkItem(int position) {
        // Calls the listener directly, so setListener must come first; the position is the one
        // captured at bind time.
        listener.onDelete(position);
    }

    public void setListener(CourseActionListener listener) {
        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * onPlay receives the item's resourceType and id; onDelete receives the row position.
     */
    public interface CourseActionListener {
        void onPlay(String resourceType, String id);

        void onDelete(int Position);
    }
}
