/*
 * Shows one course id's progress records as a paged list that loads 20 rows at a time, with
 * pull-to-refresh and load-more. Pull-to-refresh resets the page counter and replaces the data,
 * while load-more appends the next page. Each reply goes through setDataToRecyclerView, which
 * builds the adapter the first time it is needed. The reply's total count then decides whether
 * more pages remain. A LorlevexCourseRefreshEvent received through EventBus starts the same
 * pull-to-refresh path, and onDestroy cancels the pending request and unregisters.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import lorlevex.adapter.CategoryCourseAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import api3.LorlevexNavigator;

import app.http.RequestHelper;

import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends BaseFragment {

	/**
	 * Holds the tag of the latest list request, which onDestroy cancels; each load overwrites slot
	 * 0.
	 */
	private String[]                     requestTags = new String[1];
	/**
	 * Next page to request; it goes back to 0 on refresh and rises by one after each page that
	 * leaves rows still to load.
	 */
	private int                          pageIndex   = 0;
	private int                          compulsory;//比如是选修课
	private ZRecyclerView                recyclerView;
	private CategoryCourseAdapter adapter;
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

		// Both listener paths end in loadRecords; loadType 0 replaces the list, and any other
		// value appends to it.
		recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
			@Override
			public void onRefresh() {
				pageIndex = 0;
				// The end-of-list flag must be cleared here, or load-more would stay blocked after
				// an earlier last page.
				recyclerView.setNoMore(false);
				loadRecords(0);
			}

			@Override
			public void onLoadMore() {
				loadRecords(1);
			}
		});
		// Runs the refresh path for the first load, so the first request always asks for page 0.
		recyclerView.refreshWithPull();
	}

	public static CourseListFragment newInstance(String name, int compulsory) {
		CourseListFragment fragment = new CourseListFragment();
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
		// Reuses the pull-to-refresh path, so an event resets pageIndex and reloads from page 0.
		recyclerView.refreshWithPull();
	}

	//添加对应的适配器
	public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean successLoad) {
		// The adapter is created on the first reply, whether success or error, and its click
		// listener is attached only once.
		if (adapter == null) {
			adapter = new CategoryCourseAdapter(courseId);
			adapter.setPosition(registerState);
			recyclerView.setAdapter(adapter);
			adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
				@Override
				public void onItemClick(View view, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
					// Rows whose status is "8" only show a toast; any other row opens the course
					// video by its resource type, id and name.
					if (data.status.equals("8")) {
						ToastUtil.toastShort("课程已下线");
					} else {
						LorlevexNavigator.startVideoCourseByName(mActivity, data.resourceType, data.courseId, data.name);
					}
				}
			});
		}
		// successLoad is true only for loadType 0, so a refresh replaces the rows and a load-more
		// appends them.
		if (successLoad) {
			adapter.setDatas(list);
		} else {
			adapter.addDatas(list);
		}
	}
	//接口请求数据
	public void loadRecords(final int loadType) {
		// Requests pageIndex with a page size of 20 and sends compulsory as a string.
		requestTags[0] = LorlevexApiRequests.getCourseProgress(courseId, compulsory + "", pageIndex, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
			@Override
			public void onSuccess(Response call, LorlevexCreditRecord lorlevexCreditRecord) {
				try {
					setDataToRecyclerView(lorlevexCreditRecord.datalist, loadType == 0);

					// With totalelements "45": page 0 gives 20 rows, so pageIndex becomes 1; page
					// 1 gives 40, so it becomes 2; page 2 gives 45, so no-more is set. A count of
					// zero never sets no-more.
					if (adapter.getItemCount() >= Integer.parseInt(lorlevexCreditRecord.totalelements) && adapter.getItemCount() != 0) {
						recyclerView.setNoMore(true);
					} else {
						pageIndex += 1;
					}
				} catch (Exception e) {
					// If totalelements does not parse as an integer, the rows are already shown
					// but pageIndex does not advance.
					e.printStackTrace();
				}
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
				// Hands null on to the adapter, which also makes sure the adapter exists after a
				// failed first load.
				setDataToRecyclerView(null, loadType == 0);
			}

			@Override
			public void onFinished() {
				super.onFinished();
				// Runs after success and after error, so the pull or load-more indicator always
				// stops.
				recyclerView.setPullLoadMoreCompleted();
			}
		});
	}


}
