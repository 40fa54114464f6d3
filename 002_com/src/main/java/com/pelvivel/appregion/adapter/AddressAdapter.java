/*
 * Shows region tree nodes as a selectable list, each row's name view marked selected from the
 * node's enable flag. init clears every flag and redraws, and getSel reports the chosen node.
 */
package com.pelvivel.appregion.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appregion.R;
import com.pelvivel.biz2.bean.region.RegionBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<RegionBean.TreeBean, BaseViewHolder> {

    public void init() {
        for (RegionBean.TreeBean treeBean : mData) {
            treeBean.enable = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first node whose enable flag is set, or null when none is.
     */
    public RegionBean.TreeBean getSel() {
        for (RegionBean.TreeBean treeBean : mData) {
            if (treeBean.enable)
                return treeBean;
        }
        return null;
    }

    public AddressAdapter(List<RegionBean.TreeBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean.TreeBean item) {
        helper.setText(R.id.tv_name, item.admName);
        helper.getView(R.id.tv_name).setSelected(item.enable);
    }
}
