/*
 * Shows one row per practice-test result: the class name, score, time used in seconds and
 * submission time. Each value is wrapped in a font tag and rendered through Html.fromHtml, which
 * colours the value but not its label.
 */
package lorlevex.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditMyTestBeanReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class CreditTestAdapter extends BaseRecyclerAdapter<LorlevexCreditMyTestBeanReply.LorlevexMytestBean> {
    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int i, int size, LorlevexCreditMyTestBeanReply.LorlevexMytestBean bean) {
        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_class_hour_score = getView(holder, R.id.tv_class_hour_score);
        TextView tv_class_time = getView(holder, R.id.tv_class_time);
        TextView tv_class_pay_time = getView(holder, R.id.tv_class_pay_time);

        // Any exception during binding is printed and swallowed. Views set before the failure keep
        // their new text and the rest keep whatever they showed before.
        try {
            tv_title.setText(TextUtils.isEmpty(bean.className)?"":bean.className);

            // Null score, useTime or subTime fields are concatenated as "null" inside the coloured
            // span. useTime gets an "s" suffix, so 45 shows as 45s.
            String scroce = "得分 <font color=\"#d7303c\">" + bean.score + "</font>";
            String usetime_Str = "用时 <font color=\"#d7303c\">" + bean.useTime + "s</font>";
            String subTime = "参与时间 <font color=\"#d7303c\">" + bean.subTime + "</font>";
            tv_class_time.setText(Html.fromHtml(subTime));
            tv_class_hour_score.setText(Html.fromHtml(scroce));
            tv_class_pay_time.setText(Html.fromHtml(usetime_Str));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_credit_mytest;
    }
}
