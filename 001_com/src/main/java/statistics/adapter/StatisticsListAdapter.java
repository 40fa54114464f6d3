/*
 * Binds rows of a statistics list: each item's name with its real count, team name, completion
 * time, address and state go into five text views of item_statistics_list.
 */
package statistics.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.StatisticsBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class StatisticsListAdapter extends BaseRecyclerAdapter<StatisticsBean.DatalistBean> {
    private boolean selectable;

    public StatisticsListAdapter(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, StatisticsBean.DatalistBean datasBean) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView name2 = getView(holder, R.id.unit);
        TextView tv_state = getView(holder, R.id.tv_state);
        TextView tv_time = getView(holder, R.id.tv_time);
        TextView tv_address = get(holder, R.id.tv_address);


        // Each field is shown only when it is non-null and not the literal text "null"; otherwise
        // the view is set to "", so a recycled holder does not keep the previous row's text.
        // Example: name "East" and realNumber 12 give "East(12人)", while name "null" gives an
        // empty title.
        if (datasBean != null && datasBean.name != null && !"null".equals(datasBean.name)) {
            tvTitle.setText(datasBean.name + "(" + datasBean.realNumber + "人)");
        } else {
            tvTitle.setText("");
        }

        if (datasBean != null && datasBean.teamName != null && !"null".equals(datasBean.teamName)) {
            name2.setText(datasBean.teamName);
        } else {
            name2.setText("");
        }


        if (datasBean != null && datasBean.completionTime != null && !"null".equals(datasBean.completionTime)) {
            tv_time.setText("安置房建成时间：" + datasBean.completionTime);
        } else {
            tv_time.setText("");
        }

        if (datasBean != null && datasBean.address != null && !"null".equals(datasBean.address)) {
            tv_address.setText(datasBean.address);
        } else {
            tv_address.setText("");
        }

        if (datasBean != null && datasBean.state_dict != null && !"null".equals(datasBean.state_dict)) {
            tv_state.setText(datasBean.state_dict);
        } else {
            tv_state.setText("");
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {

        // The same layout is used for every viewType.
        return R.layout.item_statistics_list;

    }
}
