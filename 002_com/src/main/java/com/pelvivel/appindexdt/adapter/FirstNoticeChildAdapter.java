/*
 * Binds one notice inside a group to its title and date, and reports taps on the row's layout view
 * as child clicks.
 */
package com.pelvivel.appindexdt.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;

import java.util.List;

public class FirstNoticeChildAdapter extends BaseQuickAdapter<HomeNoticeYeWu.NoticeBean, BaseViewHolder> {

    public FirstNoticeChildAdapter(List<HomeNoticeYeWu.NoticeBean> data) {
        super(R.layout.item_index_notice_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.NoticeBean item) {
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_date, item.date_time);
        // Makes a tap on the layout reach the adapter's OnItemChildClickListener, which the group
        // adapter sets.
        helper.addOnClickListener(R.id.layout);
    }
}
