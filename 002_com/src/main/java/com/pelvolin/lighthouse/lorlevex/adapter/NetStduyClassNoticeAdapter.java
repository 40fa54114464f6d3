/*
 * Binds class notice rows by copying each item's title, content and publish time into three text
 * views, with no click handling.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassNewsReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 班级通知
 */
public class NetStduyClassNoticeAdapter extends BaseRecyclerAdapter<NetudyClassNewsReply.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_class_notice;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final NetudyClassNewsReply.DatalistBean data) {
        TextView tvTitle  = getView(holder, R.id.tv_title);
        TextView tvContent= getView(holder, R.id.tv_content);
        TextView tvTime= getView(holder, R.id.tv_time);

        // The values go to setText as they are, so a null field leaves its view empty.
        tvTitle.setText(data.title);
        tvContent.setText(data.content);
        tvTime.setText(data.publishTime);
    }



}
