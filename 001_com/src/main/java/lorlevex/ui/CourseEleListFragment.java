/*
 * Shows the course groups returned for one course id and compulsory value as a single, non-paged
 * list. Arguments are read in onCreate, then createView builds the adapter from them and starts
 * the first load. Each load replaces the adapter's data with the reply's groups, and a
 * LorlevexCourseRefreshEvent posted on EventBus repeats that load. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, where the pending request is also cancelled
 * by its tag.
 */
package lorlevex.ui;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassMuCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseBean;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.CourseGroupAdapter;

import java.util.ArrayList;
import java.util.List;

import api3.LorlevexApiRequests;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseEleListFragment extends BaseFragment {

	/**
	 * Holds the tag of the latest list request so onDestroy can cancel it; each load overwrites
	 * slot 0, so only the most recent request is tracked.
	 */
	private               String[]            requestTags  = new String[1];
	private               int                 pageIndex    = 0;
	private               int                 compulsory;//比如是选修课
	private               ZRecyclerView       recyclerView;
	private               CourseGroupAdapter  adapter;
	private               String              courseId;
	private               int                 registerState;
	/**
	 * Read from the "eleStatus" argument; when it is 1, the first group of every non-empty reply
	 * gets isExp set before display.
	 */
	private int eleStatus;


	@Override
	protected void createView(@Nullable Bundle savedInstanceState) {
		super.createView(savedInstanceState);
		recyclerView = getView(R.id.listView);
		// The adapter built in init uses courseId, eleStatus and registerState, so the arguments
		// must already have been read in onCreate.
		init();
	}

	private void init() {
		recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.setIsProceeConflict(true);//recyclerView与viewpager解决事件冲突
		adapter = new CourseGroupAdapter(courseId,eleStatus);
		adapter.setLevel(registerState);
		recyclerView.setAdapter(adapter);
		// Pull-to-refresh is turned off, so loads come only from init, refreshAll, or an outside
		// call to loadCourses.
		recyclerView.setIsRefreshEnabled(false);
		// Starts with an empty list, so the empty view covers the time before the first reply
		// arrives.
		adapter.setDatas(new ArrayList<LorlevexCourseBean>());
		loadCourses(0);
	}


	/**
	 * The keys written here must match the ones onCreate reads; the name argument is stored under
	 * "id" and becomes courseId.
	 */
	public static CourseEleListFragment newInstance(String name, int compulsory, int registerState, int eleStatus) {
		CourseEleListFragment fragment = new CourseEleListFragment();
		Bundle               bundle = new Bundle();
		bundle.putInt("compulsory", compulsory);
		bundle.putString("id", name);
		bundle.putInt("registerState", registerState);
		bundle.putInt("eleStatus", eleStatus);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getRootViewLayId() {
		return R.layout.fragment_lorlevex_coursemu_list;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with unregister in onDestroy, so refresh events reach the
		// fragment for its whole life.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);

		compulsory = getArguments().getInt("compulsory");
		courseId = getArguments().getString("id");
		registerState = getArguments().getInt("registerState");
		eleStatus= getArguments().getInt("eleStatus");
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
		// Ends any refresh or load-more state when the fragment stops, whether or not the request
		// has finished.
		recyclerView.setPullLoadMoreCompleted();
	}

	/**
	 * EventBus calls this on the main thread. Any LorlevexCourseRefreshEvent reloads the whole
	 * list.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshAll(LorlevexCourseRefreshEvent obj) {
		loadCourses(0);
	}

	public void loadCourses(final int loadType) {
		// Switched off again in onFinished, which runs after both success and error.
		recyclerView.setRefreshing(true);
		requestTags[0] = LorlevexApiRequests.getCoursesByCategoryMu(courseId, compulsory, new ZResponse<LorlevexClassMuCourseListReply>(LorlevexClassMuCourseListReply.class) {
			@Override
			public void onSuccess(Response call, LorlevexClassMuCourseListReply lorlevexClassCourseListReply) {
				try {
					List<LorlevexCourseBean> datalist = lorlevexClassCourseListReply.datalist;
					// A null or empty reply leaves the previously shown groups in place instead of
					// clearing them.
					if (datalist != null && datalist.size() > 0) {
						if (eleStatus == 1){
							lorlevexClassCourseListReply.datalist.get(0).isExp = true;
						}
						adapter.setDatas(lorlevexClassCourseListReply.datalist);
					}
				} catch (Exception e) {
					// A malformed reply is logged and the list keeps its old data.
					e.printStackTrace();
				}
			}

			@Override
			public void onFinished() {
				super.onFinished();
				recyclerView.setRefreshing(false);
			}

			@Override
			public void onError(int code, String msg) {
				super.onError(code, msg);
			}
		});
	}

	/**
	 * If called before init, only the field changes, and init passes it to the adapter; afterwards
	 * the live adapter is updated at once.
	 */
	public void setRegisterState(int registerState) {
		this.registerState = registerState;
		if (adapter != null) {
			adapter.setLevel(registerState);
		}
	}
}
