/*
 * Binds entries to item_appoint_longterm rows showing the title, release time and team name, with
 * the tv_state tag shown only for drafts.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.pelrirex.http.entity.SolicitationReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 委任监督
 */
public class SolicitationAdapter extends BaseRecyclerAdapter<SolicitationReply.SolicitationBean> {
    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, SolicitationReply.SolicitationBean bean) {
        TextView mTitleTextView = getView(holder, R.id.tv_title);
        TextView mTagTextView = getView(holder, R.id.tv_state);
        TextView mContentTextView = getView(holder, R.id.tv_content);
        TextView mTimeTextView = getView(holder, R.id.tv_time);
        // The tag is shown only when status is exactly DRAFT and hidden otherwise, so a reused row
        // never carries the tag over. status must be non-null because equals is called on it.
        if (bean.status.equals("DRAFT")) {
            mTagTextView.setVisibility(android.view.View.VISIBLE);
        } else {
            mTagTextView.setVisibility(android.view.View.GONE);
        }
        mTitleTextView.setText(bean.title);
        mTimeTextView.setText(bean.releaseTime);
        mContentTextView.setText(bean.teamName);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_appoint_longterm;
    }
}
