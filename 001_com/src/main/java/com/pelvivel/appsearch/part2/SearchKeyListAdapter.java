/*
 * Binds hot search keywords into list rows. The title is rendered as HTML, the first three rows
 * show a rank badge image and the rest show their one-based rank as text, with a divider under
 * every row except the last.
 */
package com.pelvivel.appsearch.part2;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appsearch.R;
import com.pelvivel.biz2.bean.home.GroupWordListBean;

public class SearchKeyListAdapter extends BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GroupWordListBean.ResultBeanX.ResultBean resultBean) {
        helper.setText(R.id.tv_search_key, Html.fromHtml(resultBean.title, Html.FROM_HTML_MODE_COMPACT));
        // The position decides the rank mark. setGone(id, true) makes a view visible and false
        // removes it, so rows 0 to 2 swap the number for a badge.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.postionimage, true);
            helper.setGone(R.id.postionnum, false);
            helper.setImageResource(R.id.postionimage, R.drawable.search_hotone);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.postionimage, true);
            helper.setGone(R.id.postionnum, false);
            helper.setImageResource(R.id.postionimage, R.drawable.search_hottwo);
        } else if (helper.getLayoutPosition() == 2) {
            helper.setGone(R.id.postionimage, true);
            helper.setGone(R.id.postionnum, false);
            helper.setImageResource(R.id.postionimage, R.drawable.search_hotthree);
        } else {
            // Ranks are one-based: position 3 shows "4" and position 9 shows "10".
            helper.setText(R.id.postionnum, "" + (helper.getLayoutPosition() + 1));
            helper.setGone(R.id.postionimage, false);
            helper.setGone(R.id.postionnum, true);
        }
        helper.setVisible(R.id.line, helper.getLayoutPosition() != mData.size() - 1);
        helper.addOnClickListener(R.id.ll_bg1);
    }

    public SearchKeyListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
