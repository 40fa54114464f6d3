package reader.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class MagazineBookAdapter2 extends BaseRecyclerAdapter<ReaderResourceInfo> {
	@Override
	public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ReaderResourceInfo item) {
		Context mContext = holder.itemView.getContext();

		ImageView iv_bookcover = getView(holder, R.id.iv_bookcover);
		TextView tv_name = getView(holder, R.id.tv_name);
		TextView tv_issue_name = getView(holder, R.id.tv_issue_name);
		TextView tv_collect = getView(holder, R.id.tv_collect);

		ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);

		tv_name.setText(item.resourceName);
		tv_issue_name.setText(item.issueName);

		tv_collect.setVisibility(View.GONE);

		iv_bookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 10)
				* 6) / 3;
		iv_bookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 10)
				* 6) / 3
				* 155 / 120;
		tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(mContext, 10)
				* 6) / 3;


	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.view_magazine_or_book_item;
	}
}
