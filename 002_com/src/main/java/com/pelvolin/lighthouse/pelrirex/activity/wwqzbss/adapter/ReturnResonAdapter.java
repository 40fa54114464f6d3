/*
 * Binds each review record of a ToExamineReply into an item_work_return_reson row. The reviewer
 * and review time get fixed label prefixes, while the state and advice text come from the bean's
 * getState and getAdvice.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ToExamineReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ReturnResonAdapter extends BaseRecyclerAdapter<ToExamineReply.ToExamineBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_return_reson;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final ToExamineReply.ToExamineBean data) {
        TextView tv_tbr = (TextView) getView(holder, R.id.tv_tbr);
        TextView tv_shzt = (TextView) getView(holder, R.id.tv_shzt);
        TextView tv_shyj = (TextView) getView(holder, R.id.tv_shyj);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);

        // String concatenation shows a null auditUser as the text null instead of throwing.
        tv_tbr.setText("审核人："+data.auditUser);
        tv_shzt.setText(data.getState());
        tv_time.setText("审核时间："+data.lastUpdateDatetime);
        tv_shyj.setText(data.getAdvice());
    }
}
