/*
 * Shows each post row with its name, its creation date and its page-view count.
 */
package com.pelvolin.lighthouse.lorlevex.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexFriendCircleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;

public class LorlevexFriendCircleListAdapter extends BaseRecyclerAdapter<LorlevexFriendCircleListReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_friend_circle;
    }

    @Override
    public void setUpData(final CommonHolder holder, final int position, int viewType, final LorlevexFriendCircleListReply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvTime = getView(holder, R.id.tv_datetime);
        TextView tvNum = getView(holder, R.id.tv_number);

        tvTitle.setText(TextUtils.isEmpty(data.postName) ? "" : data.postName);
        // createDatetime is parsed with the date-only pattern and formatted back with the same
        // pattern, so only the year-month-day part is displayed.
        Date parse = CalendarUtil.parse(data.createDatetime, "yyyy-MM-dd");
        String dateTime = CalendarUtil.getDateTime(parse, "yyyy-MM-dd");

        tvTime.setText("" + dateTime);
        // A missing or empty view count is shown as "0" rather than left blank.
        tvNum.setText(TextUtils.isEmpty(data.pageView) ? "0" : data.pageView);
    }
}
