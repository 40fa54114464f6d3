/*
 * Binds announcement list rows from NoticeListReply.ListBean items, all with one layout. Each row
 * shows the announcement title and its publish time.
 */
package app.adapter4;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeListReply;

import com.pelvolin.frame.util.DateUtil;

public class AnnouncementAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<NoticeListReply.ListBean> {

    @Override
    public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, int position, int type, NoticeListReply.ListBean bean) {


        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);

        tvName.setText(bean.announcementTitle);
        // The pattern gives year-month-day with a 24-hour time to the minute and no seconds.
        tvTime.setText(DateUtil.format(bean.publishTime, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.recycler_item_brisanix_announcement;
    }

}
