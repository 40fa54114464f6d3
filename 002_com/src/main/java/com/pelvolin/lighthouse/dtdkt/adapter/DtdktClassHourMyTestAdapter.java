/*
 * Binds each test record to a row of recycler_item_class_hour_mytest: the exam name as the title,
 * then the score, the time used and a trimmed creation time. setUpData gets the four TextViews
 * from the holder and passes each label and value pair to setTextData, which builds the coloured
 * text. Any exception while binding is printed and swallowed, so one bad record does not stop the
 * list from drawing.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourMyTestBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

/***
 * 课时-测试Adapter
 */
public class DtdktClassHourMyTestAdapter extends BaseRecyclerAdapter<DtdktClassHourMyTestBean.DtdktClassHourBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_class_hour_mytest;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktClassHourMyTestBean.DtdktClassHourBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvClassHourScore = getView(holder, R.id.tv_class_hour_score);
        TextView tvClassTime = getView(holder, R.id.tv_class_time);
        TextView tvClassPayTime = getView(holder, R.id.tv_class_pay_time);
        try {
            tvTitle.setText(TextUtils.isEmpty(data.examName) ? "" : data.examName);
            //去掉时间末尾三个字符
            String dateTime = data.createDatetime;
            // Drops the last three characters, so a 19-character value keeps its first 16; null or
            // empty becomes "". A non-empty value shorter than three characters makes substring
            // throw, and the catch below then leaves the score, time-used and date views as they
            // were.
            dateTime = TextUtils.isEmpty(dateTime) ? "" : dateTime.substring(0, dateTime.length() - 3);

            setTextData(tvClassHourScore, "得分 ", data.userScore + "", "#f2a820");

            // useTime is shown with an "s" appended, so 95 becomes "95s".
            String used_time_normal = data.useTime + "s";
            setTextData(tvClassPayTime, "用时 ", used_time_normal, "#13B8F5");
            setTextData(tvClassTime, "时间 ", dateTime, "#13B8F5");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates desc and data and colours only the data part. The span runs from desc.length()
     * to the end, so with desc "得分 " (3 characters) and data "85", characters 3–4 are coloured and
     * the label keeps the layout's colour. EXCLUSIVE_EXCLUSIVE keeps the span from growing if text
     * is inserted at its edges. color must be a string Color.parseColor accepts, such as
     * "#f2a820", or it throws.
     */
    private void setTextData(TextView textView, String desc, String data, String color) {
        String finishTime_text = desc + data;
        SpannableString spannableString = new SpannableString(finishTime_text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), desc.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * 提供相对精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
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
     * 提供相对精确的乘法运算。由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被乘数
     * @param v2    乘数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的乘积
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        BigDecimal result = b1.multiply(b2);
        result = result.setScale(scale, BigDecimal.ROUND_HALF_UP);
        if (result.doubleValue() > 100) {
            return "100";
        } else {
            return result.toString();
        }
    }
}
