/*
 * Recycler adapter over plain strings that inflates item_appoint_first_job rows and looks up the
 * content and time text views for each bound position.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointFirstJobAdapter extends BaseRecyclerAdapter<String> {
    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, String s) {
        TextView mContentTextView = getView(holder, R.id.tv_content);
        TextView mTimeTextView = getView(holder, R.id.tv_time);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // One layout serves every view type, so viewType is ignored.
        return R.layout.item_appoint_first_job;
    }
}
