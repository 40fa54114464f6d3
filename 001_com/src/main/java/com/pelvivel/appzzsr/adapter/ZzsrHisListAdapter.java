/*
 * Shows each history entry as one title line built from its year and category.
 */
package com.pelvivel.appzzsr.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvivel.appzzsr.R;
import com.pelvivel.biz2.bean.politicalbirthday.GiftListTime;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ZzsrHisListAdapter extends BaseRecyclerAdapter<GiftListTime.ResultBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_birthday_his;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, final int viewType, final GiftListTime.ResultBean data) {
        final TextView tvName = getView(holder, R.id.name);
        if (!TextUtils.isEmpty(data.particularYear)) {
            if (!TextUtils.isEmpty(data.category)) {
                if ("PB_BLESS_RECEIVE".equals(data.category)) {
                    tvName.setText(data.particularYear+"年 我的政治生日");

                }else {
                    tvName.setText(data.particularYear+"年 我送出的祝福");
                }
            } else {
                tvName.setText("政治生日");
            }

        } else {
            tvName.setText("政治生日");
        }

    }

}
