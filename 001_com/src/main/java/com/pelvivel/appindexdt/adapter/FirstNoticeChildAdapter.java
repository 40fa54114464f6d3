/*
 * Lists notice titles with their dates and registers the row layout for child clicks, so the
 * parent's onItemChildClick learns which notice row was tapped.
 */
package com.pelvivel.appindexdt.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;

import java.util.List;

public class FirstNoticeChildAdapter extends BaseQuickAdapter<HomeNoticeYeWu.NoticeBean, BaseViewHolder> {

    public FirstNoticeChildAdapter(@Nullable List<HomeNoticeYeWu.NoticeBean> data) {
        super(R.layout.item_index_notice_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.NoticeBean item) {
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_date, item.date_time);
        // Without this registration, taps on the row would not reach the parent's child-click
        // listener.
        helper.addOnClickListener(R.id.layout);

    }
}
