/*
 * Lists course study records with name, credit hours, duration in minutes and a progress
 * percentage computed from studyTimes against courseDuration. Taps on the play/view label go to an
 * OnPlayClickListener. The adapter-wide state, set through setState, overrides the computed
 * progress, and "2" forces 100% on every row. Progress is computed by BigDecimal helpers working
 * on the bean's string fields. A parsing or arithmetic failure leaves it at "0".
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

public class LorlevexCreditRecordAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {

    /**
     * Defaults to "1", which keeps the computed progress. Do not set it to null, because setUpData
     * calls state.equals on it.
     */
    private String state = "1";

    /**
     * Null until setOnPlayClickListener is called, and taps do nothing in the meantime.
     */
    private OnPlayClickListener onPlayClickListener;

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_lorlevex_item_credit_record;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexCreditRecord.DtdktClassHourBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvClassHour = getView(holder, R.id.tv_class_hour);
        TextView tvClassTime = getView(holder, R.id.tv_class_time);
        TextView tvClassPercent = getView(holder, R.id.tv_class_percent);
        TextView tvPlay = getView(holder, R.id.tv_play);
        tvTitle.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        // A null resourceType shows the view label.
        tvPlay.setText("VIDEO".equals(data.resourceType) ? "播放" : "查看");

        // Fallback that stays when the try block throws before pro is reassigned. That happens,
        // for example, when studyTimes or courseDuration is null or not a number, or when a
        // courseDuration of 0 makes the divisor zero.
        String pro = "0";
        try {
            String class_hour_xueshi = "学时  ";
            String class_hour_text = class_hour_xueshi + data.creditHour + "学时";
            SpannableString spannableString1 = new SpannableString(class_hour_text);
            spannableString1.setSpan(new ForegroundColorSpan(Color.parseColor("#f2a820")), class_hour_xueshi.length(), spannableString1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassHour.setText(spannableString1);


            String class_hour_shichang = "时长  ";
            String class_hour_time_text = class_hour_shichang + data.courseDuration + "分钟";
            SpannableString spannableString2 = new SpannableString(class_hour_time_text);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#13B8F5")), class_hour_shichang.length(), spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvClassTime.setText(spannableString2);

            // The fraction is studyTimes / (courseDuration × 60), kept to three decimals. Example:
            // studyTimes "900" and courseDuration "30" give 1800.000, then 0.500.
            String d = div(data.studyTimes, mul2(data.courseDuration, "60", 3), 3);


            // Because d has three decimals, d×100 has at most one non-zero decimal, so the scale-1
            // rounding in mul drops only zeros here. Example: 0.500 becomes 50.0 and shows as
            // 50.0%. A larger value such as 2.000 gives 200.0 and comes back as "100".
            pro = mul(d, "100", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the calculation, so state "2" shows 100% even when the calculation failed.
        if (state.equals("2")) {
            pro = "100";
        }

        String class_hour_jindu = "学习进度  ";
        String class_hour_per_text = class_hour_jindu + pro + "%";
        SpannableString spannableString3 = new SpannableString(class_hour_per_text);
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#E60000")), class_hour_jindu.length(), spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvClassPercent.setText(spannableString3);


        // Passes this row's courseId and resourceType rather than the position.
        tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayClickListener != null) {
                    onPlayClickListener.onPlay(data.courseId, data.resourceType);
                }
            }
        });
    }

    /**
     * * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    private String div(String v1, String v2, int scale) {
        // The BigDecimal constructors throw NumberFormatException on non-numeric text, and divide
        // throws ArithmeticException on a zero divisor; the caller catches both.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘法运算，scale表示表示乘法结果保留的位数，比如scale为2表示返回结果为XX.XX
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        // The cap compares through doubleValue. A result of exactly 100, such as 100.0, is
        // returned with its decimal, while anything above comes back as plain "100".
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        if (result.doubleValue() > 100) {
            return "100";
        } else {
            return result.toString();
        }
    }

    /**
     * 乘法运算，scale表示表示乘法结果保留的位数，比如scale为2表示返回结果为XX.XX
     */
    private String mul2(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        // Unlike mul, there is no cap here, so long durations convert in full. For example, 120 ×
        // 60 gives 7200.000.
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);

        return result.toString();
    }

    /**
     * The host implements this to open the course. The second argument is the row's resourceType
     * and may be null.
     */
    public  interface OnPlayClickListener{
        void onPlay(String courseId,String reourseType);
    }

    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener){
        this.onPlayClickListener = onPlayClickListener;
    }
}
