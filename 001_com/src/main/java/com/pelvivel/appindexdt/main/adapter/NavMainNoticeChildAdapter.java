/*
 * Binds one notice row: its title, a source-and-date line, and a divider that is hidden on the
 * last row.
 */
package com.pelvivel.appindexdt.main.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;

import java.util.List;

/**
 * 首页-通告
 */
public class NavMainNoticeChildAdapter extends BaseQuickAdapter<HomeNoticeYeWu.NoticeBean, BaseViewHolder> {
    public NavMainNoticeChildAdapter(@Nullable List<HomeNoticeYeWu.NoticeBean> data) {
        super(R.layout.item_nav_main_notice_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.NoticeBean item) {
        View view = helper.getView(R.id.line);  // 分割线

        helper.setText(R.id.tv_name, item.title);
        // A null origin falls back to a fixed source label joined to the date by two spaces;
        // otherwise one space joins origin and date.
        if (item.origin == null){
            helper.setText(R.id.tv_date,"灯塔-党建在线"+"  "+ item.date_time);
        }else {
            helper.setText(R.id.tv_date, item.origin + " " + item.date_time);
        }

        // Showing the divider again on other rows matters because recycled views may carry the
        // hidden state from an earlier last row.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
