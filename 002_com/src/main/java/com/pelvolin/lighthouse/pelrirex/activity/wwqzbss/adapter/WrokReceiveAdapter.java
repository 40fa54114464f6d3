/*
 * Binds received items into item_work_receive rows, showing the title, apply time, team name and a
 * colored state label. It then picks which of four action buttons to show from the item's state,
 * its audit state and, in one case, the user's province role. Each button passes its click, with
 * the row position and the bean, to the OnItemChildClickListener given to the constructor, so the
 * caller handles the action.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.interfaces.OnItemChildClickListener;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WrokReceiveAdapter extends BaseRecyclerAdapter<EventApply.DataBean> {

    /**
     * Must not be null: the click handlers call it without a check.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public WrokReceiveAdapter(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_receive;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final EventApply.DataBean data) {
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

        // State 5 and state 2 with auditState 0 show no buttons; state 4 shows only tv_return_yy;
        // state 3 shows tv_return only for province users; state 2 with auditState 1 shows
        // tv_return, tv_apply and tv_bycy.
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
            // tv_return was hidden just above, so this shows it again only when isProvince is
            // true.
            if (PELRIREXModel.getInstance().isProvince()) {
                tv_return.setVisibility(View.VISIBLE);
            }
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



        // All four listeners pass the clicked view, so the callback can tell the buttons apart;
        // position and data are the values captured when this row was bound.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
        tv_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });

        tv_return_yy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
        tv_bycy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
    }
}
