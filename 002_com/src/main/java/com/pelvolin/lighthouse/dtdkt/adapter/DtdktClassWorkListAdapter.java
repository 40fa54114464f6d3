/*
 * Binds each homework item to a row showing its name and publish time.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/***
 * 作业列表
 */
public class DtdktClassWorkListAdapter extends BaseRecyclerAdapter<DtdktClassWorkListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_class_work;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktClassWorkListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvDatetime = getView(holder, R.id.tv_datetime);

        // A null or empty name becomes "", so a recycled row never keeps an old title; publishTime
        // is passed to setText unchecked.
        tvTitle.setText(TextUtils.isEmpty(data.name) ? "" : data.name);
        tvDatetime.setText(data.publishTime);
    }
}
