/*
 * Shows a paged, pull-to-refresh list of study materials filtered by brisanixFlag, fetched through
 * NewBrisaNixApiMgr.getStudyMaterialList. newInstance puts the flag into the arguments, and
 * onCreate reads it back. The ZRecyclerView listener set up in createView sends refresh (type 0)
 * and load-more (type 1) into requestCourseResources, whose replies setDataToRecyclerView either
 * replaces or appends. mPage and brisanixFlag are the shared state: refresh resets the page to 1,
 * and refreshFragmentData swaps the flag before reloading.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgStudyMaterialAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse10.newebranch.http.entity.StudyMaterialListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 三级书屋的子Fragment页
 */
public class NewBrisaNixOrgStudyMaterial2Fragment extends BaseFragment {

    private NewBrisaNixOrgStudyMaterialAdapter     mRecyclerViewAdapter;
    private ZRecyclerView                     zRecyclerView;

    private ArrayList<StudyMaterialListReply.DataBean> listData  = new ArrayList<>();
    /**
     * Page sent with the next request. It moves past 1 only when a successful reply leaves rows
     * that have not been loaded.
     */
    private int                               mPage        = 1;
    /**
     * Single slot for the latest request's tag, overwritten by every call and read by onDestroy.
     */
    private String[]  requestTag = new String[1]; //请求接口

    /**
     * Filter value read from the arguments in onCreate and replaced by refreshFragmentData.
     */
    private String brisanixFlag;

    public static NewBrisaNixOrgStudyMaterial2Fragment newInstance(String brisanixFlag) {
        Bundle                      args     = new Bundle();
        // Stored under "brisanixFlag", the key that onCreate reads back.
        args.putString("brisanixFlag", brisanixFlag);
        NewBrisaNixOrgStudyMaterial2Fragment fragment = new NewBrisaNixOrgStudyMaterial2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() holds a Bundle here only when the fragment was built through newInstance.
        brisanixFlag = getArguments().getString("brisanixFlag");

    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears a pending refresh or load-more indicator when the fragment stops; zRecyclerView
        // must already be set by createView.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The in-flight list request is cancelled by its stored tag before the base teardown.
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
        zRecyclerView.setIsShowNoMore(false);

        //设置刷新加载控件的监听
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 and clearing the no-more state lets load-more work again
                // after an earlier reply reached the end.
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
        // First display triggers the pull refresh, which leads to onRefresh and a type 0 request.
        zRecyclerView.refreshWithPull();
    }


    /**
     * 请求资源数据
     *
     * @param type 0：刷新下来重新载入  1：载入分页数据
     */
    public void requestCourseResources(final int type) {
        // The request uses the current brisanixFlag, so changing the flag takes effect on the next
        // request.
        requestTag[0] = NewBrisaNixApiMgr.getStudyMaterialList(mPage, brisanixFlag,  new ZResponse<StudyMaterialListReply>(StudyMaterialListReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialListReply resObj) {
                // Replaces the rows on refresh and appends them on load-more, before the adapter
                // count is read.
                setDataToRecyclerView(resObj.data, type == 0);
                // With count 30 and 10 rows per reply, the adapter holds 10, 20 and then 30 rows;
                // mPage goes 2, then 3, and the third reply turns load-more off.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {//说明没有数据了
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure, null still goes through setDataToRecyclerView so the adapter gets
                // attached; mPage stays put for a retry of the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the loading indicator after the call is over.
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
    public void setDataToRecyclerView(List<StudyMaterialListReply.DataBean> list, boolean isClear) {
        // Built on the first reply together with its click listener, so the adapter is null before
        // any request finishes.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixOrgStudyMaterialAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StudyMaterialListReply.DataBean>() {

                @Override
                public void onItemClick(View covertView, int position, StudyMaterialListReply.DataBean data) {

                    //跳转到详情页
                    ActivityUtil.startActivity(mActivity, NewBrisaNixOrgStudyMaterialDetailActivity.class, "id", data.studyMaterialId);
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
     * Stores the new flag before refreshing, so the reload from page 1 uses it.
     */
    public void refreshFragmentData(String brisanixFlag) {
        this.brisanixFlag = brisanixFlag;
        zRecyclerView.refreshWithPull();
    }

}
