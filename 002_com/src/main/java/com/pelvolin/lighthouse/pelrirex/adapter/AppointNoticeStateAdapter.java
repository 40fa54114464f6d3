/*
 * Binds message teams, one per PELRIREXAddApply.MsgTeamsBean, into recycler_item_notice_state rows
 * showing only teamNameX in tv_title.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointNoticeStateAdapter extends BaseRecyclerAdapter<PELRIREXAddApply.MsgTeamsBean> {
    private boolean isShowLabel;
    public AppointNoticeStateAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_notice_state;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXAddApply.MsgTeamsBean data) {
        TextView tvTitle = getView(holder,R.id.tv_title);
        // String concatenation with "" turns a null teamNameX into the text "null" rather than
        // empty text.
        tvTitle.setText(""+data.teamNameX);
    }

}
