/*
 * Binds village records to rows showing the name with its village, the category type, the last
 * fill time, the count pending review and the rectification progress.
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

public class AppointVillagelistAdapter extends BaseRecyclerAdapter<CityTeamListReply.DatalistBean> {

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
        TextView review = ((TextView) getView(holder, R.id.tv_review));
        // The title joins the name and the village name. For example, name "A" with village_name
        // "B" gives "A(B)".
        title.setText(data.name + "(" + data.village_name + ")");
        // An empty or null category falls back to "", so the type line then shows just "类型:". The
        // fill time below falls back the same way.
        type.setText("类型:" + (!TextUtils.isEmpty(data.village_category_dict) ? data.village_category_dict : ""));
        date.setText((!TextUtils.isEmpty(data.lastFillTime) ? data.lastFillTime : ""));
        review.setText("待审核："+data.auditNum);
        // Progress is the finished count over the total. For example, 3 finished of 5 gives
        // "完成整改3/5". The review line shows auditNum after its label.
        state.setText("完成整改"+data.finishedQuestionNum+"/"+data.totalQuestionNum);

    }
}
