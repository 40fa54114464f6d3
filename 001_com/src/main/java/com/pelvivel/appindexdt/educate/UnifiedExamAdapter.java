/*
 * List adapter over String items: each item gets a row inflated from item_unified_exam, and
 * convert sets no view from the item.
 */
package com.pelvivel.appindexdt.educate;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;

public class UnifiedExamAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public UnifiedExamAdapter() {
        super( R.layout.item_unified_exam);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
