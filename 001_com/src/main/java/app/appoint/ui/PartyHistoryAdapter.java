/*
 * Binds learning-record entries into recycler_item_party_history rows, copying each entry's title,
 * creation time and team name unchanged into three text views. No formatting or fallback is
 * applied, so a row shows exactly what the entry holds.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXDsxxListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PartyHistoryAdapter extends BaseRecyclerAdapter<PELRIREXDsxxListReply.LearnBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, PELRIREXDsxxListReply.LearnBean datalistBean) {
        TextView title = getView(holder, R.id.tv_title);
        TextView date = getView(holder, R.id.tv_time);
        TextView name = getView(holder, R.id.tv_name);
        title.setText(datalistBean.title);
        date.setText(datalistBean.createDatetime);
        name.setText(datalistBean.teamName);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_party_history;
    }
}
