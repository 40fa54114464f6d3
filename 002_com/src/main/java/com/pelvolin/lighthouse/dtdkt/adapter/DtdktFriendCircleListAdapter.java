/*
 * Binds each friend-circle post to a row showing its title, creation date and view count.
 */
package com.pelvolin.lighthouse.dtdkt.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktFriendCircleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;

/***
 * 好友圈
 */
public class DtdktFriendCircleListAdapter extends BaseRecyclerAdapter<DtdktFriendCircleListReply.DataBean> {
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dtdkt_friend_circle;
    }

    @Override
    public void setUpData(CommonHolder holder, final int position, final int viewType, final DtdktFriendCircleListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_datetime);
        TextView tvNum = getView(holder, R.id.tv_number);
        tvTitle.setText(TextUtils.isEmpty(data.postName) ? "" : data.postName);
        // createDatetime goes through CalendarUtil.parse and then getDateTime, both with the
        // pattern "yyyy-MM-dd", and the result is shown as the row's date.
        Date parseDate = CalendarUtil.parse(data.createDatetime, "yyyy-MM-dd");
        String dateTime = CalendarUtil.getDateTime(parseDate, "yyyy-MM-dd");
        tvTime.setText("" + dateTime);
        // A null or empty pageView shows as "0", so the count never goes blank.
        tvNum.setText(TextUtils.isEmpty(data.pageView) ? "0" : data.pageView);
    }
}
