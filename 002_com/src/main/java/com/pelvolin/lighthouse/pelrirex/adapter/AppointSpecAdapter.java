/*
 * Binds solicitation entries to long-term rows. The title, release time and team name are shown as
 * text, and a state label appears only for drafts.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 征集adapter
*/
public class AppointSpecAdapter extends BaseRecyclerAdapter<SolicitationReply.SolicitationBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_longterm;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final SolicitationReply.SolicitationBean data) {
        TextView tvTitle = ((TextView) getView(holder, R.id.tv_title));
        TextView tvState = ((TextView) getView(holder, R.id.tv_state));
        TextView tvContent = ((TextView) getView(holder, R.id.tv_content));
        TextView tvTime = ((TextView) getView(holder, R.id.tv_time));
        //0草稿 1发布

        if (data.status.equals("0")) {
            // A status of exactly "0" shows the state label. Any other value, including "1", hides
            // it with GONE so it takes no space and a recycled row drops it.
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
        tvTitle.setText(data.title);
        tvTime.setText(data.releaseTime);
        // The content view carries the team name, not body text.
        tvContent.setText(data.teamName);

    }

}
