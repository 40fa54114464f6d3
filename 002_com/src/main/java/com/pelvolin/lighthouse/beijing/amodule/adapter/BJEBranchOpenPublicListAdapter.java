/*
 * Binds announcement rows, showing each one's title, its publish time and a read or unread icon
 * chosen from its status.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 描述： 北京E支部党务公开列表
 */
public class BJEBranchOpenPublicListAdapter extends BaseRecyclerAdapter<OpenPublicReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_open_public_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, OpenPublicReply.DataBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        tvName.setText(data.announcementTitle);
        // publishTime is formatted to minute precision, for example "2020-01-05 09:30".
        tvTime.setText(CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd HH:mm"));
        ImageView iv = getView(holder, R.id.iv_status);
        // Only status 1 shows the read icon. Any other value, including 0 or unknown codes, shows
        // unread.
        iv.setImageResource(1 == data.status ? R.drawable.icon_status_read : R.drawable.icon_status_unread);
    }
}
