/*
 * Renders rows of view type 1001, the same number as STYLE_ONE11 in the fragment3 adapter, using
 * the item3 layout; convert sets nothing, so each such row shows the layout as inflated.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;

public class FenleiAct2BjyyActFragment2Style1Provider1 extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {

    @Override
    public int viewType() {

        return 1001;
    }

    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item3;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean data, int position) {
    }
}
