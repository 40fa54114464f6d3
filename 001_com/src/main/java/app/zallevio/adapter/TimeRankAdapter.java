/*
 * Binds study-hour ranking rows, showing each name and hour total. Each row is numbered from its
 * list position, and the row backgrounds alternate.
 */
package app.zallevio.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.dyjy.http.entity.TimeRankReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

//主要用于学时排行的适配
public class TimeRankAdapter extends BaseRecyclerAdapter<TimeRankReply.DataBean> {
	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.recycler_item_dyjy_time_rank;
	}

	@Override
	public void setUpData(CommonHolder holder, int position, int viewType, TimeRankReply.DataBean data) {
		ViewGroup linearLayout = getView(holder, R.id.ll_item);
		TextView tv_sign = getView(holder, R.id.tv_sign);
		TextView tv_name = getView(holder, R.id.tv_name);
		TextView tv_hour = getView(holder, R.id.tv_hour);
		tv_name.setText(data.nickName);
		tv_hour.setText(String.valueOf(data.hours));
		// The rank is the position plus one, and the int addition happens before the join with "",
		// so position 0 shows "1" and position 9 shows "10".
		tv_sign.setText(position + 1 + "");
		// Even positions (ranks 1, 3, 5 and so on) get the transparent background, and odd
		// positions get the gray one. Both branches set a background, so a reused holder never
		// keeps the previous row's stripe.
		if (position % 2 == 0) {//位置偶数
			linearLayout.setBackgroundResource(R.drawable.dyjy_curriculum_rank_tranparent_item_shape);
		} else {
			linearLayout.setBackgroundResource(R.drawable.dyjy_curriculum_rank_gray_item_shape);
		}
	}
}
