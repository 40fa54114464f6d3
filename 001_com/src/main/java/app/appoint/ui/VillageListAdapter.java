/*
 * Shows one row per village with its title, category, last fill time and rectification progress.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.CityTeamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class VillageListAdapter extends BaseRecyclerAdapter<CityTeamListReply.DatalistBean> {

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_villagelist;
	}

	@Override
	public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int pos, int itemViewType, CityTeamListReply.DatalistBean item) {
		TextView tv_title = getView(holder, R.id.tv_title);
		TextView tv_state = getView(holder, R.id.tv_state);
		TextView tv_type = getView(holder, R.id.tv_type);
		TextView tv_date = getView(holder, R.id.tv_date);

		// For example, name "Team A" and village_name "East" give "Team A(East)". A null part
		// prints as the text "null".
		tv_title.setText(item.name + "(" + item.village_name + ")");
		// An empty or null category leaves only the label "类型:".
		tv_type.setText("类型:" + (!TextUtils.isEmpty(item.village_category_dict) ? item.village_category_dict : ""));
		// An empty fill time leaves the date blank, not the text "null".
		tv_date.setText(!TextUtils.isEmpty(item.lastFillTime) ? item.lastFillTime : "");
		// Shows finished over total question counts. For example, 3 and 7 give "完成整改3/7".
		tv_state.setText("完成整改" + item.finishedQuestionNum + "/" + item.totalQuestionNum);
	}
}
