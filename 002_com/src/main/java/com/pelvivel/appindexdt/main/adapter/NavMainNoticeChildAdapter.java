/*
 * Binds each notice of a group to a row showing its title and date, with a divider line under
 * every row except the last one in the list.
 */
package com.pelvivel.appindexdt.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.home.HomeNoticeYeWu;

import java.util.List;

public class NavMainNoticeChildAdapter extends BaseQuickAdapter<HomeNoticeYeWu.NoticeBean,
        BaseViewHolder> {

    public NavMainNoticeChildAdapter(List<HomeNoticeYeWu.NoticeBean> data) {
        super(R.layout.item_nav_main_notice_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNoticeYeWu.NoticeBean item) {
        View line = helper.getView(R.id.line);
        helper.setText(R.id.tv_name, item.title)
                .setText(R.id.tv_date, item.date_time);
        // The divider is hidden only on the final row; with three notices, position 2 equals
        // getItemCount() - 1 and loses its line.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            // Views are recycled, so a row that was last before must get its divider shown again
            // when it is bound elsewhere.
            line.setVisibility(View.VISIBLE);
        }
    }

}
