/*
 * Binds the user's own submitted items into item_work_add rows, choosing the name shown and the
 * visible action buttons from the item's numeric state. The submit, edit, delete and return-reason
 * buttons each pass their click, with the row position and the bean, to the
 * OnItemChildClickListener given to the constructor, so the caller handles every action.
 */
package com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.interfaces.OnItemChildClickListener;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WrokAddAdapter extends BaseRecyclerAdapter<EventApply.DataBean> {
    /**
     * Must not be null: the click handlers call it without a check, so a null listener fails on
     * the first button click.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public WrokAddAdapter(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_add;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final EventApply.DataBean data) {
        TextView tv_title = (TextView) getView(holder, R.id.tv_title);
        TextView tv_state = (TextView) getView(holder, R.id.tv_state);
        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        TextView tv_return = (TextView) getView(holder, R.id.tv_return);
        TextView tv_del = (TextView) getView(holder, R.id.tv_del);
        TextView tv_edit = (TextView) getView(holder, R.id.tv_edit);
        TextView tv_sumbit = (TextView) getView(holder, R.id.tv_sumbit);


        tv_title.setText(data.title);
        tv_time.setText(data.createDatetime);
        tv_state.setText(data.getAddState());
        tv_state.setTextColor(data.getAddStateColor());

        // Name column: states 1 and 4 show a dash, state 3 shows the team name, and every other
        // state shows the reviewer's name.
        if (data.state == 1 || data.state == 4) {
            tv_name.setText("-");
        } else if (data.state == 3) {
            tv_name.setText(data.teamName);
        } else {
            tv_name.setText(data.auditUserName);
        }
        // State 1 shows submit, edit and delete; state 4 shows those plus the return-reason
        // button; any other state hides all four.
        if (data.state == 1) {
            tv_sumbit.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_del.setVisibility(View.VISIBLE);
            tv_return.setVisibility(View.GONE);
        } else if (data.state == 4) {
            tv_sumbit.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
            tv_del.setVisibility(View.VISIBLE);
            tv_return.setVisibility(View.VISIBLE);
        } else {
            tv_sumbit.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
            tv_del.setVisibility(View.GONE);
            tv_return.setVisibility(View.GONE);
        }

        // Content holding an img tag hides the edit button even in states 1 and 4; for example, a
        // state-4 item with an embedded image shows only submit, delete and return-reason.
        if (!TextUtils.isEmpty(data.content) && data.content.contains("<img")) {
            tv_edit.setVisibility(View.GONE);
        }

        // Each button passes the clicked view, so the listener can tell the actions apart;
        // position and data are the values captured when this row was bound.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClickListener(v, position, data);
            }
        });

    }
}
