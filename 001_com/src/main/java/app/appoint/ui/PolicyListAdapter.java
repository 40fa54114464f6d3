/*
 * Shows each policy entry as one line holding its title.
 */
package app.appoint.ui;

import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class PolicyListAdapter extends BaseRecyclerAdapter<PELRIREXHelpDynamicReply.DatalistBean> {


	@Override
	public void setUpData(final BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, final PELRIREXHelpDynamicReply.DatalistBean bean) {
		TextView tv_content = getView(holder, R.id.tv_content);

		tv_content.setText(bean.title);
		// Clears all four compound drawables on the text view, so the row shows only the title
		// text.
		tv_content.setCompoundDrawables(null, null, null, null);
	}


	@Override
	public int getItemLayoutId(int position) {
		return R.layout.item_appoint_first_policy;
	}
}
