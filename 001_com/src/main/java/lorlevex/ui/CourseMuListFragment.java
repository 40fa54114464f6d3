/*
 * Loads the course groups for one course id and compulsory value and shows them as one list
 * without paging. onCreate reads the arguments, and createView builds the adapter from them and
 * starts the first request. Every reply replaces the adapter's data. A LorlevexCourseRefreshEvent
 * delivered by EventBus on the main thread repeats the load, and onDestroy cancels the pending
 * request and unregisters.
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

import api3.LorlevexApiRequests;

import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseMuListFragment extends BaseFragment {

	private               String[]            requestTags  = new String[1];
	private               int                 pageIndex    = 0;
	private               int                 compulsory;//比如是选修课
	private               ZRecyclerView       recyclerView;
	private               CourseGroupAdapter  adapter;
	private               String              courseId;
	private               int                 registerState;
	/**
	 * Read from the "comStatus" argument; 1 makes the first group of each reply get isExp set.
	 */
	private int comStatus;


	@Override
	protected void createView(@Nullable Bundle savedInstanceState) {
		super.createView(savedInstanceState);
		recyclerView = getView(R.id.listView);
		init();
	}

	private void init() {
		recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
		recyclerView.setIsProceeConflict(true);//recyclerView与viewpager解决事件冲突
		// The constructor takes courseId and comStatus, and setLevel takes registerState, so all
		// three must be read in onCreate before createView runs.
		adapter = new CourseGroupAdapter(courseId, comStatus);
		adapter.setLevel(registerState);
		recyclerView.setAdapter(adapter);
		// With pull-to-refresh off, only init, refreshAll and outside calls start loads.
		recyclerView.setIsRefreshEnabled(false);
		adapter.setDatas(new ArrayList<LorlevexCourseBean>());
		// The empty list set just before means the empty view shows until the reply arrives.
		loadCourses(0);
	}


	/**
	 * The name argument is stored under "id" and read back as courseId; the keys must match those
	 * in onCreate.
	 */
	public static CourseMuListFragment newInstance(String name, int compulsory, int registerState, int comStatus) {
		CourseMuListFragment fragment = new CourseMuListFragment();
		Bundle               bundle   = new Bundle();
		bundle.putInt("compulsory", compulsory);
		bundle.putString("id", name);
		bundle.putInt("registerState", registerState);
		bundle.putInt("comStatus", comStatus);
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
		// Paired with unregister in onDestroy.
		org.greenrobot.eventbus.EventBus.getDefault().register(this);
		compulsory = getArguments().getInt("compulsory");
		courseId = getArguments().getString("id");
		registerState = getArguments().getInt("registerState");
		comStatus= getArguments().getInt("comStatus");
	}

	@Override
	public void onDestroy() {
		// Cancels only the request whose tag is in slot 0, which is the most recent load.
		RequestHelper.cancelRequests(requestTags);
		org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends any refresh state when the fragment stops, whether or not the request has finished.
		recyclerView.setPullLoadMoreCompleted();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refreshAll(LorlevexCourseRefreshEvent obj) {
		// A refresh event repeats the full load.
		loadCourses(0);
	}

	public void loadCourses(final int loadType) {
		// onFinished turns this off after both success and error.
		recyclerView.setRefreshing(true);
		requestTags[0] = LorlevexApiRequests.getCoursesByCategoryMu(courseId, compulsory, new ZResponse<LorlevexClassMuCourseListReply>(LorlevexClassMuCourseListReply.class) {
			@Override
			public void onSuccess(Response call, LorlevexClassMuCourseListReply lorlevexClassCourseListReply) {
				try {
					// When comStatus is 1 and the list is null or empty, get(0) throws, the catch
					// logs it, and the adapter keeps its old rows.
					if (comStatus == 1){
						lorlevexClassCourseListReply.datalist.get(0).isExp = true;
					}
					// Otherwise the reply's list replaces the shown data as it is, even when it is
					// empty.
					adapter.setDatas(lorlevexClassCourseListReply.datalist);
				} catch (Exception e) {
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
	 * Before init this only stores the value, which init then applies; after that the adapter is
	 * updated directly.
	 */
	public void setRegisterState(int registerState) {
		this.registerState = registerState;
		if (adapter != null) {
			adapter.setLevel(registerState);
		}
	}
}
