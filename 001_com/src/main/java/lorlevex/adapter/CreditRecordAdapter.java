/*
 * Renders study credit records. Each row shows a title, a play or view label chosen by resource
 * type, coloured hour and duration texts, and a progress percentage. Progress is studyTimes
 * divided by courseDuration times 60, then times 100, rounded to one decimal and capped at 100 by
 * multiplyCapped. Any failure in that calculation leaves the progress at "0", while mode "2" or a
 * recordStatus of 1 forces it to 100. Tapping the play label passes the item's id, name and type
 * to the registered listener.
 */
package lorlevex.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

/**
 * 学分记录
 */

public class CreditRecordAdapter extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {

    /**
     * Checked against "2" on every bind; any other value leaves progress calculated unless the
     * record's status is 1.
     */
    private String           mode     = "1";
    private OnPlayListener listener;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_lorlevex_item_credit_record;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, final LorlevexCreditRecord.DtdktClassHourBean item) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_class_hour = getView(holder, R.id.tv_class_hour);
        TextView tv_class_time = getView(holder, R.id.tv_class_time);
        TextView tv_percent = getView(holder, R.id.tv_class_percent);
        TextView tv_play = getView(holder, R.id.tv_play);

        // A null or empty name is shown as blank text.
        tv_title.setText(TextUtils.isEmpty(item.name) ? "" : item.name);

        //播放、查看
        tv_play.setText("VIDEO".equals(item.resourceType) ? "播放" : "查看");

        //学时
        String str = "学时  " + item.creditHour + "学时";
        // The span starts at offset 4 to skip the two-character label and two spaces, so only the
        // number and unit are coloured.
        SpannableString mspan;
        // Fallback progress used when the calculation below throws.
        String temp = "0";
        try {
            mspan = new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f2a820"));
            mspan.setSpan(span, 4, mspan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_class_hour.setText(mspan);

            //时长
            String time = "时长  " + item.courseDuration + "分钟";
            SpannableString time_span = new SpannableString(time);
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#13B8F5"));
            time_span.setSpan(span2, 4, time_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_class_time.setText(time_span);

            // Example: courseDuration "30" gives 30 × 60 = 1800.000, and studyTimes 900 gives 900
            // / 1800.000 = 0.500, so progress is 50.0. With studyTimes 2700 the ratio is 1.500,
            // which becomes 150.0 and is capped to "100". A zero or non-numeric duration throws
            // here, so progress stays "0", while the hour and time texts set above remain.
            BigDecimal minute_milliseconds = new BigDecimal("60");     //每分钟60秒
            BigDecimal course_milliseconds = new BigDecimal(multiplyToString(item.courseDuration, minute_milliseconds.toString(), 3));      //课程时长
            BigDecimal all_milliseconds = new BigDecimal(item.studyTimes);
            BigDecimal result = new BigDecimal(divideToString(all_milliseconds.toString(), course_milliseconds.toString(), 3));
            BigDecimal complete = new BigDecimal("100");
            temp = multiplyCapped(result.toString(), complete.toString(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //进度
        String per = "学习进度  " + ((mode.equals("2") || item.recordStatus == 1) ? "100" : temp) + "%";
        SpannableString per_span = new SpannableString(per);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#E60000"));
        per_span.setSpan(span2, 6, per_span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_percent.setText(per_span);

        //播放
        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, taps on the label do nothing.
                if (listener != null)
                    listener.onPlay(item.courseId, item.name, item.resourceType);
            }
        });
    }

    /**
     * @param v1  被除数
     * @param v2  除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    private String divideToString(String v1, String v2, int scale) {
        // A negative scale is rejected before any parsing.
        if (scale < 0) {throw new IllegalArgumentException(
                "保留的小数位数必须大于零");}
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounds half up at the given scale; at scale 3, 2/3 gives 0.667. A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * @param v1  乘数1
     * @param v2  乘数2
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的积
     */
    private String multiplyToString(String v1, String v2, int scale) {
        if (scale < 0) {throw new IllegalArgumentException(
                "保留的小数位数必须大于零");}
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The product is rounded half up to the scale; 30 × 60 at scale 3 gives "1800.000".
        return b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * @param v1  乘数1
     * @param v2  乘数2
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的积，大于100时返回100
     */
    private String multiplyCapped(String v1, String v2, int scale) {
        if (scale < 0) {throw new IllegalArgumentException(
                "保留的小数位数必须大于零");}
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The input has three decimals, so the product with 100 ends in two zeros and rounding to
        // one decimal is exact; 0.667 gives "66.7".
        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        double b = result.doubleValue();
        // The cap compares the double value, so exactly 100 comes back as "100.0", while anything
        // above it returns "100".
        return b > 100 ? "100" : result.toString();
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setListener(OnPlayListener listener) {this.listener = listener;}

    public interface OnPlayListener {
        void onPlay(String courseId, String name, String resourceType);
    }
}
