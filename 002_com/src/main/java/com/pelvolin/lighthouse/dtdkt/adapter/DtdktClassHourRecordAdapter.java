/*
 * Binds each course record to a row showing the course name, course hours, duration in minutes and
 * a study-progress percentage, plus a play button whose clicks go to an optional
 * OnPlayClickListener. The progress comes from a chain of BigDecimal helpers: mul2 multiplies the
 * duration by 60, div divides studyTimes by that, and mul scales the ratio to a percent capped at
 * 100. The isFinish flag given to the constructor overrides every row's progress to 100. Any
 * exception in the hours, duration or progress part is printed and leaves the progress at "0".
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

/***
 * 课程状态-播放
 */
public class DtdktClassHourRecordAdapter extends BaseRecyclerAdapter<DtdktClassHourRecord.DtdktClassHourBean> {
    private OnPlayClickListener onPlayClickListener;

    /**
     * Fixed for the adapter's lifetime; when true, every row shows 100% whatever studyTimes holds.
     */
    private boolean isFinish;

    public DtdktClassHourRecordAdapter(boolean isFinish) {
        this.isFinish = isFinish;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_class_hour_record;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktClassHourRecord.DtdktClassHourBean data) {

        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvClassHour = getView(holder, R.id.tv_class_hour);
        TextView tvClassTime = getView(holder, R.id.tv_class_time);
        TextView tvClassPercent = getView(holder, R.id.tv_class_percent);
        TextView tvPlay = getView(holder, R.id.tv_play);

        tvTitle.setText(TextUtils.isEmpty(data.courseName) ? "" : data.courseName);
        //学习进度
        String pro = "0";
        try {
            String class_hour_xueshi = "学时  ";
            // Cuts courseHours one character after its last dot, truncating rather than rounding,
            // so "1.25" shows as "1.2"; a value with no dot is shown whole.
            final String class_hour_text = class_hour_xueshi + (data.courseHours.contains(".") ? data.courseHours.substring(0, data.courseHours.lastIndexOf(".") + 2) : data.courseHours) + "学时";
            SpannableString spannableString1 = new SpannableString(class_hour_text);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#f2a820")), class_hour_xueshi.length(), spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassHour.setText(spannableString1);

            String class_hour_shichang = "时长  ";
            // Same cut, but keeping two characters after the last dot, so "12.345" shows as
            // "12.34".
            final String class_hour_time_text = class_hour_shichang + (data.courseDuration.contains(".") ? data.courseDuration.substring(0, data.courseDuration.lastIndexOf(".") + 3) : data.courseDuration) + "分钟";
            SpannableString spannableString2 = new SpannableString(class_hour_time_text);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#13B8F5")), class_hour_shichang.length(), spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassTime.setText(spannableString2);

            // Progress = studyTimes ÷ (courseDuration × 60) × 100. With studyTimes "900" and
            // courseDuration "30", mul2 gives "1800.000", div gives "0.500" at scale 3, and mul
            // gives "50.0" at scale 1, shown as 50.0%. A null or non-numeric value, or a zero
            // duration, throws inside BigDecimal and the catch keeps "0".
            pro = mul(div(data.studyTimes, mul2(data.courseDuration, "60", 3), 3), "100", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFinish) {
            pro = "100";
        }
        String class_hour_jindu = "学习进度  ";
        final String class_hour_per_text = class_hour_jindu + pro + "%";
        SpannableString spannableString3 = new SpannableString(class_hour_per_text);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#E60000")), class_hour_jindu.length(), spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClassPercent.setText(spannableString3);
        // A new listener is attached on every bind so that it captures this row's data. The
        // listener field is read at click time, so a listener set after binding still receives
        // clicks.
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onPlay(data.courseId, data.courseType);
                }
            }
        });
    }

    private String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide
                (b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Unlike mul2, this rounds half-down and clamps any result above 100 to "100", which bounds
     * the progress percentage.
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2);
        result = result.setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        if (result.doubleValue() > 100) {
            return "100";
        } else {
            return result.toString();
        }
    }

    private String mul2(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2);
        result = result.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    public interface OnPlayClickListener {
        void onPlay(String courseId, String courseType);
    }
}
