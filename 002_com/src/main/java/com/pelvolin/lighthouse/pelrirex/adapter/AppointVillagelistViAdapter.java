/*
 * Binds village records like AppointVillagelistAdapter but without the pending review line. Each
 * row shows the name with its village, the category type, the last fill time and the rectification
 * progress.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.CityTeamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
* 选聘管理员 信息提交adapter
*/

public class AppointVillagelistViAdapter extends BaseRecyclerAdapter<CityTeamListReply.DatalistBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_villagelist;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, CityTeamListReply.DatalistBean data) {
        TextView title = ((TextView) getView(holder, R.id.tv_title));
        TextView state = ((TextView) getView(holder, R.id.tv_state));
        TextView type = ((TextView) getView(holder, R.id.tv_type));
        TextView date = ((TextView) getView(holder, R.id.tv_date));
        // The title format is name(village_name), so "A" and "B" give "A(B)". An empty category
        // leaves the type line as "类型:".
        title.setText(data.name + "(" + data.village_name + ")");
        type.setText("类型:" + (!TextUtils.isEmpty(data.village_category_dict) ? data.village_category_dict : ""));
        date.setText((!TextUtils.isEmpty(data.lastFillTime) ? data.lastFillTime : ""));
        // finishedQuestionNum and totalQuestionNum are joined with a slash, so 2 and 4 give
        // "完成整改2/4".
        state.setText("完成整改"+data.finishedQuestionNum+"/"+data.totalQuestionNum);

    }
}
