/*
 * Shows the announcement list 20 items per page, with pull-to-refresh and load-more. A refresh
 * resets mPage to 1 and replaces the adapter data; load-more appends the next page. After each
 * success the page counter advances only while fewer items are shown than the server's total
 * count; otherwise load-more is marked as finished. Tapping an item that has an id marks it read
 * locally and opens the detail screen with that item's fields. The pending list request is
 * cancelled when the activity is destroyed.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixAnnouncementListAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewAnnouncementListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class NewBrisaNixAnnouncementListActivity extends BaseActivity {

	private ZRecyclerView zRecyclerView;
	private int mPage = 1;
	private NewBrisaNixAnnouncementListAdapter mRecyclerViewAdapter;
	/**
	 * Holds the tag of the latest list request. There is only one slot, so each request overwrites
	 * it and onDestroy cancels only that one.
	 */
	private String[] requestTag = new String[1];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_new_branch_announcement_list);
		setToolbarTitle("通知公告");
		initRes();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends any running refresh or load-more indicator while the screen is not visible.
		zRecyclerView.setPullLoadMoreCompleted();
	}

	@Override
	public void onDestroy() {
		ZHttp.cancelRequest(requestTag);
		super.onDestroy();
	}

	private void initRes() {
		zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
		zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		zRecyclerView.setIsProceeConflict(true);
		zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				// Paging is reset and load-more re-enabled before page 1 is requested.
				mPage = 1;
				zRecyclerView.setNoMore(false);
				requestCourseResources(0);
			}

			@Override
			public void onLoadMore() {
				requestCourseResources(1);
			}
		});
		// Starts the first load through the same onRefresh path a user pull uses.
		zRecyclerView.refreshWithPull();

	}

	/**
	 * type 0 means refresh and replaces the list; any other value means load-more and appends. The
	 * page requested is the current mPage.
	 */
	public void requestCourseResources(final int type) {
		requestTag[0] = NewBrisaNixApiMgr.getAnnouncementList(mPage, 20, new ZResponse<NewAnnouncementListReply>(NewAnnouncementListReply.class) {

			@Override
			public void onSuccess(Response response, NewAnnouncementListReply resObj) {
				setDataToRecyclerView(resObj.data, type == 0);
				// Example with count 45: page 1 gives 20 items and mPage becomes 2; page 2 gives
				// 40 and mPage becomes 3; page 3 gives 45, which reaches count, so no-more is set
				// and mPage stays at 3.
				if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
					zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
				} else {
					mPage++;
				}
			}

			@Override
			public void onError(int code, String error) {
				super.onError(code, error);
				// Passing null still creates the adapter on a failed first load, so the list and
				// its empty view are set up.
				setDataToRecyclerView(null, type == 0);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				zRecyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	public void setDataToRecyclerView(List<NewAnnouncementListReply.ListBean> list, boolean clear) {
		// The adapter and its click listener are created once, on the first result, whether that
		// result succeeded or failed.
		if (mRecyclerViewAdapter == null) {
			mRecyclerViewAdapter = new NewBrisaNixAnnouncementListAdapter();
			zRecyclerView.setAdapter(mRecyclerViewAdapter);
			//点击事件
			mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewAnnouncementListReply.ListBean>() {
				@Override
				public void onItemClick(View covertView, int position, NewAnnouncementListReply.ListBean data) {
					if (!TextUtils.isEmpty(data.announcementId)) {
						//点击那条通知公告，那条通知公告变成已读状态
						data.status = 1;
						Bundle bundle = new Bundle();
						bundle.putString("id", data.announcementId);
						bundle.putString("announcementContent", data.announcementContent);
						bundle.putString("title", "通知公告详情");
						bundle.putString("announcementTitle", data.announcementTitle);
						bundle.putLong("publishTime", data.publishTime);
						// The detail screen receives the fields in a bundle stored under the key
						// "data".
						ActivityUtil.startActivity(mActivity, NewBrisaNixAnnouncementDetailActivity.class, "data", bundle);
						// Redraws the list so the item just changed to status 1 shows as read.
						mRecyclerViewAdapter.notifyDataSetChanged();
					}

				}
			});
		}
		if (clear) {
			mRecyclerViewAdapter.setDatas(list);
		} else {
			mRecyclerViewAdapter.addDatas(list);
		}
	}
}
