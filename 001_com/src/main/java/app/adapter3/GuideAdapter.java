/*
 * Shows guide announcements as a plain list, setting each row's title from getAnnouncementTitle;
 * every item uses one layout regardless of view type.
 */
package app.adapter3;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.http.entity.GuideBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GuideAdapter extends BaseRecyclerAdapter<GuideBean.DataBean> {
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_guide;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder viewHolder, final int position, final int viewType, final GuideBean.DataBean item) {

        TextView tvTitle = getView(viewHolder, R.id.tv_title);
        tvTitle.setText(item.getAnnouncementTitle());
    }
}
