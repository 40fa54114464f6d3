/*
 * Binds province team entries into item_villagelist rows that show a title, category and last fill
 * time, with the review and state views always hidden.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.ProvinceTeamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 驻村工作队
 */

public class VillageListAdapter2 extends BaseRecyclerAdapter<ProvinceTeamListReply.DatalistBean> {


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ProvinceTeamListReply.DatalistBean b) {
        TextView name = getView(holder, R.id.tv_title);
        TextView state = getView(holder, R.id.tv_state);
        TextView type = getView(holder, R.id.tv_type);
        TextView date = getView(holder, R.id.tv_date);
        TextView re = getView(holder, R.id.tv_review);
        // The title is the name followed by the village name in brackets, and a null in either
        // prints as "null". The type and date instead fall back to empty text, so an empty
        // category gives just 类型:.
        name.setText(b.name + "(" + b.village_name + ")");
        type.setText("类型:" + (!TextUtils.isEmpty(b.village_category_dict) ? b.village_category_dict : ""));
        date.setText(!TextUtils.isEmpty(b.lastFillTime) ? b.lastFillTime : "");
        re.setVisibility(View.GONE);
        state.setVisibility(View.GONE);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_villagelist;
    }
}
