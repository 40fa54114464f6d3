/*
 * Binds announcement items to rows showing the title, the publish time formatted as yyyy-MM-dd
 * HH:mm, a read or unread status icon, and a pin icon for items marked as top.
 */
package com.pelvolin.lighthouse.newebranch.amodule.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class NewBrisaNixAnnouncementListAdapter extends BaseRecyclerAdapter<NewAnnouncementListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_announcement;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, NewAnnouncementListReply.ListBean data) {

        TextView tv_name = (TextView) getView(holder, R.id.tv_name);
        TextView tv_time = (TextView) getView(holder, R.id.tv_time);
        ImageView iv_status = (ImageView) getView(holder, R.id.iv_status);

        tv_name.setText(data.announcementTitle);
        tv_time.setText(CalendarUtil.getDateTime(data.publishTime, "yyyy-MM-dd HH:mm"));
        // Only status 1 shows the read icon; any other value shows unread.
        iv_status.setImageResource(1 == data.status ? R.drawable.icon_status_read : R.drawable.icon_status_unread);

        // Pinned items (isTop 1) get an icon to the right of the title, with 5 dp of padding
        // converted to pixels. Other rows clear all compound drawables, since a recycled row may
        // still carry the pin icon.
        if (data.isTop == 1) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
            tv_name.setCompoundDrawablePadding(DisplayUtil.dip2px(holder.viewParent.getContext(), 5));
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

}
