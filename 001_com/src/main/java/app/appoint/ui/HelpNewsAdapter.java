/*
 * Lists help news items, filling in the title, the type label from type_dict (placed in the
 * tv_username view) and the release time.
 */
package app.appoint.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class HelpNewsAdapter extends BaseRecyclerAdapter<PELRIREXHelpDynamicReply.DatalistBean> {
    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, PELRIREXHelpDynamicReply.DatalistBean bean) {

        TextView tv_title = getView(holder, R.id.tv_title);
        TextView tv_type = getView(holder, R.id.tv_username);
        TextView tv_time = getView(holder, R.id.tv_time);

        tv_title.setText(bean.title);
        tv_type.setText(bean.type_dict);
        // A null or empty releaseTime is replaced by an empty string, so the time view is cleared
        // rather than left with earlier text.
        tv_time.setText(TextUtils.isEmpty(bean.releaseTime) ? "" : bean.releaseTime);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_help_news_list;
    }
}
