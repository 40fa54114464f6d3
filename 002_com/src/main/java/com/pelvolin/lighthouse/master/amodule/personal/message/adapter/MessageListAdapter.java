/*
 * Binds personal message rows with subject, sender name and time; rows whose state is "0" get a
 * red dot and a black title, and all others get a grey title.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.master.http.entity.MessageListPersonalReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageListPersonalReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_message;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MessageListPersonalReply.DataBean data) {

        View viewRedCircle = getView(holder, R.id.view_red_circle);
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvFrom = getView(holder, R.id.tv_from);
        TextView tvDatetime = getView(holder, R.id.tv_datetime);

        // Only the exact string "0" counts here; a null or any other state takes the else branch.
        if ("0".equals(data.state)) {
            viewRedCircle.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(holder.viewParent.getContext().getResources().getColor(R.color.black));
        } else {
            // INVISIBLE keeps the dot's space, so titles stay aligned whether or not a row shows
            // the dot.
            viewRedCircle.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(Color.parseColor("#656565"));
        }

        // Text values are shown as delivered, with no formatting of createTime.
        tvTitle.setText(data.subject);
        tvFrom.setText(data.clientName);
        tvDatetime.setText(data.createTime);
    }
}
