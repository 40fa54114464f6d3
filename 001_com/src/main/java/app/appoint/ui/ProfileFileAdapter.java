/*
 * Supplies the item_appoint_profile row layout for a recycler list whose items are plain strings,
 * using the same layout for every view type.
 */
package app.appoint.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ProfileFileAdapter extends BaseRecyclerAdapter<String> {


    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, String b) {
        ImageView icon = getView(holder, R.id.iv_icon);
        TextView name = getView(holder, R.id.tv_name);
        TextView size = getView(holder, R.id.tv_size);
        final TextView preview = getView(holder, R.id.tv_prview);
        final TextView del = getView(holder, R.id.tv_del);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_profile;
    }
}
