/*
 * Binds the user's own notices into rows showing a title and a time. Drafts get a red "[草稿]"
 * prefix rendered through Html.fromHtml, and the time string is reparsed so only minutes are
 * shown.
 */
package com.pelvolin.lighthouse.pelrirex.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppointMyNoticeAdapter extends BaseRecyclerAdapter<PELRIREXNoticeListBean.DatalistBean> {
    private boolean isShowLabel;
    public AppointMyNoticeAdapter(boolean isShowLabel) {
        this.isShowLabel = isShowLabel;
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_my_notice;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, PELRIREXNoticeListBean.DatalistBean data) {
        TextView tvTitle = getView(holder,R.id.tv_title);
        TextView tvTime = getView(holder,R.id.tv_time);
        // Only status 0 gets the red HTML prefix; other values show the title alone, and "" +
        // title turns a null title into the text "null".
        if (data.status==0) {
            tvTitle.setText(Html.fromHtml("<font color='#FF0000'>[草稿]</font>" + data.title));
        }else {
            tvTitle.setText(""+data.title);
        }
        // The first format must match the incoming text, including seconds; the second drops the
        // seconds field for display.
        SimpleDateFormat formatter    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1    = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date  = null;
        try {
            // releaseTime is used when non-empty; otherwise createDatetime is used, so unreleased
            // notices still show a time.
            date = formatter.parse(!TextUtils.isEmpty(data.releaseTime) ?data.releaseTime:data.createDatetime);
            tvTime.setText(formatter1.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

}
