/*
 * Search screen for short videos: the user types a keyword and the results fill a
 * pull-to-load-more list. The search button and the keyboard's search action both go through
 * search(). That method checks the text, stores it in keyword, resets pageNum to 1 and calls
 * loadPage. loadPage posts the query with a SmallVideoSearchCallback built around this activity.
 * setResults builds the adapter on first use and then either replaces or appends rows.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.module.data.UserSession;
import com.pelvolin.lighthouse.module.view.video.adapter.VideoListAdapter;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ActivityParam(isShowToolBar = false)
public class SmallVideoSearchActivity extends BaseActivity implements TextView.OnEditorActionListener
		, View.OnClickListener {

	ZRecyclerView  recyclerView;
	VideoListAdapter adapter;
	/**
	 * Sent as the pagenum request parameter; it starts at 1, and search() sets it back to 1 for
	 * each new keyword.
	 */
	int            pageNum = 1;
	private ZEditTextWithClear searchEdit;
	private ImageView          ivReturn;
	private TextView           tvSearch;
	/**
	 * Holds the last non-empty query accepted by search(), so later page loads can reuse it.
	 */
	String keyword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_video_search);
		initHeader();

		initViews();
	}

	private void initViews() {
		searchEdit = findView(R.id.et_search);
		ivReturn = findView(R.id.iv_return);
		tvSearch = findView(R.id.tv_search);
		recyclerView = findView(R.id.pullLoadMoreRecyclerView);

		ivReturn.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(this);

		recyclerView.a(this, R.layout.view_pullrecycler_empty);
		recyclerView.b(false);
		recyclerView.c(false);
	}

	private void initHeader() {
		RelativeLayout rlHeader = findView(R.id.rl_header);
		int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
		rlHeader.setPadding(0, statusBarHeight, 0, 0);
		// The header grows by the same amount as its top padding, so its content keeps its
		// original height below the status bar. For example, a 48px header with a 24px status bar
		// becomes 72px, with the content in the bottom 48px.
		rlHeader.getLayoutParams().height += statusBarHeight;
	}

	private void search(View v) {
		String s = searchEdit.getText().toString();
		// Only the length is checked, so whitespace-only text still triggers a request. Empty text
		// only shows a toast and sends nothing.
		if (s.length() > 0) {
			keyword = s;
			pageNum = 1;
			// Clears any end-of-list state left by the previous keyword so the new result set can
			// load further pages.
			recyclerView.setNoMore(false);
			// The 0 is handed to the callback only; the pagenum actually sent comes from the
			// pageNum field.
			loadPage(0, keyword);
			ViewUtil.hideKeyboard(v.getContext(), v);
		} else {
			ToastUtil.show("搜索关键字不能为空");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_return:
				activity.onBackPressed();
				break;

			case R.id.tv_search:
				search(v);
				break;
		}
	}


	/**
	 * Single slot for the handle returned by HttpHeaderUtil.post; each loadPage call overwrites
	 * it.
	 */
	private String[] requests = new String[1];

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the search action. Any other IME action returns false and keeps
		// its default handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			search(v);
			return true;
		}
		return false;
	}


	public void loadPage(int initPage, String keyword) {
		String url = "https://s.party-portal.example/wsapi/coursemanage/app_query";
		Map<String, String> params = new HashMap();
		params.put("search_userId", UserSession.getUserId());
		params.put("search_queryParam", keyword);

		params.put("pagenum", pageNum + "");
		// Page size is fixed at 20, so pagenum 1 asks for the first 20 matches.
		params.put("pagesize", 20 + "");

		requests[0] = HttpHeaderUtil.post(url, params, new SmallVideoSearchCallback(this, SmallVideoListReply.class, initPage));
	}


	public void setResults(List<SmallVideoListReply.DatalistBean> datalistBeans, boolean isLoadMore) {
		// The adapter and its item click listener are set up once, on the first batch of results.
		if (adapter == null) {
			adapter = new VideoListAdapter(activity);
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new SmallVideoItemClickListener(this));
		}
		// Load-more results are appended; anything else replaces the list, so a new keyword clears
		// the old results.
		if (isLoadMore) {
			adapter.addData(datalistBeans);
		} else {
			adapter.setData(datalistBeans);
		}

	}
}
