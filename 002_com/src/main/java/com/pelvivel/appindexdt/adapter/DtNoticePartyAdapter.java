/*
 * Binds each party notice to its title and date-time text in item_dt_notice_party; data is
 * supplied after construction.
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


    @Override
    protected void convert(BaseViewHolder helper, DtPartyBean.ListDataBean item) {
        // setText returns the holder, so both fields are set in one chained call.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_time, item.getDate_time());
    }

}
