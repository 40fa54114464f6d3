/*
 * Binds supervision progress entries. Each row shows the handling measure after a fixed "办理措施："
 * label, plus a status and a time chosen from the record's fields.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SuperviseProgressBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class SuperviseProgressAdapter extends BaseRecyclerAdapter<SuperviseProgressBean.DatalistBean> {
    public SuperviseProgressAdapter() {

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_supervise_progress;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SuperviseProgressBean.DatalistBean data) {
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        TextView tv_content = (TextView) getView(holder, R.id.tv_content);
        tv_content.setText("办理措施："+data.content);
        TextView tv_status = (TextView) getView(holder, R.id.tv_status);
        // A non-null status_dict is shown as it is and settles the row on its own. In that case
        // neither the time nor the status colour is set, so both keep their layout or earlier
        // values.
        if (data.status_dict != null) {
            tv_status.setText(data.status_dict);
        } else {
            // A status of "0" is a draft: it is labelled 草稿 and timed by createDatetime. Any other
            // status is timed by releaseTime and labelled from passStatus. "1" means approved and
            // is shown in green. "2" means rejected, and any other value means pending review;
            // both of these use colorPrimary.
            if ("0".equals(data.status)) {
                tv_status.setText("草稿");
                tv_time.setText(data.createDatetime);
            } else {
                tv_time.setText(data.releaseTime);
                if ("1".equals(data.passStatus)) {
                    tv_status.setText("审核通过");
                    tv_status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.green));
                } else if ("2".equals(data.passStatus)) {
                    tv_status.setText("审核不通过");
                    tv_status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                } else {
                    tv_status.setText("待审核");
                    tv_status.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }

}
