/*
 * Shows region entries as a list of names, where each entry's enable flag marks it as chosen and
 * drives the selected state of its name view; getSel reads that flag back and init clears it for
 * all entries.
 */
package com.pelvivel.appindexdt.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.region.RegionBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<RegionBean.TreeBean, BaseViewHolder> {

    public AddressAdapter(@Nullable List<RegionBean.TreeBean> data) {
        super(R.layout.item_address, data);

    }

    /**
     * Returns the first entry whose enable flag is set, or null when none is, so callers must
     * check for null.
     */
    public RegionBean.TreeBean getSel(){
        for (RegionBean.TreeBean item : mData) {
            if (item.enable) {
                return item;
            }
        }
        return null;
    }

    public void init(){
        for (RegionBean.TreeBean item : mData) {
            item.enable = false;
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionBean.TreeBean item) {
        helper.setText(R.id.tv_name,item.admName);

        helper.getView(R.id.tv_name).setSelected(item.enable);

    }
}
