package reader.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.content.ListeningLauncher;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import app.reader.BookstoreFragment;
import app.reader.WellChooseFragment;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.List;

public class WellChooseAdapter extends BaseRecyclerAdapter<List<ReaderResourceInfo>> {
	private Activity         activity;
	private WellChooseFragment fragment;

	public WellChooseAdapter(WellChooseFragment fragment, Activity activity) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.recycler_item_well_choose_list;
	}

	@Override
	public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final List<ReaderResourceInfo> item) {
		TextView tv_type = getView(holder, R.id.tv_type);
		TextView tv_more = getView(holder, R.id.tv_more);
		LinearLayout ll_top_layout = getView(holder, R.id.ll_top_layout);
		LinearLayout ll_bottom_layout = getView(holder, R.id.ll_bottom_layout);

		if (position == 0) {
			tv_type.setText("");
		} else if (position == 1) {
			tv_type.setText("");
		}

		ll_top_layout.removeAllViews();
		ll_bottom_layout.removeAllViews();

		//绑定
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		layoutParams.rightMargin = DisplayUtil.dip2px(activity, 2);

		if (item != null) {
			for (int i = 0; i < item.size(); i++) {
				LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.view_magazine_or_book_item, null);

				ImageView iv_bookcover = (ImageView) itemLayout.findViewById(R.id.iv_bookcover);
				iv_bookcover.getLayoutParams().width = (ScreenUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 10)
						* 6) / 3;
				iv_bookcover.getLayoutParams().height = (ScreenUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 10)
						* 6) / 3
						* 155 / 120;
				TextView tv_name = (TextView) itemLayout.findViewById(R.id.tv_name);
				tv_name.getLayoutParams().width = (ScreenUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 10)
						* 6) / 3;
				TextView tv_issue_name = (TextView) itemLayout.findViewById(R.id.tv_issue_name);
				TextView tv_collect = (TextView) itemLayout.findViewById(R.id.tv_collect);

				ImageLoaderUtils.displayImage(holder.itemView.getContext(), item.get(i).originalCover, iv_bookcover, R.drawable.bg_reader_list_loading);

				tv_name.setText(item.get(i).resourceName);
				tv_issue_name.setText(item.get(i).issueName);

				tv_collect.setVisibility(View.GONE);

				final int finalI = i;
				iv_bookcover.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ListeningLauncher.openListeningWeb(v.getContext(), "" + item.get(finalI).id);
					}
				});

				if (i <= 2) {
					ll_top_layout.addView(itemLayout, layoutParams);
				} else if (i >= 3 && i <= 5) {
					ll_bottom_layout.addView(itemLayout, layoutParams);
				}
			}
		}

		//更多
		tv_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BookstoreFragment parentFragment = (BookstoreFragment)getFragment(WellChooseAdapter.this).getParentFragment();
				parentFragment.setCurrentPage(position + 1);      //跳转tab
			}
		});
	}

	static WellChooseFragment getFragment(WellChooseAdapter wellChooseAdapter) {
		return wellChooseAdapter.fragment;
	}


}
