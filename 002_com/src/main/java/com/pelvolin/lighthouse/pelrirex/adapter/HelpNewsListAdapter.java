/*
 * Binds help news rows from PELRIREXHelpDynamicReply.DatalistBean items. Each row shows the title,
 * the type_dict value in the username view, and the release time.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class HelpNewsListAdapter extends BaseRecyclerAdapter<PELRIREXHelpDynamicReply.DatalistBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_help_news_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXHelpDynamicReply.DatalistBean data) {
        TextView tvTitle = (TextView) getView(holder, R.id.tv_title);
        tvTitle.setText(data.title);
        TextView tvUsername = (TextView) getView(holder, R.id.tv_username);
        tvUsername.setText(data.type_dict);
        TextView tvTime = (TextView) getView(holder, R.id.tv_time);
        // Only the time gets a fallback: null or empty shows as "". The title and type_dict are
        // passed to setText unchanged.
        tvTime.setText(TextUtils.isEmpty(data.releaseTime) ? "" : data.releaseTime);
    }
}
