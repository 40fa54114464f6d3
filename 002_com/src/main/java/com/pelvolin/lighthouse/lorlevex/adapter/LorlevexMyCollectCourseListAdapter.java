/*
 * Binds each collected course to one row: cover, title, teacher, duration and credit hours, a
 * score line for video, and a study-progress percentage with a bar. The percentage comes from
 * studyTimes divided by courseDuration times 60, computed through the BigDecimal helpers mul2, div
 * and mul in that order. A finished flag on the item overrides the computed value. The play button
 * reports resourceType and id, and a check view shown while the item's toDelete is set reports the
 * row position. Both go to the listener given to setOnPlayClickListener.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyCollectCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class LorlevexMyCollectCourseListAdapter extends BaseRecyclerAdapter<LorlevexMyCollectCourseBean.DtdktClassHourBean> {
    private OnPlayClickListener onPlayClickListener;
    /**
     * Starts as "1" and is replaced only through setState.
     */
    private String state = "1";

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_course_list_my;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, final LorlevexMyCollectCourseBean.DtdktClassHourBean data) {

        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvZhujiangren = getView(holder, R.id.tv_zhujiangren);
        TextView tvHour = getView(holder, R.id.tv_hour);
        TextView tvScore = getView(holder, R.id.tv_score);
        ProgressBar pbProgress = getView(holder, R.id.pb_progressbar);
        ImageView imvHead = getView(holder, R.id.imageView);
        Button btnPlay = getView(holder, R.id.btn_play);
        TextView tvProgress = getView(holder, R.id.tv_study_progress_value);

        ImageLoaderUtils.displayImage(holder.itemView.getContext(), data.courseCover, imvHead, R.drawable.listnews_placeholder);

        // An empty name or the literal text "null" clears the title.
        if (!TextUtils.isEmpty(data.name) && !"null".equals(data.name)) {
            tvTitle.setText(data.name);
        } else {
            tvTitle.setText("");
        }

        // Only VIDEO rows show score and visitor text. Every other type sets empty text
        // explicitly, so a recycled row cannot keep an earlier video's score.
        if ("VIDEO".equals(data.resourceType)) {
            tvScore.setText(data.getScore() + "    " + data.getCourseVisitor());
        } else if ("AUDIO".equals(data.resourceType)) {
            tvScore.setText("");
        } else {
            tvScore.setText("");
        }

        // The teacher is trimmed before both the check and the display, so an all-space value or "
        // null " falls back to the placeholder text.
        if (!TextUtils.isEmpty(data.teacher) && !TextUtils.isEmpty(data.teacher.trim()) && !"null".equals(data.teacher.trim())) {
            tvZhujiangren.setText("授课教师: " + data.teacher.trim());
        } else {
            tvZhujiangren.setText("授课教师: " + "暂无信息");
        }

        // The display uses the preformatted showCourseDuration, while the progress below uses the
        // raw courseDuration.
        tvHour.setText("时长：" + data.showCourseDuration + "    学时：" + data.creditHour);


        // These defaults stay in place when the calculation below throws, so the row shows "0.0%"
        // and an empty bar.
        String pro = "0.0";
        Integer pro_int = 0;

        //学习时长/(资源时长*60)*100
        try {
            // Example: studyTimes "1500" and courseDuration "50" give mul2 → "3000.000", div →
            // "0.500", then mul → "50.0", so pro_int is 50. Because mul clamps, a ratio above 1
            // still shows "100".
            String d = div(data.studyTimes, mul2(data.courseDuration, "60", 3), 3);
            pro = mul(d, "100", 1);
            // 进度大于0但不足1时，将Progress设为1
            Float a = Float.parseFloat(pro);
            // A value strictly between 0 and 1, such as "0.4", becomes 1 so the bar shows some
            // progress. Other values are truncated by intValue, so "57.9" gives 57.
            if (a < 1 && a > 0) {
                pro_int = 1;
            } else {
                pro_int = a.intValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // studyStatus "2" or recordStatus 1 overrides the computed value with 100% and hides the
        // bar. A null studyStatus is not finished.
        if ("2".equals(data.studyStatus) || data.recordStatus == 1) {
            pro_int = 100;
            tvProgress.setText("100%");
            pbProgress.setVisibility(View.GONE);
        } else {
            tvProgress.setText(pro + "%");
            pbProgress.setVisibility(View.VISIBLE);
            pbProgress.setProgress(pro_int);
        }

        // The listener is checked at tap time, so taps before setOnPlayClickListener do nothing.
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onPlay(data.resourceType, data.id);
                }
            }
        });

        TextView ivCollectCheck = getView(holder, R.id.iv_collect_check);
        // The item's own toDelete flag decides visibility in both branches, so a recycled row
        // matches its current item.
        boolean editFlag=data.toDelete;
        if (editFlag) {
            ivCollectCheck.setVisibility(View.VISIBLE);
        } else {
            ivCollectCheck.setVisibility(View.GONE);
        }
        ivCollectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was bound.
                checkItem(position);
            }
        });

    }


    /**
     * Same rule as the other helpers: quotient at scale decimals, half-up, and throws on a zero
     * divisor or non-numeric input.
     */
    private String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Half-down product with the clamp, so any result above 100 returns "100". This keeps the
     * progress text at or below 100%.
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        if (result.doubleValue() > 100) {
            return "100";
        }
        return result.toString();
    }

    /**
     * Half-up product without the clamp, used here to scale the course duration by 60 before
     * dividing.
     */
    private String mul2(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * Calls onDelete with no null check, so a listener must be set before the delete check can be
     * tapped.
     */
    public void checkItem(int position) {
        onPlayClickListener.onDelete(position);
    }

    /**
     * Separates playing a course (type and id) from removing the row at a position.
     */
    public interface OnPlayClickListener {
        void onPlay(String type, String id);

        void onDelete(int position);
    }
}
