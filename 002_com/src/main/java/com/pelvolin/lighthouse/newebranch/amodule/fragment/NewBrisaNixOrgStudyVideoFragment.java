/*
 * Shows a paged list of video courses for organisation study, filtered by brisanixFlag and the
 * user's org code, and opens the video player when an item is tapped. A pull or the first lazy
 * load resets the page to 1 and calls requestCourseResources in replace mode, while a load-more
 * calls it in append mode. Each response goes to setDataToRecyclerView, which creates the adapter
 * on first use. The response's total count decides whether mPage advances or the list is marked as
 * having no more rows.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgStudyVideoAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.CourseResourceListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 类描述:组织学习-视频学习的视频列表
 */

public class NewBrisaNixOrgStudyVideoFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    private ArrayList<CourseResourceListReply.DataBean> listData = new ArrayList<>();
    /**
     * Page number sent as pageNo. It is reset to 1 on refresh and incremented only after a
     * successful response, so the next load-more asks for the following page.
     */
    private int mPage = 1;
    /**
     * Holds the tag of the most recent request only, since each request overwrites slot 0;
     * onDestroy cancels by this tag.
     */
    private String[] requestTag = new String[1];
    private NewBrisaNixOrgStudyVideoAdapter mRecyclerViewAdapter;
    /**
     * Filter value sent with every request. It is read from the arguments in onCreate and can be
     * replaced later by refreshFragmentData.
     */
    private String brisanixFlag;

    /**
     * Passes brisanixFlag through the fragment arguments so that onCreate can read it back when the
     * fragment is recreated.
     */
    public static NewBrisaNixOrgStudyVideoFragment newInstance(String brisanixFlag) {
        Bundle args = new Bundle();
        args.putString("brisanixFlag", brisanixFlag);
        NewBrisaNixOrgStudyVideoFragment fragment = new NewBrisaNixOrgStudyVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments bundle set by newInstance; the key must match the one written
        // there.
        brisanixFlag = getArguments().getString("brisanixFlag");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open pull or load-more indicator when the fragment stops, the same call
        // onFinished makes when a request ends.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request before teardown, so its callbacks do not run against this
        // fragment's views afterwards.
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
                // A refresh starts again at page 1 and clears the no-more flag, so load-more works
                // again after the list was exhausted.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // No page change here: mPage was already advanced by the previous successful
                // response.
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    /**
     * 请求课程列表
     *
     * @param type 0刷新; 1加载更多
     */
    public void requestCourseResources(final int type) {
        // Request body: filter flag, current page and org code; type only decides whether the
        // result replaces or extends the list.
        Map<String, String> map = new HashMap<>();
        map.put("brisanixFlag", brisanixFlag);
        map.put("pageNo", String.valueOf(mPage));
        map.put("orgCode", UserMgr.getOrgCode());

        requestTag[0] = HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_VIDEO_LIST, map, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Example: the server reports count 25 and the adapter now holds 10 rows, so 10 <
                // 25 and mPage goes to 2. Once it holds 25, no-more is set. A count of 0 always
                // advances the page.
                if (mRecyclerViewAdapter.getItemCount() < resObj.count || resObj.count == 0) {
                    mPage++;
                } else {
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure the list is still updated, with null data in the same replace or
                // append mode as the request.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error and ends the pull or load-more indicator.
                zRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }


    /**
     * 设置列表数据
     *
     * @param list
     * @param isClear
     */
    public void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        // The adapter and its click listener are created once, on the first data delivery, not in
        // createView.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgStudyVideoAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId", "");
                    // The player receives the course id as a string, plus an empty specialId.
                    intent.putExtra("courseId", String.valueOf(data.courseId));
                    startActivity(intent);
                }
            });
        }
        // Replace mode for refresh (type 0), append mode for load-more.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }


    }

    public void refreshFragmentData(String brisanixFlag) {//外界传入子分类ID，brisanixFlag
        // The new flag is used by the next request map; refreshWithPull then starts again from
        // page 1 through onRefresh.
        this.brisanixFlag = brisanixFlag;
        zRecyclerView.refreshWithPull();
    }

}
