/*
 * Binds dynamic message rows with title, content and creation time. A red dot is shown or hidden
 * by the message status.
 */
package app.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class DtMessageListAdapter extends BaseRecyclerAdapter<DTMsgListReply.DataBean.DataListBean> {
    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, DTMsgListReply.DataBean.DataListBean data) {
        TextView redPoint = getView(holder, R.id.tv_red_circle);
        TextView title = getView(holder, R.id.tv_title);
        TextView content = getView(holder, R.id.tv_content);
        TextView time = getView(holder, R.id.tv_time);
        // Status 6 hides the dot, and every other value shows it. For example, status 5 gives a
        // visible dot. Both branches set visibility, so a reused holder never keeps a stale dot.
        if(data.status==6){
            redPoint.setVisibility(View.GONE);
        }else {
            redPoint.setVisibility(View.VISIBLE);    
        }
        title.setText(data.title);
        content.setText(data.content);
        time.setText(data.createTime);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_d_t_message_list;
    }
}
