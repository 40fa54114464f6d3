/*
 * Binds hot-search keywords into ranked rows. Each title is rendered as HTML, and the row's layout
 * position picks its rank marker: a distinct image for the first three rows and a number for the
 * rest. Taps on ll_bg1 are reported through the adapter's child-click listener.
 */
package com.pelvivel.appsearch.part2;

import android.os.Build;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appsearch.R;
import com.pelvivel.biz2.bean.home.GroupWordListBean;

public class SearchKeyListAdapter extends BaseQuickAdapter<GroupWordListBean.ResultBeanX.ResultBean, BaseViewHolder> {


    public SearchKeyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupWordListBean.ResultBeanX.ResultBean item) {
        // The two-argument fromHtml exists only from API 24, so older devices use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.setText(R.id.tv_search_key, Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            helper.setText(R.id.tv_search_key, Html.fromHtml(item.title));
        }
        // setGone(id, true) here makes the view visible. Positions 0 to 2 show the rank image and
        // hide the number, and each gets its own drawable.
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
            // The displayed rank is 1-based. For example, layout position 3 shows "4", with the
            // image hidden and the number shown.
            helper.setText(R.id.postionnum, "" + (helper.getLayoutPosition() + 1));
            helper.setGone(R.id.postionimage, false);
            helper.setGone(R.id.postionnum, true);
        }
        helper.addOnClickListener(R.id.ll_bg1);
    }
}
