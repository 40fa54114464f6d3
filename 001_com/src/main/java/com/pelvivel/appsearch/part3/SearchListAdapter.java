package com.pelvivel.appsearch.part3;

import android.text.Html;
import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvivel.appsearch.R;
import com.pelvivel.biz2.bean.search.SearchBean;

public class SearchListAdapter extends BaseQuickAdapter<SearchBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.ListBean listBean) {
        // A null or empty title clears tv1.
        if (!TextUtils.isEmpty(listBean.title)) {
            helper.setText(R.id.tv1, Html.fromHtml(listBean.title, Html.FROM_HTML_MODE_COMPACT));
        } else {
            helper.setText(R.id.tv1, "");
        }
        // releaseTime is taken as milliseconds and shown after the label with the pattern
        // yyyy/MM/dd. A null value clears tv2.
        if (listBean.releaseTime!=null) {
            helper.setText(R.id.tv2, "示例应用  "+TimeUtils.millis2String(listBean.releaseTime,"yyyy/MM/dd"));
        } else {
            helper.setText(R.id.tv2, "");
        }
        helper.addOnClickListener(R.id.iv1);
        helper.addOnClickListener(R.id.tv1);
    }

    public SearchListAdapter(int layoutResId) {
        super(layoutResId);
    }
}
