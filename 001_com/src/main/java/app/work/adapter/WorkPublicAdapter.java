/*
 * Binds each EventApply.DataBean into an item_work_public row as read-only text; no click listener
 * is attached to any view.
 */
package app.work.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WorkPublicAdapter extends BaseRecyclerAdapter<EventApply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_public;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final EventApply.DataBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);

        // Shows the team name and audit time, unlike the other work adapters that show apply or
        // creation time here.
        tv_title.setText(data.title);
        tv_name.setText(data.teamName);
        tv_time.setText(data.auditTime);

    }
}
