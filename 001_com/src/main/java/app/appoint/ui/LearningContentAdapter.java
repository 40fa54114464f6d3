/*
 * Shows each item as a single item_appoint_learing row whose tv_content view holds only the title.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class LearningContentAdapter extends BaseRecyclerAdapter<PELRIREXLearlingBean.DatalistBean> {
    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, PELRIREXLearlingBean.DatalistBean bean) {
        TextView mContentTextView = getView(holder, R.id.tv_content);
        // A null title leaves the view empty, because TextView.setText treats null as empty text.
        mContentTextView.setText(bean.title);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_learing;
    }
}
