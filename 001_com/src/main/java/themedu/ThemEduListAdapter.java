/*
 * Fills every row of the list from a single layout, whatever the view type. setUpData looks up the
 * four TextViews through the holder on each bind and writes the item's values into them.
 */
package themedu;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ThemEduApply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

/**
 * 主题教育列表：每行显示标题、所属组织、创建时间和状态（状态文字与颜色取自 DataBean）
 */
public class ThemEduListAdapter extends BaseRecyclerAdapter<ThemEduApply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_themedu_list;
    }

    @Override
    public void setUpData(CommonHolder holder, int position, int viewType, ThemEduApply.DataBean data) {
        TextView tvTitle = getView(holder, R.id.tv_title);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvTime = getView(holder, R.id.tv_time);
        TextView tvState = getView(holder, R.id.tv_state);

        tvTitle.setText(data.title);
        tvName.setText(data.teamName);
        tvTime.setText(data.getCreateDatetime());
        tvState.setText(data.getState());
        // The colour is set again on every bind, so a reused row never keeps the previous item's
        // state colour.
        tvState.setTextColor(data.getStateColor());
    }
}
