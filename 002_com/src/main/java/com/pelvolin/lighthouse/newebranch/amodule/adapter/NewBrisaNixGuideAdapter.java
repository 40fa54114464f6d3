/*
 * Shows each guide entry as a single-layout row holding only its announcement title, with no click
 * handling in the adapter.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.http.entity.GuideBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixGuideAdapter extends BaseRecyclerAdapter<GuideBean.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_guide;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, GuideBean.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        tvTitle.setText(data.getAnnouncementTitle());
    }
}
