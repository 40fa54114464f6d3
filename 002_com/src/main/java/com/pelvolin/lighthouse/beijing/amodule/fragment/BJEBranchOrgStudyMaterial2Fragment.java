/*
 * Shows a paged list of study materials filtered by brisanixFlag, loaded from
 * BJEBranchApiMgr.getStudyMaterialList, and opens the material detail screen on tap. brisanixFlag
 * is read from the arguments in onCreate. refreshFragmentData can later replace it and reload from
 * page 1. A refresh resets mPage and replaces the adapter data, and load more appends the current
 * page. Each success either advances mPage or, once the adapter holds the reply's count, marks the
 * list as having no more. The adapter is built on the first reply, and the latest request tag is
 * kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgStudyMaterialAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class BJEBranchOrgStudyMaterial2Fragment extends BaseFragment {
    /**
     * Filter sent with every page request; set from the arguments and replaced by
     * refreshFragmentData.
     */
    private String                                        brisanixFlag;
    private ZRecyclerView                                 zRecyclerView;
    private BJEBranchOrgStudyMaterialAdapter              mRecyclerViewAdapter;
    private ArrayList<StudyMaterialListReply.DataBean>    listData   = new ArrayList<>();
    /**
     * Page to ask for next; 1 after a refresh and advanced only while the shown items are fewer
     * than the server's count.
     */
    private int                                           mPage      = 1;
    /**
     * Holds only the latest request's tag, since every request writes slot 0.
     */
    private String[]                                      requestTag = new String[1];

    public static BJEBranchOrgStudyMaterial2Fragment newInstance(String brisanixFlag) {
        Bundle args = new Bundle();
        // Stored under the same key that onCreate reads back.
        args.putString("brisanixFlag", brisanixFlag);
        BJEBranchOrgStudyMaterial2Fragment fragment = new BJEBranchOrgStudyMaterial2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on the fragment having been built by newInstance; without an argument Bundle,
        // getArguments() returns null and this line throws.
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
        zRecyclerView.setIsShowNoMore(false);//不显示NOmore
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and the no-more flag lets a refresh reload from the start
                // even after the list was fully loaded.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Asks for mPage, already advanced by the previous successful reply.
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load runs as a pull refresh on the list.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {

        // type 0 means refresh: page 1 replaces the list. type 1 means load more: the next page is
        // appended. The current brisanixFlag is sent with every page.
        requestTag[0] = BJEBranchApiMgr.getStudyMaterialList(mPage, brisanixFlag, new ZResponse<StudyMaterialListReply>(StudyMaterialListReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialListReply resObj) {

                // Fills the adapter first; the adapter is created there, so it must exist before
                // getItemCount is called on the next line.
                setDataToRecyclerView(resObj.data, type == 0);
                // Example: with count 18 and pages of 10 and 8, the first reply gives 10 < 18 so
                // mPage becomes 2, and the second gives 18 >= 18 so loading stops with mPage left
                // at 2.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure no list is passed, using setDatas for a refresh and addDatas for load
                // more; mPage is not advanced, so the next load more retries the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more state when the request is done.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据到RecyclerView
     */
    public void setDataToRecyclerView(List<StudyMaterialListReply.DataBean> list, boolean isClear) {
        // Created once, on the first reply; later calls reuse the same adapter and click listener.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgStudyMaterialAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StudyMaterialListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, StudyMaterialListReply.DataBean data) {
                    // Opens the detail screen with the tapped row's studyMaterialId under the key
                    // "id".
                    ActivityUtil.startActivity(mActivity, BJEBranchOrgStudyMaterialDetailActivity.class, "id", data.studyMaterialId);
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
        // The new flag must be stored before the refresh, so the reload from page 1 sends it.
        this.brisanixFlag = brisanixFlag;
        zRecyclerView.refreshWithPull();
    }
}
