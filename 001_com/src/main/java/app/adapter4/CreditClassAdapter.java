/*
 * Binds class rows for a credit list, showing each class name and its study hours in one layout.
 */
package app.adapter4;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.gbxx.http.entity.MyLorleVexClassListReply;

public class CreditClassAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<MyLorleVexClassListReply.DataBean> {

    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, final int position, int type, final MyLorleVexClassListReply.DataBean bean) {

        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView classHourAndScore = getView(holder, R.id.tv_class_hour_score);

        // Any exception thrown here is printed, and the row keeps whatever text was already set.
        try {
            // A null or empty className is shown as an empty string.
            String className = TextUtils.isEmpty(bean.className) ? "" : bean.className;

            tvTitle.setText(className);
            // The hour value is joined as text, so an hour of 2 appears as "2" after the label.
            classHourAndScore.setText("学时： " + bean.hour);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_gbxx_credit_mynetstudyclass;
    }
}
