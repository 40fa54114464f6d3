/*
 * Binds search result rows. tv1 gets the HTML-rendered title, and tv2 gets a fixed label followed
 * by the release date. Taps on iv1 and tv1 are reported through the adapter's child-click
 * listener.
 */
package com.pelvivel.appsearch.part3;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appsearch.R;
import com.pelvivel.biz2.bean.search.SearchBean;

public class SearchListAdapter extends BaseQuickAdapter<SearchBean.ListBean, BaseViewHolder> {

    public SearchListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ListBean item) {
        // The two-argument fromHtml exists only from API 24. An empty title clears tv1.
        if (TextUtils.isEmpty(item.title)) {
            helper.setText(R.id.tv1, "");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.setText(R.id.tv1, Html.fromHtml(item.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            helper.setText(R.id.tv1, Html.fromHtml(item.title));
        }
        // releaseTime is boxed, so a null value clears tv2 instead of failing on unboxing.
        // Otherwise the millis are formatted as year/month/day; for example, 0 gives 1970/01/01 in
        // a UTC time zone.
        if (item.releaseTime != null) {
            helper.setText(R.id.tv2, "星河-云端课堂" + "  " + TimeUtils.millis2String(item.releaseTime.longValue(), "yyyy/MM/dd"));
        } else {
            helper.setText(R.id.tv2, "");
        }
        // Both the image and the title report clicks, so a handler must tell them apart by view
        // id.
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);
    }
}
