/*
 * Binds each EventApply.DataBean into an item_work_receive row: title, apply time, team name and a
 * state label with its colour. It then shows or hides four action views by state and audit state.
 * Every action view sends its clicks to the one listener given at construction, passing the
 * clicked view, the row position and the bean, so the listener tells actions apart by the view.
 */
package app.work.adapter;

import android.view.View;
import android.widget.TextView;

import listener.OnItemClickListener;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DalviVoAdapter extends BaseRecyclerAdapter<EventApply.DataBean> {
    /**
     * Must be non-null before any action view is clicked, since each click calls it directly.
     */
    private OnItemClickListener listener;

    public DalviVoAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_receive;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final EventApply.DataBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_state = (TextView) getView(holder, R.id.tv_state);
        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        TextView tv_return_yy = (TextView) getView(holder, R.id.tv_return_yy);
        TextView tv_apply = (TextView) getView(holder, R.id.tv_apply);
        TextView tv_bycy = (TextView) getView(holder, R.id.tv_bycy);

        tv_title.setText(data.title);
        tv_time.setText(data.applyTime);
        tv_name.setText(data.teamName);
        tv_state.setText(data.getState());
        tv_state.setTextColor(data.getStateColor());
        // State 5 hides all four actions; state 4 shows only tv_return_yy.
        if (data.state == 5) {
            tv_return.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_return_yy.setVisibility(View.GONE);
            tv_bycy.setVisibility(View.GONE);
        } else if (data.state == 4) {
            tv_return.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_return_yy.setVisibility(View.VISIBLE);
            tv_bycy.setVisibility(View.GONE);
        } else if (data.state == 3) {
            tv_return.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_return_yy.setVisibility(View.GONE);
            if (PELRIREXModel.getInstance().isProvince()) tv_return.setVisibility(View.VISIBLE);
            tv_bycy.setVisibility(View.GONE);
        } else if (data.state == 2 && data.auditState == 0) {
            tv_return.setVisibility(View.GONE);
            tv_apply.setVisibility(View.GONE);
            tv_return_yy.setVisibility(View.GONE);
            tv_bycy.setVisibility(View.GONE);
        } else if (data.state == 2 && data.auditState == 1) {
            tv_return.setVisibility(View.VISIBLE);
            tv_apply.setVisibility(View.VISIBLE);
            tv_return_yy.setVisibility(View.GONE);
            tv_bycy.setVisibility(View.VISIBLE);
        }


        // The four listeners are rebound on every bind so that position and data refer to the row
        // being shown, not a bean bound earlier to this reused holder.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_return_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_bycy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });
    }
}
