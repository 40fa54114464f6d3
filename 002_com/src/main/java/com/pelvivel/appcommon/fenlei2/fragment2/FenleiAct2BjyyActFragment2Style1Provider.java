/*
 * Binds one row of a multi-type list with view type 100, the same number as STYLE_ONE in the
 * fragment3 adapter: it inflates the item2 layout, writes the nested bean's name into tv1 and
 * makes tv1 clickable.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;

public class FenleiAct2BjyyActFragment2Style1Provider extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    @Override
    public int viewType() {

        return 100;
    }

    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item2;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean data, int position) {

        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        TextView view2 = helper.itemView.findViewById(R.id.tv2);

        tv1.setText(data.getmBean().getName());

        // Taps on tv1 go to the adapter's item-child click listener rather than to the row's item
        // click.
        helper.addOnClickListener(R.id.tv1);
    }
}
