package app.message.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.master.http.entity.MessageListPersonalReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/// 消息列表 Adapter
public class PersonalMessageAdapter extends BaseRecyclerAdapter<MessageListPersonalReply.DataBean>{

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, MessageListPersonalReply.DataBean data) {
        View redPoint      = getView(holder, R.id.view_red_circle);
        TextView tvTitle   = getView(holder, R.id.tv_title);
        TextView tvFrom    = getView(holder, R.id.tv_from);
        TextView tvDateTime= getView(holder, R.id.tv_datetime);

        //是否已查看 "0":未查看
        if ("0".equals(data.state)) {
            redPoint.setVisibility(View.VISIBLE);
            // Both branches set dot visibility and title color, so recycled rows don't keep
            // another message's read look.
            tvTitle.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
        } else {
            // INVISIBLE, rather than GONE, keeps the dot's space, so titles stay aligned between
            // read and unread rows.
            redPoint.setVisibility(View.INVISIBLE);
            tvTitle.setTextColor(Color.parseColor("#656565"));
        }
        

        tvTitle.setText(data.subject);
        tvFrom.setText(data.clientName);
        tvDateTime.setText(data.createTime);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_message;
    }
}
