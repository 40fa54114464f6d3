/*
 * Binds progress entries to rows of the progress detail layout, showing each entry's status text,
 * submit time and content.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHeplProReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/*
*这个界面上面部分的 进度详情 adapter
*/
public class AppointProgressAdapter extends BaseRecyclerAdapter<PELRIREXHeplProReply.PELRIREXHelpProBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_progress_detail;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXHeplProReply.PELRIREXHelpProBean data) {
        TextView top = (TextView) getView(holder, R.id.top);
        TextView bottom = (TextView) getView(holder, R.id.bottom);
        ImageView ivIcon = (ImageView) getView(holder, R.id.iv_icon);
        TextView tvState = (TextView) getView(holder, R.id.tv_state);
        TextView tvTime = (TextView) getView(holder, R.id.tv_tiem);
        TextView tv_Name = (TextView) getView(holder, R.id.tv_name);
        // status_dict, submitTime and content go into the views with ids tv_state, tv_tiem and
        // tv_name, and are copied as received.
        tvState.setText(data.status_dict);
        tvTime.setText(data.submitTime);
        tv_Name.setText(data.content);

    }
}
