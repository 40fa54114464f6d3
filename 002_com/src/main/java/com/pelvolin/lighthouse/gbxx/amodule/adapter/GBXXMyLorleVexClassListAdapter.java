/*
 * Binds class rows with the class name and the hours value, showing empty text for a null or empty
 * name.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.http.entity.MyLorleVexClassListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GBXXMyLorleVexClassListAdapter extends BaseRecyclerAdapter<MyLorleVexClassListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_gbxx_credit_mynetstudyclass;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MyLorleVexClassListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvClassHourScore = getView(holder, R.id.tv_class_hour_score);

        // Any exception while setting text is printed instead of thrown, so one bad item leaves
        // only its own row partly bound rather than stopping the list.
        try {
            tvTitle.setText(TextUtils.isEmpty(data.className) ? "" : data.className);
            // The hours value is joined to the label by string concatenation, so a null hour
            // prints as "null".
            tvClassHourScore.setText("学时： " + data.hour);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
