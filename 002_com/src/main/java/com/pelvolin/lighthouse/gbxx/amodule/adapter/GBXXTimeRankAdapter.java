/*
 * Shows a ranking list in which each row has a rank number, a nickname and hours formatted by
 * StringFormatUtil.formatFloat. The rank is the adapter position plus one, so the data must
 * already be in rank order when set on the adapter.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.frame.util.StringFormatUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述：课时榜单Adapter
 */
public class GBXXTimeRankAdapter extends BaseRecyclerAdapter<TimeRankReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_time_rank;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, TimeRankReply.DataBean data) {
        ViewGroup llItem = getView(holder, R.id.ll_item);
        TextView  tvSign = getView(holder, R.id.tv_sign);
        TextView  tvName = getView(holder, R.id.tv_name);
        TextView  tvHour = getView(holder, R.id.tv_hour);
        tvName.setText(data.nickName);
        tvHour.setText(StringFormatUtil.formatFloat(data.hours));
        tvSign.setText((position + 1) + "");
        // Alternates row backgrounds: even positions, i.e. ranks 1, 3, 5, get the transparent
        // shape and odd positions the gray one.
        if (position % 2 == 0) {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
        } else {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
        }
    }
}
