/*
 * Labels each history row with its year and whether the entry holds received blessings or ones the
 * user sent, based on the item's category.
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
    public void setUpData(CommonHolder holder, final int position, int viewType, GiftListTime.ResultBean data) {
        TextView name = getView(holder, R.id.name);
        if (!TextUtils.isEmpty(data.particularYear )){
            if (!TextUtils.isEmpty(data.category )){
                // Only category PB_BLESS_RECEIVE gets the received label and any other non-empty
                // category gets the sent label. With a year but an empty category, the text is not
                // set here.
                if ("PB_BLESS_RECEIVE".equals(data.category )){
                 name.setText(data.particularYear+"年 我的政治生日");
                }else{
                    name.setText(data.particularYear+"年 我送出的祝福");
                }
            }

        }else{
            name.setText("政治生日");
        }
    }
}
