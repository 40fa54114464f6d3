/*
 * Shows a ranked list of users with their study hours. Each row gets a 1-based rank taken from its
 * adapter position, the nickname, and the hours as formatted by HourFormatter. Row backgrounds
 * alternate by position.
 */
package app.adapter4;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.gbxx.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.util2.HourFormatter;

public class TimeRankAdapter extends BaseRecyclerAdapter<TimeRankReply.DataBean> {

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_dyjy_time_rank;
    }

    @Override
    public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, TimeRankReply.DataBean data) {
        ViewGroup llItem = getView(holder, R.id.ll_item);
        TextView tvSign = getView(holder, R.id.tv_sign);
        TextView tvName = getView(holder, R.id.tv_name);
        TextView tvHour = getView(holder, R.id.tv_hour);
        tvName.setText(data.nickName);
        tvHour.setText(HourFormatter.format(data.hours));
        // The rank is the position plus one, joined with "" so that the CharSequence overload of
        // setText is used rather than the int resource-id one. Position 0 shows "1".
        tvSign.setText((position + 1) + "");

        // Even positions (ranks 1, 3, 5) get the transparent shape and odd positions the gray one.
        // Both branches set a background, so a recycled row never keeps the shade of its previous
        // row.
        if (position % 2 == 0) {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
        } else {
            llItem.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
        }
    }
}
