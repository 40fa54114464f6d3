/*
 * Lists the course records for one course id 20 at a time, with pull-to-refresh and load-more, and
 * lets the user delete a record or open its exam. A long press marks a row for deletion and a tap
 * clears that mark. The adapter's listener then either calls deleteRecordAt or starts
 * LorlevexAnswerActivity for the row's exam. The adapter is built lazily by setDataToRecyclerView
 * on the first reply. The list request and the delete request keep separate tag slots, and
 * onDestroy cancels both along with unregistering from EventBus.
 */
package lorlevex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import lorlevex.adapter.CreditRecordAdapter3;
import lorlevex.adapter.MyCourseAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import api3.LorlevexNavigator;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditRecordFragment extends BaseFragment {

	// slot 0: list request, slot 1: delete request
	private String[]                     requestTags = new String[2];
	/**
	 * Next page to request; it is reset to 0 on refresh and goes up by one after each page that
	 * still leaves rows unloaded.
	 */
	private int                          pageIndex   = 0;
	private int                          compulsory;//比如是选修课
	private ZRecyclerView                recyclerView;
	private MyCourseAdapter              adapter;
	private String                       courseId;
	private int                          registerState;

	@Override
	protected int getRootViewLayId() {
		return R.layout.fragment_lorlevex_course_list;
	}

	@Override
	protected void createView(@Nullable Bundle savedInstanceState) {
		super.createView(savedInstanceState);

		recyclerView = getView(R.id.listView);

		init();
	}

	private void init() {

		recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.setIsProceeConflict(true);//recyclerView与viewpager解决事件冲突

		// A long press flags the row with toDelete and redraws it; the flag is changed only after
		// the first reply has created the adapter.
		recyclerView.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
			@Override
			public boolean onItemLongClick(View view, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
				if (adapter != null) {
					data.toDelete = true;
					adapter.notifyDataSetChanged();
				}
				// Returning true consumes the long press, so it is not also handled as a tap.
				return true;
			}
		});
		// A tap on a flagged row only clears the flag, so a row in delete mode has to be tapped
		// once to get back to normal before it can be opened.
		recyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
			@Override
			public void onItemClick(View view, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
				if (data.toDelete) {
					data.toDelete = false;
					adapter.notifyDataSetChanged();
				} else {
					// Rows with status "8" show a toast instead of opening the video.
					if (data.status.equals("8")) {
						Toast.makeText(mActivity, "课程已下线", Toast.LENGTH_SHORT).show();
					} else {
						LorlevexNavigator.startVideoCourseByName(mActivity, data.resourceType, data.courseId, data.name);
					}
				}
			}
		});
		// onRefresh replaces the list from page 0 and clears the end-of-list flag; onLoadMore
		// appends the page at pageIndex.
		recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				pageIndex = 0;
				recyclerView.setNoMore(false);
				loadRecords(0);
			}

			@Override
			public void onLoadMore() {
				loadRecords(1);
			}
		});
		// Sends the first load through the refresh path, so it starts at page 0.
		recyclerView.refreshWithPull();
	}

	//删除课程
	private void deleteRecordAt(final int position) {
		// The row is looked up when the request starts, and that same row is removed on success,
		// wherever it sits by then.
		final LorlevexCreditRecord.DtdktClassHourBean data = adapter.getDatas().get(position);
		// Uses slot 1, so a delete does not replace the list request's tag; a new delete
		// overwrites the previous one.
		requestTags[1] = LorlevexApiRequests.deleteMyCourse(data.courseId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
			@Override
			public void onSuccess(Response call, BaseReplyBeanLorlevex middleData) {
				// Removes the row by object, so the right row goes even if the list changed after
				// the request started; if a refresh has replaced the list, nothing is removed.
				adapter.getDatas().remove(data);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				// On failure the row leaves delete mode and stays in the list.
				data.toDelete = false;
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onFinished() {
				super.onFinished();
			}
		});
	}

	/**
	 * The name is stored under "id", the key onCreate reads back as courseId.
	 */
	public static CreditRecordFragment newInstance(String name, int compulsory) {
		CreditRecordFragment fragment = new CreditRecordFragment();
		Bundle               bundle   = new Bundle();
		bundle.putInt("compulsory", compulsory);
		bundle.putString("id", name);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		compulsory = getArguments().getInt("compulsory");
		courseId = getArguments().getString("id");
	}

	@Override
	public void onDestroy() {
		// Cancels both the list and delete requests by their tags.
		RequestHelper.cancelRequests(requestTags);
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		recyclerView.setPullLoadMoreCompleted();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshAll(LorlevexCourseRefreshEvent obj) {
		// Reuses the refresh path, so pageIndex goes back to 0 and the list is reloaded.
		recyclerView.refreshWithPull();
	}

	public void loadRecords(final int loadType) {
		// Requests pageIndex with a page size of 20, with compulsory sent as a string.
		requestTags[0] = LorlevexApiRequests.getCourseProgress(courseId, compulsory + "", pageIndex, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
			@Override
			public void onSuccess(Response call, LorlevexCreditRecord lorlevexCreditRecord) {
				try {
					setDataToRecyclerView(lorlevexCreditRecord.datalist, loadType == 0);

					// For totalelements "30": page 0 leaves 20 rows, so pageIndex becomes 1; page
					// 1 brings 30, so no-more is set. Rows deleted earlier lower the count
					// compared with the total.
					if (adapter.getItemCount() >= Integer.parseInt(lorlevexCreditRecord.totalelements) && adapter.getItemCount() != 0) {
						recyclerView.setNoMore(true);
					} else {
						pageIndex += 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				// Passing null still creates the adapter if this is the first reply.
				setDataToRecyclerView(null, loadType == 0);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				recyclerView.setPullLoadMoreCompleted();
			}
		});
	}

	public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean successLoad) {
		// Created once; its listener is attached in this branch only.
		if (adapter == null) {
			adapter = new MyCourseAdapter(courseId);
			adapter.setPosition(registerState);
			recyclerView.setAdapter(adapter);
			adapter.setListener(new CreditRecordAdapter3.CreditRecordListener() {
				@Override
				public void onPlay(LorlevexCreditRecord.DtdktClassHourBean data) {
					// Rows without an examId do nothing.
					if (data == null || TextUtils.isEmpty(data.examId)) {
						return;
					}
					Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("type", "exam");
					bundle.putString("ExamId", data.examId);
					bundle.putString("courseId", data.courseId);
					bundle.putString("examStatus", data.examStatus);
					// studyStatus must be an integer string; otherwise parseInt throws and the
					// exam screen does not open.
					bundle.putInt("studyStatus", Integer.parseInt(data.studyStatus));
					bundle.putInt("recordStatus", data.recordStatus);
					intent.putExtra("data", bundle);
					startActivity(intent);
				}

				@Override
				public void onDelete(int position) {
					// The position comes from the adapter and is resolved to a row inside
					// deleteRecordAt.
					deleteRecordAt(position);
				}
			});
		}
		// true for refresh replies, which replace the rows; false for load-more replies, which
		// append them.
		if (successLoad) {
			adapter.setDatas(list);
		} else {
			adapter.addDatas(list);
		}
	}
}
