/*
 * Shows a paged, pull-to-refresh list of course resources for the user's organisation, posted as
 * JSON to NewBrisaNixHttpUrl.BRISANIX_STUDY_BRANCH, and opens the video play screen for a tapped
 * course. createView connects the ZRecyclerView listener so that refresh (type 0) and load-more
 * (type 1) both call requestCourseResources. The reply rows pass through setDataToRecyclerView,
 * which creates the adapter once and then replaces or appends. mPage carries paging state between
 * requests. The stop rule here differs: a reply whose count is 0 never ends paging.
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
 * 视频学习的子Fragment页
 */
public class NewBrisaNixOrgStudyVideo2Fragment extends BaseFragment {

    private NewBrisaNixOrgStudyVideoAdapter mRecyclerViewAdapter;
    private ZRecyclerView                     zRecyclerView;

    private ArrayList<CourseResourceListReply.DataBean> listData  = new ArrayList<>();
    /**
     * Page written as "pageNo" into the request body. It is reset to 1 on refresh and incremented
     * after replies that do not end paging.
     */
    private int                               mPage        = 1;
    /**
     * Latest request tag, overwritten on each request.
     */
    private String[]  requestTag = new String[1]; //请求接口
    /**
     * Read in onCreate and replaced by refreshFragmentData; no other method in this class reads
     * it.
     */
    private String brisanixFlag;

    public static NewBrisaNixOrgStudyVideo2Fragment newInstance(String brisanixFlag) {
        Bundle                      args     = new Bundle();
        args.putString("brisanixFlag", brisanixFlag);
        NewBrisaNixOrgStudyVideo2Fragment fragment = new NewBrisaNixOrgStudyVideo2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        brisanixFlag = getArguments().getString("brisanixFlag");

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any pull or load-more indicator when the fragment stops; zRecyclerView must
        // already exist.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_brisanix_orgstudy_video;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        //设置刷新加载控件的监听
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and re-enables load-more.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        super.createView(savedInstanceState);
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Triggers the first load through the pull refresh and onRefresh.
        zRecyclerView.refreshWithPull();
    }


    /**
     * 请求资源数据
     *
     * @param type 0：刷新下来重新载入  1：载入分页数据
     */
    public void requestCourseResources(final int type) {
        // Builds the body from the current page and UserMgr.getOrgCode(); both values are sent as
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(mPage));
        map.put("orgCode", UserMgr.getOrgCode());
        // The call's tag is kept so that onDestroy cancels a pending request.
        requestTag[0] = HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_BRANCH, map, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply resObj) {
                // Rows replace the list on type 0 and are appended on type 1, before the count is
                // compared.
                setDataToRecyclerView(resObj.data, type == 0);
                // Paging ends only when the rows held reach a nonzero count. If the server reports
                // count 0, the first branch is skipped and mPage moves on, for example from 1 to
                // 2, so load-more stays enabled. With count 25 and 10 rows per reply, the third
                // reply ends paging.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && resObj.count != 0) {//说明没有数据了
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // An error still creates and attaches the adapter through a null list, and mPage
                // is unchanged.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the indicator once the request is over.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    /**
     * 将数据do到recyclerview中
     *
     * @param list    数据源
     * @param isClear 是否清除原有数据
     */
    public void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first callback with false as its argument, and it is null
        // until then.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgStudyVideoAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {

                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    // Sends an empty specialId and the courseId converted to a String. The screen
                    // is started through the fragment's own startActivity.
                    intent.putExtra("specialId", "");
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


    /**
     * Stores the new flag and reloads from page 1.
     */
    public void refreshFragmentData(String brisanixFlag) {
        this.brisanixFlag = brisanixFlag;
        // Reloads through onRefresh, which resets mPage to 1. The request body does not include
        // brisanixFlag.
        zRecyclerView.refreshWithPull();
    }
}
