/*
 * Binds credit-record rows that show the title, credit hours, duration in minutes and a coloured
 * study-progress percentage, plus a play or view button. Progress comes from three BigDecimal
 * helpers: the minutes are turned into seconds, the study time is divided by that, and the result
 * is scaled to a percent capped at 100. displayMode can replace the computed value with a fixed
 * 100. Taps on the button go to the listener registered through setPlayListener.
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

public class CreditRecordAdapter4 extends BaseRecyclerAdapter<LorlevexCreditRecord.DtdktClassHourBean> {
    /**
     * Optional. While it is null, taps on the play button do nothing.
     */
    private OnPlayListener playListener;

    //"1"：后台课程时间配置，2：自定义100%
    private String displayMode = "1";


    /**
     * 2个bigdecimal 相除，只保留scale位小数
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 需要保留小数的位数
     */
    private String divideDecimal(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Both strings must parse as decimals, otherwise NumberFormatException is thrown. A zero
        // divisor throws ArithmeticException. Either exception is caught in setUpData.
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 2个bigdecimal 相乘，只保留scale位小数,超过100 返回100
     *
     * @param v1    乘数
     * @param v2    乘数
     * @param scale 需要保留小数的位数
     */
    private String multiplyCappedPercent(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // This rounds with HALF_DOWN, unlike the other helpers. Any result above 100 collapses to
        // the string "100", so 222.2 becomes "100".
        BigDecimal bigDecimal = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_DOWN);
        if (bigDecimal.doubleValue() > 100) {
            return "100";
        }
        return bigDecimal.toString();
    }

    /**
     * 2个bigdecimal 相乘， 只保留scale位小数
     *
     * @param v1    乘数
     * @param v2    乘数
     * @param scale 需要保留小数的位数
     */
    private String multiplyScaled(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // For example, "30" times "60" at scale 3 gives "1800.000".
        BigDecimal bigDecimal = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int i, int size, final LorlevexCreditRecord.DtdktClassHourBean bean) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_class_hour = getView(holder, R.id.tv_class_hour);
        TextView tv_class_time = getView(holder, R.id.tv_class_time);
        TextView tv_class_percent = getView(holder, R.id.tv_class_percent);
        TextView tv_play = getView(holder, R.id.tv_play);

        tv_title.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
        // A null resourceType shows the view label.
        tv_play.setText("VIDEO".equals(bean.resourceType) ? "播放" : "查看");

        String progress;
        // Worked case: courseDuration "30" and studyTimes "900" give totalTime "1800.000", then
        // divideTime "0.500", then progress "50.0". A studyTimes of "4000" gives 2.222, which
        // scales to 222.2 and is capped to "100".
        try {
            String class_hour = "学时  " + bean.creditHour + "学时";
            SpannableString spannableString = new SpannableString(class_hour);
            // The span starts at index 4, after the two-character label and its two spaces, so
            // only the value and its unit are coloured.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f2a820")),
                    4, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_class_hour.setText(spannableString);

            String class_time = "时长  " + bean.courseDuration + "分钟";
            SpannableString spannableString2 = new SpannableString(class_time);
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#13B8F5")),
                    4, spannableString2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_class_time.setText(spannableString2);

            //course的时间转换为秒
            String totalTime = multiplyScaled(bean.courseDuration, "60", 3);
            //除
            String divideTime = divideDecimal(bean.studyTimes, totalTime, 3);
            //乘
            progress = multiplyCappedPercent(divideTime, "100", 1);
        } catch (Exception e) {
            e.printStackTrace();
            // A null or unparseable studyTimes or courseDuration, or a zero duration, ends up
            // here. The row then shows 0% instead of failing to bind.
            progress = "0";
        }

        // Only the exact value "2" forces 100%. Any other mode shows the computed progress.
        String learn_progress = "学习进度  " + (!displayMode.equals("2") ? progress : "100") + "%";
        SpannableString spannableString3 = new SpannableString(learn_progress);
        // Index 6 skips "学习进度" and the two spaces, so only the number and % are red.
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#E60000")),
                6, spannableString3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_class_percent.setText(spannableString3);

        tv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playListener != null) {
                    // The id and resourceType come from this row's bean, so the listener can
                    // decide how to open the item.
                    playListener.onPlay(bean.courseId, bean.resourceType);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_lorlevex_item_credit_record;
    }

    public interface OnPlayListener {
        void onPlay(String id, String type);
    }

    public void setPlayListener(OnPlayListener playListener) {
        this.playListener = playListener;
    }

    /**
     * 显示模式
     *
     * @param displayMode "1"：后台课程时间配置，2：自定义100%
     */
    public void setDisplayMode(String displayMode) {
        // Takes effect for rows bound after the call. Rows already on screen keep their text until
        // they are rebound.
        this.displayMode = displayMode;
    }
}
