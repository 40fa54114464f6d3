/*
 * Binds party history entries to rows of the history layout, copying each entry's title, creation
 * time and team name straight into three text views with no formatting or click handling.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 历史 adapter
*/
public class AppointPartyHistoryListAdapter extends BaseRecyclerAdapter<PELRIREXDsxxListReply.LearnBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_party_history;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXDsxxListReply.LearnBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        TextView tvName = (TextView) getView(holder, R.id.tv_name);
        // All three fields are written on every bind, so a recycled row never keeps text from the
        // previous entry.
        tvTitle.setText(data.title);
        tvTime.setText(data.createDatetime);
        tvName.setText(data.teamName);


    }
}
