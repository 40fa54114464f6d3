/*
 * Lists public announcements with title, publish time to the minute and a read or unread icon.
 */
package app.adapter3;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.newebranch.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import com.pelvolin.frame.util.DateUtil;

public class PublicNoticeAdapter extends BaseRecyclerAdapter<OpenPublicReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_newebranch_open_public_list;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, OpenPublicReply.DataBean item) {
        TextView tv_name = getView(holder, R.id.tv_name);
        TextView tv_time = getView(holder, R.id.tv_time);
        tv_name.setText(item.announcementTitle);
        tv_time.setText(DateUtil.formatDate(item.publishTime, "yyyy-MM-dd HH:mm"));

        ImageView iv_icon = getView(holder, R.id.iv_status);
        // Only status 1 counts as read and every other value shows the unread icon; both branches
        // set the icon, so a recycled row never keeps the previous item's one.
        if (1 == item.status) {
            iv_icon.setImageResource(R.drawable.icon_status_read);
        } else {
            iv_icon.setImageResource(R.drawable.icon_status_unread);
        }
    }

}
