/*
 * Single-choice region list: each region's enable flag is its selection mark and appears as the
 * selected state of its name view. init clears every mark; getSel returns the first marked region,
 * or null if none is marked.
 */
package com.pelvivel.appindexdt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.region.RegionBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<RegionBean.TreeBean, BaseViewHolder> {

    public AddressAdapter(List<RegionBean.TreeBean> data) {
        super(R.layout.item_address, data);
    }

    public void init() {
        for (RegionBean.TreeBean p : mData) {
            // Clears every mark, then redraws all rows so no name view stays in the selected
            // state.
            p.enable = false;
        }
        notifyDataSetChanged();
    }

    public RegionBean.TreeBean getSel() {
        // Checks the list in order, so if several regions are marked, the earliest one is
        // returned.
        for (RegionBean.TreeBean p : mData) {
            if (p.enable) {
                return p;
            }
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean.TreeBean item) {
        helper.setText(R.id.tv_name, item.admName);
        helper.getView(R.id.tv_name).setSelected(item.enable);
    }

}
