/*
 * Binds team rows from ProvinceTeamListReply.DatalistBean into the village list layout. Each row
 * shows the name with the village name in parentheses, a type label and the last fill time. The
 * review and state views in the layout are hidden.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ProvinceTeamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ProvinceVillageListAdapter extends BaseRecyclerAdapter<ProvinceTeamListReply.DatalistBean> {


    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_villagelist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ProvinceTeamListReply.DatalistBean data) {

        TextView title = (TextView) getView(holder, R.id.tv_title);
        TextView state = (TextView) getView(holder, R.id.tv_state);
        TextView type = (TextView) getView(holder, R.id.tv_type);
        TextView date = (TextView) getView(holder, R.id.tv_date);
        TextView review = (TextView) getView(holder, R.id.tv_review);

        // This produces text such as "Name(Village)". Unlike the type and date, these two fields
        // get no empty fallback.
        title.setText(data.name + "(" + data.village_name + ")");
        type.setText("类型:" + (TextUtils.isEmpty(data.village_category_dict) ? "" : data.village_category_dict));
        date.setText((TextUtils.isEmpty(data.lastFillTime) ? "" : data.lastFillTime));
        // Both views are hidden on every bind because this list shows neither of them.
        review.setVisibility(View.GONE);
        state.setVisibility(View.GONE);
    }
}
