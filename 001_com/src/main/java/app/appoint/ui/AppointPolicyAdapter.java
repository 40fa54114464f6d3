/*
 * Binds notice list entries into item_appoint_first_policy rows, showing each title with a
 * read-marker drawable beside unread entries.
 */
package app.appoint.ui;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class AppointPolicyAdapter extends BaseRecyclerAdapter<PELRIREXNoticeListBean.DatalistBean> {

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final PELRIREXNoticeListBean.DatalistBean datalistBean) {
        TextView content = getView(holder, R.id.tv_content);
        content.setText(datalistBean.title);
        Drawable read = holder.itemView.getContext().getResources().getDrawable(R.drawable.appoint_read);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        read.setBounds(0, 0, read.getMinimumWidth(), read.getMinimumHeight());
        // readStatus 0 puts the marker on the left, and any other value clears it, so a recycled
        // row drops a previous marker.
        if (datalistBean.readStatus == 0) {
            content.setCompoundDrawables(read, null, null, null);
        } else {
            content.setCompoundDrawables(null, null, null, null);
        }

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_first_policy;
    }
}
