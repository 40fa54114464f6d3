/*
 * Binds solicitation rows, one per SolicitationReply.SolicitationBean, showing title, release time
 * and team name. A draft marker is visible only for beans whose status is exactly "DRAFT".
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointLongtermAdapter extends BaseRecyclerAdapter<SolicitationReply.SolicitationBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_longterm;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, SolicitationReply.SolicitationBean data) {

        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvState = getView(holder, R.id.tv_state);
        TextView tvContent = getView(holder, R.id.tv_content);
        TextView tvTime = getView(holder, R.id.tv_time);

        // Visibility is set in both branches because holders are reused; status must be non-null
        // since equals is called on it.
        if(data.status.equals("DRAFT")){
            tvState.setVisibility(View.VISIBLE);

        }else {
            tvState.setVisibility(View.GONE);
        }
        tvTitle.setText(data.title);
        tvTime.setText(data.releaseTime);
        // The view with id tv_content receives teamName.
        tvContent.setText(data.teamName);



    }
}
