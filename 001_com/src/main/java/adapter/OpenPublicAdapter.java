/*
 * Shows each entry as a row with its announcement title, its publish time formatted as
 * year-month-day hour:minute, and a read or unread status icon.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.DateUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.OpenPublicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class OpenPublicAdapter extends BaseRecyclerAdapter<OpenPublicReply.DataBean> {

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.recycler_item_newebranch_open_public_list;
  }

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType,
      OpenPublicReply.DataBean bean) {
    final TextView tv_name = (TextView) getView(holder, R.id.tv_name);
    final TextView tv_time = (TextView) getView(holder, R.id.tv_time);

    tv_name.setText(bean.announcementTitle);
    tv_time.setText(DateUtil.formatDate(bean.publishTime, "yyyy-MM-dd HH:mm"));

    final ImageView iv_status = (ImageView) getView(holder, R.id.iv_status);
    // Only a status of exactly 1 counts as read; any other value, including 0, shows the unread
    // icon.
    iv_status.setImageResource(1 == bean.status ? R.drawable.icon_status_read :
        R.drawable.icon_status_unread);
  }
}
