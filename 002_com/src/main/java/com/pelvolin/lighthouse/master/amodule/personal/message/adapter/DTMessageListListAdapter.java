/*
 * Binds message rows with title, content and creation time as delivered, plus a red dot that is
 * hidden only for read status 6.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.message.http.entity.DTMsgListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 消息推送列表
 */


public class DTMessageListListAdapter extends BaseRecyclerAdapter<DTMsgListReply.DataBean.DataListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_d_t_message_list;
    }

    @Override
    public void setUpData(final CommonHolder holder, int position, int viewType, final DTMsgListReply.DataBean.DataListBean data) {

          TextView tv_red_circle = getView(holder, R.id.tv_red_circle);
          TextView tv_title = getView(holder, R.id.tv_title);
          TextView tv_content = getView(holder, R.id.tv_content);
          TextView tv_time = getView(holder, R.id.tv_time);


        //  已读：6

        // 已读标记去除
        if (data.status == 6) {
            // Any status other than 6 shows the dot; GONE removes its space, so the row's other
            // views take it up.
            tv_red_circle.setVisibility(View.GONE);
        }
       else {
            tv_red_circle.setVisibility(View.VISIBLE);
        }


        // Text is set straight from the row data with no formatting.
        tv_title.setText(data.title);
        tv_content.setText(data.content);
        tv_time.setText(data.createTime);

    }


}
