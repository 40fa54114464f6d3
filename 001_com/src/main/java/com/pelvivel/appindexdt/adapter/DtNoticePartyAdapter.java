/*
 * Lists party notices with their title and date, and hides the divider under the final data row.
 */
package com.pelvivel.appindexdt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.DtPartyBean;

public class DtNoticePartyAdapter extends BaseQuickAdapter<DtPartyBean.ListDataBean, BaseViewHolder> {

    public DtNoticePartyAdapter() {
        super(R.layout.item_dt_notice_party);
    }

    /**
     * Header rows are subtracted so the index counts data rows only. With one header and three
     * items, layout position 3 gives index 2, and 2 < 2 is false, so that divider is gone.
     */
    @Override
    protected void convert(BaseViewHolder helper, DtPartyBean.ListDataBean item) {
        // The line stays visible for every data row except the last one.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getDate_time())
                .setGone(R.id.line, helper.getLayoutPosition() - getHeaderLayoutCount() < getData().size() - 1);
    }
}
