/*
 * Fetches the full course list of one category with a single courseMuByCategory request and shows
 * it through MuClassAdapter. eleStatus, passed in newInstance, goes to the adapter and decides
 * whether the first course is marked isExp. Arguments are read in onCreate, the view and adapter
 * are set up in createView, and every LorlevexCourseRefreshEvent reloads the same category. A null
 * or empty reply leaves the list unchanged. onDestroy cancels the last request by its tag and
 * unregisters from the bus.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.adapter.MuClassAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassMuCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Same list as LorlevexMuClassCourseListFragment, but keyed by eleStatus.
 */
public class LorlevexMuXxClassCourseListFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    /**
     * Holds the tag of the most recent list request; each request overwrites it, and onDestroy
     * cancels it.
     */
    private String[]      requestTag = new String[1];
    private MuClassAdapter adapter;
    private int mPage = 0;
    private int             compulsory;
    private String          id;
    //报名状态
    private int             registerState;
    //学习状态
    private int             eleStatus;

    @Override
    protected int getRootViewLayId() { return R.layout.fragment_lorlevex_coursemu_list; }

    /**
     * @param registerState 报名状态
     */
    public static LorlevexMuXxClassCourseListFragment newInstance(String id, int compulsory, int registerState, int els) {

        LorlevexMuXxClassCourseListFragment fragment = new LorlevexMuXxClassCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("compulsory", compulsory);
        bundle.putString("id", id);
        bundle.putInt("registerState", registerState);
        // Stored under "eleStatus", the key onCreate reads back.
        bundle.putInt("eleStatus", els);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here and the unregister in onDestroy bound the period in which refreshAll
        // can run.
        EventBus.getDefault().register(this);
        compulsory = getArguments().getInt("compulsory");
        id = getArguments().getString("id");
        // The arguments are assumed present, so the fragment must be built by newInstance.
        registerState = getArguments().getInt("registerState");
        eleStatus = getArguments().getInt("eleStatus");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        zRecyclerView = getView(R.id.listView);
        init();
    }

    private void init() {
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        // eleStatus takes the second constructor slot of MuClassAdapter.
        adapter = new MuClassAdapter(id,eleStatus);
        adapter.setRegiserState(registerState);
        zRecyclerView.setAdapter(adapter);
        // No pull gesture; reloads come only from init and refresh events.
        zRecyclerView.setIsRefreshEnabled(false);
        // Starts with an empty list so the empty view shows until data arrives.
        adapter.setDatas(new ArrayList<>());
        requestCourse(0);
    }

    /**
     * Runs on the main thread since requestCourse updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent) {
        requestCourse(0);
    }

    /**
     * 设置报名状态
     */
    public void setRegisterState(int registerState) {
        // Kept for init when the adapter does not exist yet; otherwise it is applied to the
        // adapter immediately.
        this.registerState = registerState;
        if (adapter != null) {
            adapter.setRegiserState(registerState);
        }
    }

    public void requestCourse(final int type) {
        // The indicator stays on until onFinished, which runs after success and after error.
        zRecyclerView.setRefreshing(true);
        requestTag[0] = LorlevexApiMgr.courseMuByCategory(id, compulsory, new ZResponse<LorlevexClassMuCourseListReply>(
                LorlevexClassMuCourseListReply.class) {

            @Override
            public void onSuccess(Response response, LorlevexClassMuCourseListReply resObj) {
                try {
                    // A null or empty datalist is skipped, so get(0) below cannot fail and the
                    // adapter keeps what it had, at first the empty list from init.
                    if(resObj.datalist!=null && resObj.datalist.size() > 0){
                        // Only the first course gets isExp, and only when eleStatus is 1.
                        if(eleStatus == 1){
                            resObj.datalist.get(0).isExp = true;
                        }
                        adapter.setDatas(resObj.datalist);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setRefreshing(false);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the list's loading state when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    public void onDestroy() {
        // Cancels the last list request by tag, then leaves the bus.
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
