package adapter;

import android.widget.TextView;

import com.pelvolin.frame.util.DisplayUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通知公告
 * 首页小列表
 */
public class AnnouncementSmallAdapter extends BaseRecyclerAdapter<NewAnnouncementListReply.ListBean> {

  @Override
  public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, NewAnnouncementListReply.ListBean bean) {
    TextView tv_messge_1 = getView(holder, R.id.tv_messge_1);
    // Bullet and space go before the title, e.g. "• Title".
    tv_messge_1.setText("•" + " " + bean.announcementTitle);
    // The else branch clears the marker, because views are reused across rows and would otherwise
    // keep it.
    if (bean.isTop == 1) {
      tv_messge_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_new_brisanix_istop, 0);
      tv_messge_1.setCompoundDrawablePadding(DisplayUtil.dip2px(holder.itemView.getContext(), 5.0f));
    } else {
      tv_messge_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
  }

  @Override
  public int getItemLayoutId(int position) {
    return R.layout.recycler_item_newebranch_announcement_small;
  }
}
