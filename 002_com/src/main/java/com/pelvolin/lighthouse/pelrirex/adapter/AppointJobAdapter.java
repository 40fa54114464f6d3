/*
 * Lays out plain string items with item_appoint_first_job; binding looks up the content and time
 * views of each row.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointJobAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_job;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, String data) {
        TextView tvContent = getView(holder,R.id.tv_content);
        TextView tvTime = getView(holder,R.id.tv_time);

    }

}
