/*
 * Item provider for view type 100 that inflates item2 and shows the item's name in tv1.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;

import adapter2.QuickItemAdapter;

public class FenleiAct2BjyyActFragment2Style1Provider extends QuickItemAdapter<BjyyActFragment251Bean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, BjyyActFragment251Bean data, int position) {
        TextView tv1 = (TextView) holder.itemView.findViewById(R.id.tv1);
        TextView tv2 = (TextView) holder.itemView.findViewById(R.id.tv2);
        tv1.setText(data.getmBean().getName());
        // Registers tv1 so that taps on the name reach the owning adapter's item-child click
        // listener rather than only its plain item click listener.
        holder.addOnClickListener(R.id.tv1);
    }
    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item2;
    }

    @Override
    public int viewType() {
        return 100;
    }
}
