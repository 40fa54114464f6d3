/*
 * Shows one test result per row: the class name, the score, the time used in seconds and the
 * participation time. Each value is tinted red through an HTML font tag that Html.fromHtml turns
 * into styled text. Any exception while filling the row is caught and printed.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.math.BigDecimal;

public class LorlevexCreditMyTestAdapter extends BaseRecyclerAdapter<LorlevexCreditMyTestBeanReply.LorlevexMytestBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_credit_mytest;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, LorlevexCreditMyTestBeanReply.LorlevexMytestBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvClassHourScore = getView(holder, R.id.tv_class_hour_score);
        TextView tvClassTime = getView(holder, R.id.tv_class_time);
        TextView tvClassPayTime = getView(holder, R.id.tv_class_pay_time);
        // If anything in this block throws, the remaining views keep whatever text a recycled row
        // held before.
        try {
            // A null or empty className becomes an empty string.
            tvTitle.setText(TextUtils.isEmpty(data.className) ? "" : data.className);
            // Fields are joined as they are, so a null score, useTime or subTime renders as the
            // word "null" inside the red span.
            String score = "得分 <font color=\"#d7303c\">" + data.score + "</font>";
            // The "s" unit sits inside the font tag, so it is tinted with the number. For example,
            // useTime 45 renders as 用时 45s with "45s" in red.
            String useTime = "用时 <font color=\"#d7303c\">" + data.useTime + "s</font>";
            String dateTime = "参与时间 <font color=\"#d7303c\">" + data.subTime + "</font>";
            // The views are filled in the order time, score, use time, which differs from the
            // order the strings are built.
            tvClassTime.setText(Html.fromHtml(dateTime));
            tvClassHourScore.setText(Html.fromHtml(score));
            tvClassPayTime.setText(Html.fromHtml(useTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTextData(TextView textView, String desc, String data, String color) {
        String finishTime_text = desc + data;
        SpannableString spannableString = new SpannableString(finishTime_text);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), desc.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }


    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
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
     * 乘法运算，scale表示表示乘法结果保留的位数，比如scale为2表示返回结果为XX.XX
     */
    private String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        BigDecimal result = b1.multiply(b2).setScale(scale, BigDecimal.ROUND_HALF_UP);
        if (result.doubleValue() > 100) {
            return "100";
        } else {
            return result.toString();
        }
    }

}
