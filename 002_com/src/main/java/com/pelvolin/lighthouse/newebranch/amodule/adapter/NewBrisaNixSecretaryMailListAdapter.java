/*
 * Binds one secretary mailbox question per row: its creation date and its trimmed title.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.http.entity.SecretaryMailListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 新e支部 书记信箱界面的列表adapter
 */
public class NewBrisaNixSecretaryMailListAdapter extends BaseRecyclerAdapter<SecretaryMailListReply.DataBean> {


    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_secretary_mail;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, int viewType, SecretaryMailListReply.DataBean data) {
        TextView tvAskTime = (TextView) getView(holder, R.id.tv_ask_time);
        TextView tvQuestionTitle = (TextView) getView(holder, R.id.tv_question_title);

        // A createTime of 0 shows an empty date rather than formatting epoch zero.
        tvAskTime.setText(data.createTime == 0 ? "" : CalendarUtil.getDate(data.createTime));
        // trim removes the leading and trailing whitespace around the title.
        tvQuestionTitle.setText(data.blogTitle.toString().trim());
    }
}
