/*
 * Binds each news entry to a row. The title fills the name view, and the time view shows the
 * entry's source, or a fixed label when the entry has none.
 */
package adapters;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.NewsBean;

public class NewsItemAdapter extends com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter<NewsBean> {
	
	@Override
	public void setUpData(com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.CommonHolder holder, int position, int itemType, NewsBean newsBean) {
		TextView tv_name = (TextView) getView(holder, R.id.tv_name);
		TextView tv_time = (TextView) getView(holder, R.id.tv_time);
		tv_name.setText(newsBean.title);
		tv_time.setText(newsBean.date_time);
		// A null origin and an empty origin are handled the same way, and the text set here
		// replaces the date written just above.
		if (newsBean.origin == null || "".equals(newsBean.origin)) {
			tv_time.setText("灯塔-党建在线 ");
		}
		else{
			tv_time.setText(newsBean.origin);
		}
	}
	
	
	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.recycler_item_zcfgk_news;
	}
}
