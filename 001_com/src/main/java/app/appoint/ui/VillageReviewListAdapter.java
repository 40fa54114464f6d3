/*
 * Binds the same village rows as VillageListAdapter and also fills the pending-review count.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.CityTeamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class VillageReviewListAdapter extends BaseRecyclerAdapter<CityTeamListReply.DatalistBean> {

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
		// The shared item_villagelist layout holds this review view, and only this adapter sets
		// its text.
		TextView tv_waitcheck = getView(holder, R.id.tv_review);

		// For example, name "Team A" and village_name "East" give "Team A(East)".
		tv_title.setText(item.name + "(" + item.village_name + ")");
		tv_type.setText("类型:" + (!TextUtils.isEmpty(item.village_category_dict) ? item.village_category_dict : ""));
		tv_date.setText(!TextUtils.isEmpty(item.lastFillTime) ? item.lastFillTime : "");
		// auditNum is printed as it is. For example, 2 gives "待审核：2".
		tv_waitcheck.setText("待审核：" + item.auditNum);
		// Shows finished over total. For example, 4 and 9 give "完成整改4/9".
		tv_state.setText("完成整改" + item.finishedQuestionNum + "/" + item.totalQuestionNum);
	}
}
