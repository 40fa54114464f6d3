/*
 * Binds announcement summaries to list rows: the title, the publish time formatted to the minute,
 * a read or unread status icon, and a pinned marker when the item is flagged as top.
 */
package app.adapter3;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AnnouncementListAdapter extends BaseRecyclerAdapter<NewAnnouncementListReply.ListBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_announcement;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, NewAnnouncementListReply.ListBean item) {
        TextView name = getView(holder, R.id.tv_name);
        TextView time = getView(holder, R.id.tv_time);
        ImageView iv_status = getView(holder, R.id.iv_status);
        name.setText(item.announcementTitle);
        time.setText(DateUtil.format(item.publishTime, "yyyy-MM-dd HH:mm"));
        // Only status 1 counts as read; 0 or any other value shows the unread icon.
        iv_status.setImageResource(1 == item.status ? R.drawable.icon_status_read : R.drawable.icon_status_unread);
        if (item.isTop == 1) {
            // 置顶标记显示在标题右侧
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
            // Leaves a 5 dp gap, converted to pixels for the device, between the title and the
            // marker.
            name.setCompoundDrawablePadding(DisplayUtil.dip2px(holder.viewParent.getContext(), 5));
        } else {
            // Clears the marker explicitly because rows are recycled; a row last used by a pinned
            // item would otherwise keep it.
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

}
