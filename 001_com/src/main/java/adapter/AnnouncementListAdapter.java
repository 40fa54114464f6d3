package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.DisplayUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通知公告 列表适配器
 */
public class AnnouncementListAdapter extends BaseRecyclerAdapter<NewAnnouncementListReply.ListBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, NewAnnouncementListReply.ListBean bean) {
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_time = getView(holder, R.id.tv_time);
        ImageView iv_status = getView(holder, R.id.iv_status);
        tv_name.setText(bean.announcementTitle);
        tv_time.setText(DateUtil.format(bean.publishTime, "yyyy-MM-dd HH:mm"));
        // Any status other than 1 shows the unread icon.
        iv_status.setImageResource(1 == (bean.status) ? R.drawable.icon_status_read : R.drawable.icon_status_unread); //0是未读 1是已读
        // Both branches set the drawable, because a reused holder would otherwise keep the top
        // marker from an earlier row.
        if (bean.isTop == 1) {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
            // 5 dp is converted to pixels for the screen density, e.g. 15 px at 3x.
            tv_name.setCompoundDrawablePadding(DisplayUtil.dip2px(holder.itemView.getContext(), 5.0f));
        } else {
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_newebranch_announcement;
    }
}
