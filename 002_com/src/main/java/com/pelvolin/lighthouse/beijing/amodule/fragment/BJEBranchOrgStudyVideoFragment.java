/*
 * Shows a paged list of course videos for the branch study page. Each request posts the
 * brisanixFlag given at creation, the current page number and the user's org code. A pull refresh
 * resets the page to 1 and replaces the list, while a load-more appends the next page. The shared
 * mPage counter only advances after a successful response that does not yet reach the reported
 * total. The adapter is built on the first response of any kind, and tapping an item opens the
 * video play screen for that course.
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

/**
 * 北京支部学习页面 - 课程视频
 */
public class BJEBranchOrgStudyVideoFragment extends BaseFragment{

    private ZRecyclerView                              zRecyclerView;
    private BJEBranchOrgStudyVideoAdapter mRecyclerViewAdapter;
    /**
     * Read from the arguments in onCreate and replaced by refreshFragmentData; sent with every
     * list request.
     */
    private String brisanixFlag ;
   private ArrayList<CourseResourceListReply.DataBean> listData = new ArrayList<>();

    /**
     * Storing the flag in the arguments Bundle rather than a field lets onCreate read it back even
     * when the system re-creates the fragment.
     */
    public static BJEBranchOrgStudyVideoFragment newInstance(String brisanixFlag){
        Bundle args = new Bundle();
        args.putString("brisanixFlag",brisanixFlag);
        BJEBranchOrgStudyVideoFragment fragment = new BJEBranchOrgStudyVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, because getArguments() is null for a fragment
        // built with the plain constructor.
        brisanixFlag = getArguments().getString("brisanixFlag");

    }


    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more indicator when the fragment leaves the screen.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Next page to request: starts at 1, is reset to 1 on refresh and is only incremented in
     * onSuccess.
     */
    private int mPage = 1;

    @Override
    protected int getRootViewLayId(){
        return R.layout.fragment_brisanix_orgstudy_video;
    }

    private String[] requestTag = new String[1];

    @Override
    protected void createView(final Bundle savedInstanceState){

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener(){
            @Override
            public void onRefresh(){
                mPage = 1;
                // Clears a no-more state left by the previous list so that load-more works again
                // after a refresh.
                zRecyclerView.setNoMore(false);
                // Type 0 makes the response replace the list instead of appending to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore(){
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load goes through the pull listener, so it runs onRefresh with page 1 and a
        // replacing load.
        zRecyclerView.refreshWithPull();
    }


    public void requestCourseResources(final int type) {
        Map<String, String> param = new HashMap<>();
        param.put("brisanixFlag", brisanixFlag);
        param.put("pageNo", String.valueOf(mPage));
        param.put("orgCode",BJUserMgr.getOrgCode());
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_VIDEO_LIST, param, new ZResponse<CourseResourceListReply>(CourseResourceListReply.class) {
            @Override
            public void onSuccess(Response response, CourseResourceListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // With count 25 and pages of 10, 10 and 5 items, the adapter holds 10, then 20,
                // then 25 items; the first two responses raise mPage to 2 and then 3, and the
                // third reaches 25 and sets no-more. A count of 0 never sets no-more, so the page
                // keeps advancing.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && resObj.count != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int ret, String errorMsg) {
                super.onError(ret, errorMsg);
                // A failed request still goes through the replace or append path, which also
                // creates the adapter if the first load fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after both success and error, so the indicator stops in either
                // case.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }


    public void setDataToRecyclerView(List<CourseResourceListReply.DataBean> list, boolean isClear) {
        // Lazy creation also means the item click listener is installed only once.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgStudyVideoAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseResourceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, CourseResourceListReply.DataBean data) {
                    //跳转到播放界面
                    Intent      intent      = new Intent();
                    intent.setClass(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                    intent.putExtra("specialId","");
                    intent.putExtra("courseId",String.valueOf(data.courseId));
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
     * refreshWithPull goes through onRefresh, so the new flag is sent with page 1 and replaces the
     * old list.
     */
    public void refreshFragmentData(String brisanixFlag) {
        this.brisanixFlag = brisanixFlag;
        zRecyclerView.refreshWithPull();
    }
}
