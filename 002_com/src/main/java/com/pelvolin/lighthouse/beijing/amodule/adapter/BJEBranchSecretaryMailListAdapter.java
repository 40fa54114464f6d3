/*
 * Lists mailbox messages, one row each, with the ask date and the trimmed message title.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.SecretaryMailListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 书记信箱适配器
 */
public class BJEBranchSecretaryMailListAdapter extends BaseRecyclerAdapter<SecretaryMailListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_secretary_mail;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SecretaryMailListReply.DataBean data) {
        TextView tvAskTime = (TextView) getView(holder, R.id.tv_ask_time);
        TextView tvQuestionTitle = (TextView) getView(holder, R.id.tv_question_title);

        // A createTime of 0 is treated as unset and shows an empty string instead of a formatted
        // date.
        tvAskTime.setText(data.createTime == 0 ? "" : CalendarUtil.getDate(data.createTime));
        // Leading and trailing whitespace is trimmed from the title before display.
        tvQuestionTitle.setText(data.blogTitle.toString().trim());
    }
}
