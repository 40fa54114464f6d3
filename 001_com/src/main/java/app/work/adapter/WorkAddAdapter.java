/*
 * Binds each EventApply.DataBean into an item_work_add row and decides which edit actions the row
 * offers. The person column and the action views both depend on state, and an image check on the
 * content runs afterwards to withdraw editing. All action clicks go to the single listener given
 * at construction with the view, row position and bean, so the listener tells actions apart by the
 * view.
 */
package app.work.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import listener.OnItemClickListener;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.EventApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class WorkAddAdapter extends BaseRecyclerAdapter<EventApply.DataBean> {
    private OnItemClickListener listener;

    public WorkAddAdapter(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_work_add;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final EventApply.DataBean data) {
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

        // States 1 and 4 show a dash as the person, state 3 shows the team name and any other
        // state shows the audit user's name.
        if (data.state == 1 || data.state == 4) {
            tv_name.setText("-");
        } else if (data.state == 3) {
            tv_name.setText(data.teamName);
        } else {
            tv_name.setText(data.auditUserName);
        }

        // States 1 and 4 offer submit, edit and delete, and state 4 also offers tv_return; every
        // other state hides all four.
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

        //判断图文件 ,含有图片的不能编辑
        if (!TextUtils.isEmpty(data.content) && data.content.contains("<img")) {
            // This runs after the state branch so it overrides it: for state 4 with content
            // holding "<img", submit, delete and tv_return stay visible but edit is hidden. Empty
            // or null content skips the check.
            tv_edit.setVisibility(View.GONE);
        }

        // Listeners are rebound on each bind so position and data belong to the row now shown in
        // this holder.
        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_sumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position, data);
            }
        });
    }
}
