/*
 * Shows a paged list of course videos for the user's organization and opens the video play screen
 * when a row is tapped. Each request posts a map of pageNo and orgCode, taken from BJUserMgr, to
 * BJHttpUrl.BRISANIX_STUDY_BRANCH through HttpHeaderUtil.postJson. A refresh resets mPage to 1 and
 * replaces the adapter data; load more appends. A success sets no more only when the adapter holds
 * at least the reply's count and that count is non-zero; otherwise mPage advances. The adapter is
 * created on the first reply, and the latest request tag is kept for cancellation in onDestroy.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgStudyVideoAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BJEBranchOrgStudyVideo2Fragment extends BaseFragment {
    /**
     * Read from the arguments in onCreate and replaced by refreshFragmentData.
     */
    private String                                        brisanixFlag;
    private ZRecyclerView                                 zRecyclerView;
    private BJEBranchOrgStudyVideoAdapter                 mRecyclerViewAdapter;
    private ArrayList<CourseResourceListReply.DataBean>   listData   = new ArrayList<>();
    /**
     * Next page number sent as pageNo; reset to 1 by a refresh and raised after each success that
     * does not end paging.
     */
    private int                                           mPage      = 1;
    /**
     * Holds only the latest request's tag, since every call writes slot 0; onDestroy cancels that
     * one.
     */
    private String[]                                      requestTag = new String[1];

    public static BJEBranchOrgStudyVideo2Fragment newInstance(String brisanixFlag) {
        Bundle args = new Bundle();
        args.putString("brisanixFlag",brisanixFlag);
        BJEBranchOrgStudyVideo2Fragment fragment = new BJEBranchOrgStudyVideo2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the argument Bundle that newInstance sets; without it, getArguments() is null and
        // this throws.
        brisanixFlag = getArguments().getString("brisanixFlag");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears a pending pull or load-more state when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request by its tag before the fragment is destroyed.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy_video;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 with no-more cleared lets a refresh reload fully, even
                // after the last page was reached.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Asks for mPage, which the last successful reply has already advanced.
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load is started as a pull refresh on the list.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        // Built fresh on each call, so pageNo carries the value of mPage at the moment of the
        // request.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(mPage));
        // The organization code is read from BJUserMgr on every request, not cached in the
        // fragment.
        map.put("orgCode", BJUserMgr.getOrgCode());

        requestTag[0] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_BRANCH, map, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply resObj) {
                // Must run before the count check, because the adapter is created inside
                // setDataToRecyclerView.
                setDataToRecyclerView(resObj.data, type == 0);
                // With count 0 the check fails even though 0 >= 0, so no more is not set and mPage
                // moves from 1 to 2. With count 12 and 12 items shown, loading stops and mPage is
                // left unchanged.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && resObj.count != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failure passes no list, through setDatas on refresh or addDatas on load more,
                // and leaves mPage unchanged so the same page is asked for again.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more state once the request completes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据到RecyclerView
     */
    public void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        // The adapter is constructed with false and, together with its click listener, is created
        // only on the first reply and reused for later pages.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgStudyVideoAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    // The numeric courseId is turned into a String extra with String.valueOf
                    // before the play screen is opened.
                    intent.putExtra("courseId", String.valueOf(data.courseId));
                    startActivity(intent);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    public void refreshFragmentData(String brisanixFlag) {
        // The flag is stored first, and then the list reloads from page 1 through the pull-refresh
        // path.
        this.brisanixFlag = brisanixFlag;
        zRecyclerView.refreshWithPull();
    }
}
