/*
 * Binds rows of view type 100 using layout item4: it writes the item name into the first text view
 * and makes both text views report taps.
 */
package com.pelvivel.appcommon.fenlei2.fragment3;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;

import com.chad.library.adapter.base.provider.BaseItemProvider;

@SuppressWarnings("all")
public class FenleiAct2BjyyActFragment3Style1Provider extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item4;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean bean, int position) {

        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        // tv2's content is left as the layout defines it; it is looked up only alongside tv1.
        TextView tv2 = helper.itemView.findViewById(R.id.tv2);

        // 标题
        tv1.setText(bean.getmBean().getName());

        // Both ids are routed to the adapter's child-click listener, which tells them apart by
        // view id.
        helper.addOnClickListener(R.id.tv1);
        helper.addOnClickListener(R.id.tv2);
    }

}
