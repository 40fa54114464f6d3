/*
 * Registers a row for BjyyActFragment251Bean items, view type 1001, inflating
 * activity_bjyyact_item31. convert binds nothing, so the row shows the layout exactly as inflated.
 */
package com.pelvivel.appindexdt.one.news.adapter.shouyef5;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;

public class BjyyActFragment2Style1Provider1 extends BaseItemProvider<BjyyActFragment251Bean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 1001;
    }

    @Override
    public int layout() {
        return R.layout.activity_bjyyact_item31;
    }

    @Override
    public void convert(BaseViewHolder helper, BjyyActFragment251Bean data, int position) {


    }
}
