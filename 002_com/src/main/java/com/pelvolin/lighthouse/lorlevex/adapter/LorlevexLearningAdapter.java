/*
 * Binds study-record rows: a title, a play or view label, colored credit-hour and duration values,
 * and a progress percentage computed with BigDecimal. The private helpers div, mul2 and mul turn
 * studyTimes and courseDuration into a percentage with one decimal, capped at 100. Some cases
 * force the progress to 100: the adapter-wide state set through setState, or a row's recordStatus.
 * Tapping the label forwards courseId, name and resourceType to an optional listener.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 在确保数据完整的前提下，学习进度的取值逻辑为：当前该课程的（【已学时长 单位为：秒】/【课程时长 * 60(单位:分) = 转换为单位 秒】） * 100%
 */
public class LorlevexLearningAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {
    /**
     * Optional. While null, taps on the play label do nothing.
     */
    private OnPlayClickListener onPlayClickListener;
    /**
     * Shared by every row and defaults to "1". Only "2" changes the output, forcing every row to
     * 100%. It takes effect on rows bound after setState is called.
     */
    private String state = "1";

    public void setState(String s) {
        state = s;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_lorlevex_item_credit_record;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvClassHour = (TextView) getView(holder, R.id.tv_class_hour);
        TextView tvClassTime = (TextView) getView(holder, R.id.tv_class_time);
        TextView tvClassPercent = (TextView) getView(holder, R.id.tv_class_percent);
        TextView tvPlay = (TextView) getView(holder, R.id.tv_play);

        tvTitle.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        // Only the exact, case-sensitive "VIDEO" gets the play label. Any other resourceType,
        // including null, gets the view label.
        tvPlay.setText("VIDEO".equals(data.resourceType) ? "播放" : "查看");
        // Starts at "0", so if parsing or division fails inside the try, the row shows 0% unless
        // the override below applies.
        String pro = "0";
        try {
            String class_hour_xueshi = "学时  ";
            String class_hour_text = class_hour_xueshi + (data.creditHour) + "学时";
            SpannableString spannableString1 = new SpannableString(class_hour_text);
            // The span starts after the label prefix and runs to the end, so only the value and
            // its unit are colored.
            spannableString1.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#f2a820")),
                    class_hour_xueshi.length(),
                    spannableString1.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassHour.setText(spannableString1);

            String class_hour_shichang = "时长  ";
            String class_hour_time_text = class_hour_shichang + (data.courseDuration) + "分钟";
            SpannableString spannableString2 = new SpannableString(class_hour_time_text);
            spannableString2.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#13B8F5")),
                    class_hour_shichang.length(),
                    spannableString2.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassTime.setText(spannableString2);

            // Duration minutes are converted to seconds and studied seconds divided by that. For
            // example, studyTimes "90" and courseDuration "3" give mul2 = 180.000, then div =
            // 0.500, then mul = 50.0, shown as "50.0%".
            String d = div(data.studyTimes, mul2(data.courseDuration, "60", 3), 3);
            pro = mul(d, "100", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applied after the calculation so it wins over both the computed value and the "0"
        // fallback.
        if (state.equals("2") || data.recordStatus == 1) {
            pro = "100";
        }
        String class_hour_jindu = "学习进度  ";
        String class_hour_per_text = class_hour_jindu + (pro) + "%";
        SpannableString spannableString3 = new SpannableString(class_hour_per_text);
        spannableString3.setSpan(
                new ForegroundColorSpan(Color.parseColor("#E60000")),
                class_hour_jindu.length(),
                spannableString3.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClassPercent.setText(spannableString3);

        // The listener field is read at tap time, so a listener set after binding still receives
        // the row's courseId, name and resourceType.
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onPlay(data.courseId, data.name, data.resourceType);
                }
            }
        });
    }

    /**
     * 提供精确的小数位四舍五入处理。
     */
    private String div(String v1, String v2, int scale) {
        // Rejects only negative scales; a scale of zero is accepted.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // HALF_UP at the given scale. For example, 1 / 3 at scale 3 gives "0.333", and 2 / 3 gives
        // "0.667".
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Multiplies two decimal strings and rounds half down to the given scale. The result is capped
     * at 100, so 1.111 × 100 = 111.1 becomes 100.
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // With scale 1, 0.5555 × 100 = 55.55 rounds half down to 55.5 instead of 55.6.
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);

        // The cap uses BigDecimal.valueOf(100), which prints as "100" without a decimal place,
        // while uncapped values print with one decimal, such as "50.0".
        if (result.doubleValue() > 100) {
            result = BigDecimal.valueOf(100);
        }

        return result.toString();
    }

    /**
     * Multiplies two decimal strings and rounds half up to the given scale, with no cap. For
     * example, "3" × "60" at scale 3 gives "180.000".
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

    /**
     * Replaces any earlier listener, and null turns tap handling off.
     */
    public void setOnPlayClickListener(LorlevexLearningAdapter.OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }

    /**
     * Receives the row's courseId, name and resourceType when its play or view label is tapped.
     */
    public interface OnPlayClickListener {
        void onPlay(String id, String title, String resourceType);
    }
}
