package com.pelvivel.appsearch.part2;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appsearch.R;
import com.pelvivel.biz2.bean.home.GroupWordListBean;

public class SearchKeyListAdapter extends BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GroupWordListBean.ResultBeanX.ResultBean resultBean) {
        helper.q(R.id.tv_search_key, Html.fromHtml(resultBean.title, Html.FROM_HTML_MODE_COMPACT));
        // The first three rows (positions 0, 1, 2) each get their own drawable in postionimage
        // instead of a number.
        if (helper.getLayoutPosition() == 0) {
            helper.o(R.id.postionimage, true);
            helper.o(R.id.postionnum, false);
            helper.p(R.id.postionimage, R.drawable.search_hotone);
        } else if (helper.getLayoutPosition() == 1) {
            helper.o(R.id.postionimage, true);
            helper.o(R.id.postionnum, false);
            helper.p(R.id.postionimage, R.drawable.search_hottwo);
        } else if (helper.getLayoutPosition() == 2) {
            helper.o(R.id.postionimage, true);
            helper.o(R.id.postionnum, false);
            helper.p(R.id.postionimage, R.drawable.search_hotthree);
        } else {
            helper.q(R.id.postionnum, "" + (helper.getLayoutPosition() + 1));
            helper.o(R.id.postionimage, false);
            helper.o(R.id.postionnum, true);
        }
        // Only the last row passes false here, since its position equals mData.size() - 1.
        helper.s(R.id.line, helper.getLayoutPosition() != mData.size() - 1);
        helper.e(R.id.ll_bg1);
    }

    public SearchKeyListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
