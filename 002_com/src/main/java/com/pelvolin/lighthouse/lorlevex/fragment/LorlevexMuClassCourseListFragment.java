/*
 * Loads every course of one category, chosen by the id and compulsory arguments, with one
 * courseMuByCategory call and shows them through MuClassAdapter. onCreate reads the arguments and
 * registers on the default EventBus. createView builds the list and starts the first request. Each
 * LorlevexCourseRefreshEvent repeats the same request. When comStatus is 1, the first returned
 * course is marked isExp before display. The tag of the last request is kept so onDestroy can
 * cancel it before unregistering from the bus.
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
 * Shows one category's courses in a single request, with no paging or pull-to-refresh. A
 * LorlevexCourseRefreshEvent reloads the list.
 */
public class LorlevexMuClassCourseListFragment extends BaseFragment {

    private ZRecyclerView        zRecyclerView;
    /**
     * Single slot for the tag returned by courseMuByCategory; each request overwrites it, so only
     * the latest one is cancelled in onDestroy.
     */
    private String[]             requestTag = new String[1];
    private MuClassAdapter       adapter;
    private int                  mPage      = 0;
    /**
     * Sent unchanged with every request, together with id; both are filled from the arguments in
     * onCreate.
     */
    private int                  compulsory;
    private String               id;
    //报名状态
    private int                  registerState;
    //课程完成状态
    private int                  comStatus;

    @Override
    protected int getRootViewLayId() { return R.layout.fragment_lorlevex_coursemu_list; }

    /**
     * @param registerState 报名状态
     */
    public static LorlevexMuClassCourseListFragment newInstance(String id, int compulsory, int registerState, int com) {

        // The keys written here must match the ones onCreate reads back from getArguments().
        LorlevexMuClassCourseListFragment fragment = new LorlevexMuClassCourseListFragment();
        Bundle                      bundle   = new Bundle();
        bundle.putInt("compulsory", compulsory);
        bundle.putString("id", id);
        bundle.putInt("registerState", registerState);
        bundle.putInt("comStatus",com);  //课程完成状态
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so refresh events reach this fragment only
        // between those two calls.
        EventBus.getDefault().register(this);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance.
        compulsory = getArguments().getInt("compulsory");
        id = getArguments().getString("id");
        registerState = getArguments().getInt("registerState");
        comStatus = getArguments().getInt("comStatus");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        zRecyclerView = getView(R.id.listView);
        init();
    }

    private void init() {
        // The empty view is shown while the adapter holds no items, such as before the first
        // response arrives.
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        adapter = new MuClassAdapter(id,comStatus);
        adapter.setRegiserState(registerState);
        zRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled; the list reloads only through requestCourse, which init and
        // refreshAll call.
        zRecyclerView.setIsRefreshEnabled(false);
        // Gives the adapter a non-null, empty list before the response comes in.
        adapter.setDatas(new ArrayList<>());
        requestCourse(0);
    }

    /**
     * Delivered on the main thread because requestCourse touches the list view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshAll(LorlevexCourseRefreshEvent refreshEvent) {
        requestCourse(0);
    }

    /**
     * 设置报名状态
     */
    public void setRegisterState(int registerState) {
        // Stored so that init applies it when it builds the adapter; if the adapter already
        // exists, the new state is pushed to it at once.
        this.registerState = registerState;
        if (adapter != null) {
            adapter.setRegiserState(registerState);
        }
    }

    public void requestCourse(final int type) {
        // Shows the refreshing indicator; onFinished hides it again whether the call succeeds or
        // fails.
        zRecyclerView.setRefreshing(true);
        requestTag[0] = LorlevexApiMgr.courseMuByCategory(id, compulsory, new ZResponse<LorlevexClassMuCourseListReply>(
                LorlevexClassMuCourseListReply.class) {

            @Override
            public void onSuccess(Response response, LorlevexClassMuCourseListReply resObj) {
                try {
                    // Only the first course is flagged, and only when comStatus is 1. If datalist
                    // is empty, get(0) throws before setDatas; the exception is printed and the
                    // list keeps its previous items.
                    if(comStatus == 1){
                        resObj.datalist.get(0).isExp = true;
                    }
                    adapter.setDatas(resObj.datalist);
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
        zRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
