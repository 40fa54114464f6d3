/*
 * Shows a paged list of short videos for the signed-in user, fetched 20 at a time from the video
 * list endpoint. Pull-to-refresh resets page to 0 and replaces the adapter data, while load-more
 * increments page and appends; loadPage reads the shared page field, so it must be set before each
 * call. Tapping an item opens the player for a result, passing the whole loaded list, the tapped
 * position and the current page. On RESULT_OK the returned list, page and position replace the
 * local ones, and the returned ids are posted to the report endpoint. The toolbar's right button
 * opens the search screen.
 */
package com.pelvolin.lighthouse10.master.amodule.onlinevideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.amodule.bangyang.activity.FXBYActivity;
import com.pelvolin.lighthouse10.master.http.entity.SmallVideoListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;

import api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listing.SmallVideoListAdapter;

import okhttp3.Response;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 描述：小视频列表
 */
public class SmallVideoListActivity extends BaseActivity {

	private ZRecyclerView        recyclerView;
	private SmallVideoListAdapter adapter;
	private Button               findByButton;

	/**
	 * Zero-based page index shared by refresh, load-more, the player hand-off and the player's
	 * result; loadPage takes it from here rather than as an argument.
	 */
	private int page = 0;    //当前加载到第几页，默认从第0页加载


	private String title;

	private void initRes() {
		recyclerView = getView(R.id.pullLoadMoreRecyclerView);
		findByButton = getView(R.id.find_by);


		recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.I(false, 2);
		recyclerView.L(false);


		recyclerView.V(new ZRecyclerView.d_2() {
			@Override
			public void onRefresh() {
				// Reset before loading so that the request sends pagenum 0 and the result replaces
				// the list instead of being appended.
				page = 0;
				recyclerView.setNoMore(false);

				loadPage(0);
			}


			@Override
			public void onLoadMore() {
				// Advanced before the call because loadPage reads page; type 1 makes the result
				// append.
				page += 1;
				loadPage(1);
			}
		});

		recyclerView.A();


		findByButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, FXBYActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}


	/**
	 * Sends the ids string returned by the player as a form field; the reply body is not used.
	 */
	private void reportIds(String ids) {
		Map<String, String> parms = new HashMap<>();
		parms.put("ids", ids);
		RequestHelper.postMapForm(ApiUrls.VIDEO_REPORT, parms, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {


			@Override
			public void onSuccess(Response response, BaseReplyBeanMaster2 baseReplyBeanMaster2) {

			}
		});
	}


	/**
	 * A type of 0 replaces the list and any other value appends to it; the page number is taken
	 * from the page field.
	 */
	public void loadPage(final int type) {
		Map<String, String> parms = new HashMap<>();
		parms.put("pagenum", page + "");
		parms.put("pagesize", "20");
		parms.put("search_userId", UserSession.getUserId());
		HttpHeaderUtil.post(ApiUrls.VIDEO_LIST, parms, new ZResponse<SmallVideoListReply>(SmallVideoListReply.class) {
            @Override
            public void onSuccess(Response response, SmallVideoListReply reply) {
                updateList(reply.datalist, type == 0);

                // Ends load-more once the server's page index reaches the last page: with
                // totalpages 3, pagenum 2 gives 2 <= 2 and paging stops, while pagenum 1 keeps it
                // open.
                if ((reply.totalpages - 1) <= reply.pagenum) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                // The base error handling runs only when there is error text.
                if (!TextUtils.isEmpty(error)) {
                    super.onError(code, error);
                }

                // Still goes through updateList with null, so the adapter and its click handler
                // exist even if the first load fails.
                updateList(null, type == 0);
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (type == 1 && page > 0) {
                    page -= 1;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
	}


	/**
	 * Builds the adapter and its item-click handler on the first result, then either replaces the
	 * data (refresh) or appends it (load-more).
	 */
	public void updateList(List<SmallVideoListReply.DatalistBean> datalist, boolean isRefresh) {
		if (adapter == null) {
			adapter = new SmallVideoListAdapter(mActivity);
			recyclerView.setAdapter(adapter);

			adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SmallVideoListReply.DatalistBean>() {
				@Override
				public void onItemClick(View view, final int position, SmallVideoListReply.DatalistBean data) {

					// Raises the local play count and redraws so the tapped row shows the new
					// count at once.
					data.playNum++;
					adapter.notifyDataSetChanged();

					Intent intent = new Intent(SmallVideoListActivity.this, OnLineVideoActivity.class);
					Bundle bundle = new Bundle();
					ArrayList<SmallVideoListReply.DatalistBean> videos = adapter.getDatas();
					bundle.putParcelableArrayList("Data", videos);
					bundle.putInt("Position", position);
					bundle.putInt("Page", page);
					bundle.putString("From", "SmallList");
					bundle.putBoolean("IS_HAVE_NEXT", !recyclerView.v());
					intent.putExtras(bundle);
					// Request code 100 is the one matched in onActivityResult.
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 100) && (resultCode == Activity.RESULT_OK)) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				ArrayList<SmallVideoListReply.DatalistBean> videoInfoList = bundle.getParcelableArrayList("Data");
				// An empty returned list keeps the current items; a non-empty one replaces them.
				if (!videoInfoList.isEmpty()) {
					adapter.getDatas()
						   .clear();
					adapter.setDatas(videoInfoList);
				}

				// Takes the player's page so the next load-more continues from the page it
				// reports.
				page = bundle.getInt("Page");
				int pos = bundle.getInt("Position");

				String ids = bundle.getString("ids");
				reportIds(ids);

				// Scrolls back to the position the player reports.
				recyclerView.getLayoutManager()
							.scrollToPosition(pos);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_small_video_list);


		title = getIntent().getStringExtra("title");

		setToolbarTitle(StringUtils.isEmpty(title) ? "" : title);
		setToolbarRightBtnCompoundDrawableRight(R.drawable.btn_search);

		initRes();


		AnalyticsReporter.clearModuleVisit("");
		// Hidden right after initRes wired its click handler.
		findByButton.setVisibility(View.GONE);

	}

	@Override
	protected void onDestroy() {
		AnalyticsReporter.reportModuleVisitById(this, "", "");
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Redraws the rows on return, for example to show play counts raised in onItemClick.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onStop() {
		super.onStop();
		recyclerView.W();
	}


	@Override
	protected void onToolBarRightBtnClick() {
		super.onToolBarRightBtnClick();
		ActivityUtil.startActivity(mActivity, SmallVideoSearchActivity.class);
	}
}
