package reader.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.ResourceListActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

public class ResourceListAdapter extends BaseRecyclerAdapter<ReaderResourceInfo> {
	private int displayType;

	public ResourceListAdapter(int displayType) {
		this.displayType = displayType;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		if (viewType == 0) {
			return R.layout.recycler_item_reader_main_title;
		} else {
			return displayType == 0 ? R.layout.recycler_item_reader_resourcelist : R.layout.recycler_item_reader_resourcegrid;
		}
	}

	@Override
	public void setUpData(BaseRecyclerAdapter.CommonHolder holder, int position, int viewType, ReaderResourceInfo info) {
		if (viewType == 0) {
			TextView tv_title_name = getView(holder, R.id.tv_title_name);
			TextView tv_title_more = getView(holder, R.id.tv_title_more);
			//设置标题
			tv_title_name.setText(info.resourceName);
			tv_title_more.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(holder.itemView.getContext(), ResourceListActivity.class);
					intent.putExtra("resource_type", info.resourceType);
					holder.itemView.getContext().startActivity(intent);
				}
			});
		} else {
			int imgHeight = 0;
			if (displayType == 1) {
				imgHeight = (int) ((((ScreenUtil.getScreenWidth(holder.itemView.getContext())) - DisplayUtil.dip2px(holder.itemView.getContext(), 30)) / 4) * 1.3);
			}

			ImageView iv_bookcover = getView(holder, R.id.iv_bookcover);

			if (iv_bookcover != null && displayType == 1) {
				iv_bookcover.getLayoutParams().height = imgHeight;
			}

			TextView tv_name = getView(holder, R.id.tv_name);
			TextView tv_issue_name = getView(holder, R.id.tv_issue_name);

			//期刊名
			if (!TextUtils.isEmpty(info.issueName)) {
				tv_issue_name.setVisibility(View.VISIBLE);
				tv_issue_name.setText(info.issueName);
			} else {
				tv_issue_name.setVisibility(View.GONE);
			}
			tv_name.setText(info.resourceName);

			if (!TextUtils.isEmpty(info.originalCover)) {
				ImageLoaderUtils.displayImage(holder.itemView.getContext(), info.originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);
			} else {
				String imgUrl = "";
				imgUrl += info.resourceCode + "/" + info.issueNo + "/jpg/pages_1.jpg";
				ImageLoaderUtils.displayImage(holder.itemView.getContext(), imgUrl, iv_bookcover, R.drawable.bg_reader_list_loading);
			}
		}
	}

	@Override
	public int getGridItemSpanCount(int position, int viewType) {
		ReaderResourceInfo item = getItem(position);
		return item.isTitle ? 0 : 1;
	}

	@Override
	public int getItemViewType(int position) {
		ReaderResourceInfo item = getItem(position);
		return item.isTitle ? 0 : 1;
	}
}
