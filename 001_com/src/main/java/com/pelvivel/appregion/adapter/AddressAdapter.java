package com.pelvivel.appregion.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appregion.R;
import com.pelvivel.biz2.bean.region.RegionBean;

import java.util.List;

/**
 * Binds a list of region tree entries to rows that show admName, marking a row selected when its
 * enable flag is set. getSel returns the first enabled entry in list order, or null if none is
 * enabled. init clears every flag and redraws the list.
 */
public class AddressAdapter extends BaseQuickAdapter<RegionBean.TreeBean, BaseViewHolder> {

    public AddressAdapter(@Nullable List<RegionBean.TreeBean> data) {
        super(R.layout.item_address, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RegionBean.TreeBean item) {
        helper.setText(R.id.tv_name, item.admName);
        helper.getView(R.id.tv_name).setSelected(item.enable);

    }

    public RegionBean.TreeBean getSel() {
        for (RegionBean.TreeBean bean : this.mData) {
            if (bean.enable) {
                return bean;
            }
        }
        return null;
    }

    public void init() {
        for (RegionBean.TreeBean bean : this.mData) {
            bean.enable = false;
        }
        // Redraw so that rows already on screen drop their selected state.
        notifyDataSetChanged();
    }
}
