/*
 * Shows the study materials of one class as a paged list with a fixed header view, and opens a
 * detail screen for a tapped item. newInstance stores classId, onCreate reads it back, and every
 * request sends it with mPage and a fixed category text. A refresh resets mPage and replaces the
 * items, while a load-more appends. The reply count decides when to stop paging. onStop ends any
 * pending pull state, and onDestroy cancels the tracked request.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYClassDownloadDetailActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassDownloadListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 班级 - 资料下载
 */
public class DYJYClassDownloadListFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;

    private DYJYClassDownloadListAdapter mRecyclerViewAdapter;

    private ArrayList<CourseResourceListReply.DataBean> listData = new ArrayList<>();

    /**
     * The next page to load. It returns to 1 on refresh and rises after every success that does
     * not set no-more.
     */
    private int mPage = 1;
    /**
     * Read from the arguments in onCreate and sent unchanged with each page request.
     */
    private String classId;//班级ID

    /**
     * Keeps the tag of the most recent request for cancellation in onDestroy.
     */
    private String[] requestTag = new String[1];//请求标识

    /**
     * 获取实例
     */
    public static DYJYClassDownloadListFragment newInstance(String classId) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        DYJYClassDownloadListFragment fragment = new DYJYClassDownloadListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getArguments().getString("classId");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping the fragment ends any refresh or load-more indicator that is still running.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The last request is cancelled by its stored tag before the base class tears down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        // The same layout resource as the course list is used, and it holds the
        // pullLoadMoreRecyclerView found in createView.
        return R.layout.fragment_dyjy_class_course_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.headerview_item_dyjy_class_download_list, null);
        // The header is added once, when the view is created, ahead of the empty view and the
        // listener.
        zRecyclerView.addHeaderView(headerView);

        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page reset comes before the request is built, so a refresh always asks for
                // page 1.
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
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {
        // The request passes mPage, classId and the fixed category text. The returned tag replaces
        // slot 0.
        requestTag[0] = DYJYApiMgr.getStudyMaterialDownloadList(mPage, classId, "学习资料", new ZResponse<StudyMaterialDownloadListReply>
                (StudyMaterialDownloadListReply.class) {

            @Override
            public void onSuccess(Response response, StudyMaterialDownloadListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0 ? true : false);
                // No-more is set only when the item count is non-zero and reaches count. Example:
                // 8 items with count 8 stops paging, but 0 items with count 0 leaves no-more off
                // and still advances mPage.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                }
                else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply bypasses the base error handling. null is passed to the list, so on
                // refresh it replaces the items.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Marks the pull or load-more as complete after the request is done.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    public void setDataToRecyclerView(List<StudyMaterialDownloadListReply.DataBean> list, boolean isClear) {
        // The adapter is built and attached on the first reply and reused afterwards.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYClassDownloadListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StudyMaterialDownloadListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, StudyMaterialDownloadListReply.DataBean data) {

                // The listener is reset on every reply. A tap hands ActivityUtil the detail
                // activity, the key studyMaterialId and the item's studyMaterialId.
                ActivityUtil.startActivity(mActivity,DYJYClassDownloadDetailActivity.class,"studyMaterialId",data.studyMaterialId);

            }
        });
        // isClear chooses between replacing the list with setDatas and appending with addDatas.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        }
        else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
