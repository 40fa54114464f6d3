/*
 * Binds class-work entries to recycler_item_class_work rows, with the entry name in tv_title and
 * its publishTime, unchanged, in tv_datetime.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtdktClassWorkListAdapter extends BaseRecyclerAdapter<DtdktClassWorkListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_class_work;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, DtdktClassWorkListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvDatetime = getView(holder, R.id.tv_datetime);
        // A null or empty name is shown as an empty string.
        tvTitle.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        tvDatetime.setText(data.publishTime);
    }
}
