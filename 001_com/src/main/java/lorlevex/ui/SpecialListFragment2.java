/*
 * Shows a paged list of special topics, filtered by a boolean status passed as an argument, with
 * pull-to-refresh and load-more. Refresh clears the rows and resets the page before requesting
 * page 0. Each reply either replaces or extends the rows, depending on whether it was page 0. The
 * reply's total count then decides whether paging stops. Tapping a row opens its detail screen.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import lorlevex.adapter.SpecialTopicAdapter;

import java.util.ArrayList;

import api3.LorlevexApiRequests;

import api3.LorlevexNavigator;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class SpecialListFragment2 extends BaseFragment {
	/**
	 * Read from the "status" argument in initView and sent with every list request.
	 */
	private boolean             status;
	private SpecialTopicAdapter adapter;
	private int                 pageIndex = 0;

	private ZRecyclerView recyclerView;

	public static SpecialListFragment2 newInstance(boolean status) {
		SpecialListFragment2 fragment = new SpecialListFragment2();
		Bundle               bundle   = new Bundle();
		bundle.putBoolean("status", status);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void createView(@Nullable Bundle savedInstanceState) {
		super.createView(savedInstanceState);
		initView();
	}

	@Override
	protected int getRootViewLayId() {
		return R.layout.fragment_lorlevex_myspecial;
	}

	private void initView() {

		// The argument is read here, so it is set before the first request that refreshWithPull
		// starts below.
		status = getArguments().getBoolean("status");
		recyclerView = getView(R.id.pullLoadMoreRecyclerView);
		recyclerView.setIsProceeConflict(true);//recyclerView与viewpager解决事件冲突
		recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.setIsProceeConflict(true);//recyclerView与viewpager解决事件冲突
		adapter = new SpecialTopicAdapter();
		recyclerView.setAdapter(adapter);
		// Passes the tapped row's data object to the detail screen.
		recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSpecialReply.DataBean>() {
			@Override
			public void onItemClick(View view, int position, LorlevexSpecialReply.DataBean data) {
				LorlevexNavigator.startSpecialDetail(getActivity(),data);
			}
		});
		recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Clears the rows at once, so old topics disappear before the new reply arrives.
				adapter.setDatas(new ArrayList<LorlevexSpecialReply.DataBean>());
				pageIndex = 0;
				recyclerView.setNoMore(false);
				requestSpecialList();
			}

			@Override
			public void onLoadMore() {
				requestSpecialList();
			}
		});
		// Runs the refresh path, so the first request asks for page 0 on an empty list.
		recyclerView.refreshWithPull();
	}

	private void requestSpecialList() {
		// Only pageIndex and status are sent; the page size is decided by the request.
		LorlevexApiRequests.getMySpecialList(status, pageIndex,new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {

			@Override
			public void onFinished() {
				super.onFinished();
				recyclerView.setPullLoadMoreCompleted();
			}
			@Override
			public void onSuccess(Response call, LorlevexSpecialReply middleData) {
				// Page 0 replaces the rows and later pages append to them, so pageIndex must be
				// reset before a refresh request.
				if (pageIndex == 0) {
					adapter.setDatas(middleData.datalist);
				}else {
					adapter.addDatas(middleData.datalist);
				}
				// With totalelements 25: if page 0 returns 10 rows, 10 < 25 and pageIndex becomes
				// 1; once the rows reach 25, no-more is set.
				if (adapter.getItemCount() >= 0 && adapter.getItemCount()>= middleData.totalelements) {
					recyclerView.setNoMore(true);
				}else {
					recyclerView.setNoMore(false);
					// Advances only while rows remain, so the next load-more asks for the
					// following page.
					pageIndex++;
				}
			}
		});
	}
}
