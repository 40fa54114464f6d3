/*
 * Binds team entries into recycler_item_notice_state rows, each showing only the team's name.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXAddApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 通知状态
 */

public class NoticeStateAdapter extends BaseRecyclerAdapter<PELRIREXAddApply.MsgTeamsBean> {

    private boolean editable;

    public NoticeStateAdapter(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, PELRIREXAddApply.MsgTeamsBean pelrirexNoticeListBean) {
        TextView name = getView(holder, R.id.tv_title);
        // The empty-string prefix turns a null team name into the text "null" instead of passing
        // null to setText.
        name.setText("" + pelrirexNoticeListBean.teamNameX);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_notice_state;
    }
}
