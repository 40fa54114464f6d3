/*
 * Shows a paged list of special-topic courses in a pull-to-refresh ZRecyclerView, with a toolbar
 * titled by the date argument. A pull refresh resets mPage and calls requestCourseResources(0),
 * while a load-more calls it with 1. Each reply is stored in courseData and totalelements, and
 * onFinished hands it to setDataToRecyclerView, which replaces or appends rows; onFinished then
 * decides whether more pages exist. The tag of the newest request is kept in requestTag so
 * onDestroy can cancel it. createView calls initRes, and the later lifecycle methods rely on it
 * having set zRecyclerView.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class CourseListFragment extends BaseFrameFrag {
    private LorlevexSpecialListAdapter mRecyclerViewAdapter;
    /**
     * Zero-based page index sent with each request of 20 items. It is reset to 0 on refresh and
     * advanced only after a page that leaves the list short of totalelements.
     */
    private int mPage = 0;
    private ZRecyclerView zRecyclerView;
    private String currentDate;
    private TextView toolbarTtile;
    private List<LorlevexSpecialReply.DataBean> courseData;
    /**
     * A one-element array, so the anonymous listeners and onDestroy share the tag of the latest
     * request. Each new request overwrites it.
     */
    private String[] requestTag = new String[1];
    private int totalelements;
    /**
     * Both flags are read from the arguments in createView. newInstance puts neither, so they are
     * false unless a caller adds them.
     */
    private boolean onCreateLoad = false;
    private boolean needBack = false;

    public static CourseListFragment newInstance(String currentDate) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle             bundle   = new Bundle();
        bundle.putString("currentDate", currentDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_lorlevex_sub_course_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        currentDate = getArguments().getString("currentDate");
        onCreateLoad = getArguments().getBoolean("onCreateLoad");
        needBack = getArguments().getBoolean("needBack");

        initRes();
        resizeHeaderLayout();

        toolbarTtile = getView(R.id.toolbar_title);
        // An empty or null date falls back to the fixed Chinese title.
        toolbarTtile.setText(TextUtils.isEmpty(currentDate) ? "干部网络学院" : currentDate);
        getView(R.id.toolbar_btn_left).setOnClickListener(v -> {
            // Otherwise the host must be LorlevexMainActivity, or the cast fails.
            if (needBack) {
                getActivity().finish();
            } else {
                ((LorlevexMainActivity) getActivity()).switchTab(2);
            }
        });
    }

    /**
     * 为状态栏留出空间，标题栏高度增加状态栏高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab  = getView(R.id.rl_toolbar);
        int            status = ScreenUtil.getStatusBarHeight(mActivity);
        rlTab.setPadding(0, status, 0, 0);
        // The padding pushes content below the status bar, and the added height keeps the bar's
        // own area. For a 48px bar and a 24px status bar, the layout becomes 72px with 24px top
        // padding. Each call adds the offset again, so it must run once per view creation.
        rlTab.getLayoutParams().height = rlTab.getLayoutParams().height + status;
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        //zRecyclerView未在加载数据时才刷新
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        // Ends any pull or load-more state still running before the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancels the request whose tag is stored, which is the latest one started.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                zRecyclerView.setNoMore(false);
                // Type 0 tells the reply handlers to replace the adapter data rather than append
                // to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
    }

    public void requestCourseResources(final int type) {
        // Requests page mPage with a page size of 20. onSuccess only stores the reply, and
        // rendering happens in onFinished.
        requestTag[0] = LorlevexApiMgr.specialList(mPage, 20, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                totalelements = resObj.totalelements;
                courseData = resObj.datalist;
            }

            @Override
            public void onError(int code, String error) {
                courseData = null;
                // A 204 reply skips the base class error handling. It still passes a null list on
                // to setDataToRecyclerView like any other error.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Relies on courseData having been set by onSuccess or cleared by onError. Example
                // with totalelements 45: pages of 20 give 20 and then 40 items, so mPage becomes 1
                // and then 2. The third reply of 5 items makes 45, which sets no-more and leaves
                // mPage at 2.
                if (courseData != null && courseData.size() > 0) {
                    setDataToRecyclerView(courseData, type == 0);
                    if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } else {
                    // Null or empty replies are passed on too, which leaves no-more and mPage
                    // unchanged.
                    setDataToRecyclerView(courseData, type == 0);
                }
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexSpecialReply.DataBean> list, boolean isClear) {
        // The adapter and its click listener are created on the first delivery of data, not in
        // initRes. Each click opens the detail screen for the clicked item.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexSpecialListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSpecialReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexSpecialReply.DataBean data) {
                    LorlevexSkip.skipSpecialDetail(getActivity(), data);
                }
            });
        }

        // isClear is true only for refresh requests (type 0).
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When enabled, every resume refreshes from page 0, in addition to the refresh from
        // lazyLoad.
        if (onCreateLoad) {
            zRecyclerView.refreshWithPull();
        }
    }
}
