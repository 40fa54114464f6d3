/*
 * Item provider for view type 1001 that inflates item3 and binds no per-item data, so every row of
 * this type looks the same.
 */
package com.pelvivel.appcommon.fenlei2.fragment2;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.common.R;

import adapter2.QuickItemAdapter;

public class FenleiAct2BjyyActFragment2Style1Provider1 extends QuickItemAdapter<BjyyActFragment251Bean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder holder, BjyyActFragment251Bean data, int position) {

    }
    @Override
    public int layout() {
        return R.layout.activity_co_content_fenlei2_bjyyact_item3;
    }

    @Override
    public int viewType() {
        return 1001;
    }
}
