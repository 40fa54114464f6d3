/*
 * Binds announcement rows with the title and the publish time formatted as date and time.
 */
package com.pelvolin.lighthouse.gbxx.amodule.adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GBXXNoticeListAdapter extends BaseRecyclerAdapter<NoticeListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_brisanix_announcement;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NoticeListReply.ListBean data) {

        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);

        tvName.setText(data.announcementTitle);
        // The pattern gives a four-digit year, month and day, then the 24-hour time to the minute,
        // with no seconds.
        tvTime.setText(CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd HH:mm"));
    }
}
