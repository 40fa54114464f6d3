/*
 * Searches short videos by keyword against the same list endpoint, 20 results per page, starting
 * from page 1. A search from the button or from the keyboard's search action checks the text,
 * resets paging and replaces the results; fetchResults moves page forward only after a full page
 * arrives. Tapping a result opens the player for a result with the loaded list, the position, the
 * page and the keyword in its From tag, and also saves the position in shared preferences. The
 * screen has no toolbar, so its own header is padded down by the status bar height.
 */
package com.pelvolin.lighthouse10.master.amodule.onlinevideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.ZEditTextWithClear;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listing.SmallVideoListAdapter;

import okhttp3.Response;

import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 搜索
 */
@ActivityParam(isShowToolBar = false)
public class SmallVideoSearchActivity extends BaseActivity
									  implements TextView.OnEditorActionListener, View.OnClickListener {

	private ZEditTextWithClear   searchEditText;

	private ImageView backButton;
	private TextView  searchButton;

	private SmallVideoListAdapter adapter;

	private ZRecyclerView recyclerView;
	/**
	 * One-based here, unlike the list screen; after each full page it already points at the next
	 * page to fetch.
	 */
	private int           page        = 1;
	/**
	 * Last searched keyword, kept for the player's From tag.
	 */
	private String        keyword;
	/**
	 * Single-slot holder for the tag returned by HttpHeaderUtil.post.
	 */
	private String[]      requestTag  = new String[1];

	private void initData() {
		searchEditText = getView(R.id.et_search);
		backButton = getView(R.id.iv_return);
		searchButton = getView(R.id.tv_search);
		recyclerView = getView(R.id.pullLoadMoreRecyclerView);

		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchEditText.setOnEditorActionListener(this);
		recyclerView.F(this, R.layout.view_pullrecycler_empty);
		recyclerView.K(false);
		recyclerView.L(false);
		recyclerView.I(false, 2);

	}


	private void applyStatusBarPadding() {
		final RelativeLayout headerContainer = getView(R.id.rl_header);
		final int headerTopPadding = ScreenUtil.getStatusBarHeight(this);
		headerContainer.setPadding(0, headerTopPadding, 0, 0);
		// Grows the header by the same amount, so the added padding does not eat into its content
		// area.
		headerContainer.getLayoutParams().height += headerTopPadding;
	}


	private void performSearch(View v) {
		String inputKeyword = searchEditText.getText()
											.toString();
		// Empty text shows a toast and leaves the previous results and paging as they were.
		if (inputKeyword.length() > 0) {
			keyword = inputKeyword;

			page = 1;
			recyclerView.setNoMore(false);

			// Type 0 makes the results replace the current list.
			fetchResults(0, keyword);


			//关闭软键盘
			KeyBoardUtil.closeKeybord(v.getContext(), v);
		}
		else {
			ToastUtil.toastShort("搜索关键字不能为空");
		}
	}

	public void fetchResults(final int type, String keyword) {
		Map<String, String> parms = new HashMap<>();
		parms.put("search_userId", UserSession.getUserId());
		parms.put("search_queryParam", keyword);
		parms.put("pagenum", page + "");
		parms.put("pagesize", "20");
		requestTag[0] = HttpHeaderUtil.post(ApiUrls.VIDEO_LIST, parms, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply reply) {
                showResults(reply.datalist, type == 0);

                final List<SmallVideoListReply.DatalistBean> dataList = reply.datalist;

                // A short page ends paging and a full one moves page forward: 20 items on page 1
                // sets page to 2, while 7 items stops. A null list does neither, so page stays and
                // paging stays open.
                if (dataList != null && dataList.size() < 20) {
                    recyclerView.setNoMore(true);
                }
                else {
                    ++page;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Page moves only on success, so here nothing needs rolling back and the base
                // handler always runs.
                super.onError(code, error);

                // Null still goes through showResults, so the adapter exists even after a failed
                // first search.
                showResults(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();

                recyclerView.W();
            }
        });
	}

	public void showResults(List<SmallVideoListReply.DatalistBean> datalist, boolean isRefresh) {
		if (adapter == null) {
			adapter = new SmallVideoListAdapter(mActivity);
			recyclerView.setAdapter(adapter);

			adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SmallVideoListReply.DatalistBean>() {
				@Override
				public void onItemClick(View view, final int position, SmallVideoListReply.DatalistBean data) {
					Intent intent = new Intent(mActivity, OnLineVideoActivity.class);
					Bundle bundle = new Bundle();
					ArrayList<SmallVideoListReply.DatalistBean> videos = adapter.getDatas();
					bundle.putParcelableArrayList("Data", videos);
					bundle.putInt("Position", position);
					// The position is also saved in shared preferences under VideoPosition,
					// besides the bundle.
					SPUtil.putInt("VideoPosition", position);
					bundle.putInt("Page", page);
					// The keyword is appended to the tag: for keyword cat, From becomes
					// SmallListSearchcat.
					bundle.putString("From", "SmallListSearch" + keyword);
					bundle.putBoolean("IS_HAVE_NEXT", !recyclerView.v());
					intent.putExtras(bundle);
					startActivityForResult(intent, 100);
				}
			});
		}

		if (isRefresh) {
			adapter.setDatas(datalist);
		}
		else {
			adapter.addDatas(datalist);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_search) {
			performSearch(v);
		}
		else if (id == R.id.iv_return) {
			mActivity.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_small_video_search);

		//适配状态栏的位置高度
		applyStatusBarPadding();

		initData();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the IME search action is handled and consumed; any other action returns false so
		// the default handling applies.
		final boolean isActionDown = actionId == EditorInfo.IME_ACTION_SEARCH;
		if (isActionDown) {
			performSearch(v);
			return true;
		}

		return false;
	}
}
