/*
 * Binds announcement rows: the title, the publish time formatted to the minute, a read or unread
 * icon taken from status, and a pin icon beside the title when the item is marked top.
 */
package com.pelvolin.lighthouse.beijing.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 公告列表adapter
 */
public class BJEBranchAnnouncementListAdapter extends BaseRecyclerAdapter<NewAnnouncementListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_announcement;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, NewAnnouncementListReply.ListBean data) {
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        ImageView ivStatus = getView(holder, R.id.iv_status);

        tvName.setText(data.announcementTitle);
        tvTime.setText(CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd HH:mm"));
        // Only status 1 shows the read icon; any other value, including 0, shows unread.
        ivStatus.setImageResource(1 == data.status ? R.drawable.icon_status_read : R.drawable.icon_status_unread);

        // When isTop is 1, the pin drawable is placed right of the title with a 5dp gap; the else
        // branch clears all compound drawables, because a recycled holder may still carry the pin
        // from an earlier top item.
        if( 1 == data.isTop){
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_new_brisanix_istop,0);
            tvName.setCompoundDrawablePadding(DisplayUtil.dip2px(holder.viewParent.getContext(),5));
        }else{
            tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }
}
