/*
 * Binds each guide entry to a recycler row by setting only its announcement title on the tv_title
 * view.
 */
package adapter;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.entity.GuideBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class GuideAdapter extends BaseRecyclerAdapter<GuideBean.DataBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, GuideBean.DataBean item) {
        ((TextView) getView(holder, R.id.tv_title)).setText(item.getAnnouncementTitle());
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_new_brisanix_guide;
    }

}
