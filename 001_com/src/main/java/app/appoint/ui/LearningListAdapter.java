/*
 * Lists entries with their title, team name and last update time, each copied straight from the
 * bean with no formatting or null checks.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 学习计划
 */
public class LearningListAdapter extends BaseRecyclerAdapter<PELRIREXLearlingBean.DatalistBean> {

    @Override
    public void setUpData(CommonHolder holder, int position, int itemViewType, PELRIREXLearlingBean.DatalistBean bean) {
        TextView mTitleTextView = getView(holder, R.id.tv_title);
        TextView mUsernameTextView = getView(holder, R.id.tv_username);
        TextView mUpdatetimeTextView = getView(holder, R.id.tv_time);

        mTitleTextView.setText(bean.title);
        mUsernameTextView.setText(bean.teamName);
        // lastUpdateDatetime is shown exactly as received, unlike the lists here that trim the
        // seconds.
        mUpdatetimeTextView.setText(bean.lastUpdateDatetime);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_learing_list;
    }
}
