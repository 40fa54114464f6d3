/*
 * Shows the branch's study notes from ApiUrls.STUDY_NOTE_LIST in a list with pull refresh and
 * load-more, and reloads it when a RefreshEvent arrives on EventBus. Registration in onCreate and
 * unregistration in onDestroy limit event delivery to the fragment's lifetime. Tapping a note
 * opens a detail screen with its fields, and the push icon opens a screen for posting. No page
 * size is sent. The end of the list is marked only when a page comes back empty.
 */
package app.brisanix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPushStudyActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewStudyNotesReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.ExperienceAdapter;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.frame.http.response.ZResponse;
import brisanix.ApiUrls;
import brisanix.RefreshEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

/**
 * 新e支部学习笔记
 */
public class StudyNotesFragment extends BaseFrameFrag implements View.OnClickListener {

	private ZRecyclerView recyclerView;
	private ExperienceAdapter adapter;
	/**
	 * One-based page number. onLoadMore increments it before requesting, and a failed load-more
	 * decrements it.
	 */
	private int page = 1;
	private ImageView pushButton;

	public static StudyNotesFragment newInstance() {
		return new StudyNotesFragment();
	}

	private void initViews() {
		recyclerView = getView(R.id.zrecyclerview);
		pushButton = getView(R.id.iv_new_push);
		pushButton.setOnClickListener(this);
		initRecyclerView();
	}

	private void initRecyclerView() {
		recyclerView.setIsProceeConflict(true);
		recyclerView.setIsLoadMoreEnabled(true);
		recyclerView.setIsShowNoMore(true);
		recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Increments first so that pageNo carries the next page, for example 2 after the
				// first load.
				page++;
				getDataFromServer(1);
			}

			@Override
			public void onRefresh() {
				page = 1;
				recyclerView.setNoMore(false);
				getDataFromServer(0);
			}
		});

		recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<NewStudyNotesReply.DataBean>() {
			@Override
			public void onItemClick(View view, int position, NewStudyNotesReply.DataBean data) {
				// The detail screen receives the author, note id, title and content. The content
				// goes through HtmlUtil.fromHtml first.
				Intent intent = new Intent(mActivity, NewBrisanixStudyDetailsActivity.class);
				intent.putExtra("createby", data.createBy);
				intent.putExtra("id", data.experienceId);
				intent.putExtra("title", data.experienceTitle);
				intent.putExtra("content", HtmlUtil.fromHtml(data.experienceContent));
				startActivity(intent);
			}
		});
	}

	@Override
	protected int getRootViewLayId() {
		return R.layout.fragment_new_brisanix_note_list;
	}

	@Override
	protected void createView(@Nullable Bundle savedInstanceState) {
		super.createView(savedInstanceState);
		initViews();
	}

	/**
	 * Handles RefreshEvent on the main thread. The reload is skipped when recyclerView.isRefreshing() returns
	 * true.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dataRefresh(final RefreshEvent event) {
		// Reloading goes through refreshWithPull and so through onRefresh, which means an event
		// always restarts at page 1 and replaces the rows.
		if (!recyclerView.isRefreshing())
			recyclerView.refreshWithPull();
	}

	/**
	 * 加载信息
	 */
	public void getDataFromServer(final int mode) {

		// Only branchId and pageNo are sent. Page size is left to the server.
		Map<String, String> params = new HashMap<>();
		params.put("branchId", UserSession.getBranchId());
		params.put("pageNo", String.valueOf(page));

		HttpHeaderUtil.postJson(ApiUrls.STUDY_NOTE_LIST, params, new ZResponse<NewStudyNotesReply>(NewStudyNotesReply.class) {

			@Override
			public void onSuccess(Response response, final NewStudyNotesReply noticeReply) {
				updateList(mode == 0, noticeReply.data);
				//如果没有数据
				if (noticeReply.data != null && noticeReply.data.isEmpty()) {
					recyclerView.setNoMore(true);
				}
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				// Rolls page back only for load-more, so a retry requests the same page again.
				if (mode != 0) {
					page--;
				}
				updateList(mode == 0, null);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				// Runs after both success and error, so the indicator always stops.
				recyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	/**
	 * 更新界面
	 *
	 * @param isRefresh 是否刷新
	 */
	public synchronized void updateList(boolean isRefresh, List<NewStudyNotesReply.DataBean> beanList) {
		// Creates the adapter on first use, then replaces the rows on refresh or appends them on
		// load-more. onError passes null here.
		if (adapter == null) {
			adapter = new ExperienceAdapter();
			recyclerView.setAdapter(adapter);
		}

		if (isRefresh) {
			adapter.setDatas(beanList);
		} else {
			adapter.addDatas(beanList);
		}
	}

	@Override
	protected void lazyLoad(@Nullable Bundle savedInstanceState) {
		super.lazyLoad(savedInstanceState);
		recyclerView.refreshWithPull();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers before createView runs, so RefreshEvent delivery starts as soon as the
		// fragment is created.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		// removeAllStickyEvents clears every sticky event on the default bus, not only
		// RefreshEvent, before this subscriber is unregistered.
		EventBus.getDefault().removeAllStickyEvents();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_new_push) {
			ActivityUtil.startActivity(mActivity, NewBrisaNixPushStudyActivity.class);
		}
	}
}
