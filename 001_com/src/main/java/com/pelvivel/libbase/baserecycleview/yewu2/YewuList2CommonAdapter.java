/*
 * Binds each SlbBaseActivityViewPageTabBean1 row of a BaseQuickAdapter list by turning on touch
 * handling for the rl1 container and registering it as a child-click target.
 */
package com.pelvivel.libbase.baserecycleview.yewu2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.libbase.R;
import com.pelvivel.libbase.baserecycleview.SlbBaseActivityViewPageTabBean1;
import com.pelvivel.libbase.widgets.LxRelativeLayout;

public class YewuList2CommonAdapter extends BaseQuickAdapter<SlbBaseActivityViewPageTabBean1, BaseViewHolder> {
    public YewuList2CommonAdapter(){
        super(R.layout.fragment_baseviewpage_common_fragment1_item1);
    }
    @Override
    protected void convert(BaseViewHolder helper, SlbBaseActivityViewPageTabBean1 item) {
        TextView tv1 = helper.itemView.findViewById(R.id.tv1);
        ((LxRelativeLayout) helper.itemView.findViewById(R.id.rl1)).setTouch(true);
        // Registering rl1 is what lets taps on it reach the adapter's OnItemChildClickListener
        // with the row position.
        helper.addOnClickListener(R.id.rl1);
    }
}
