/*
 * Binds each ToExamineReply.ToExamineBean into an item_work_return_reson row showing the auditor,
 * state, advice and audit time; rows have no click handling.
 */
package app.work.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ToExamineReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ToExamineAdapter extends BaseRecyclerAdapter<ToExamineReply.ToExamineBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_return_reson;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ToExamineReply.ToExamineBean data) {
        TextView tv_tbr = (TextView) getView(holder, R.id.tv_tbr);
        TextView tv_shzt = (TextView) getView(holder, R.id.tv_shzt);
        TextView tv_shyj = (TextView) getView(holder, R.id.tv_shyj);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);

        // Labels are prepended with string concatenation, so a null auditUser or
        // lastUpdateDatetime appears as the text null after the label.
        tv_tbr.setText("审核人：" + data.auditUser);
        tv_shzt.setText(data.getState());
        tv_time.setText("审核时间：" + data.lastUpdateDatetime);
        tv_shyj.setText(data.getAdvice());
    }

}
