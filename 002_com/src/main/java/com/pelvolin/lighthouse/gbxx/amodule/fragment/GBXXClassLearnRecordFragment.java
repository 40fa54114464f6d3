/*
 * Lists one class's study records for the current user as a paged list with pull-to-refresh and
 * load-more. classId comes from the arguments written by newInstance; a refresh resets mPage to 1
 * and replaces the rows, load-more appends, and each successful reply either ends paging or
 * advances mPage. The latest request's tag is kept so onDestroy can cancel it, and onStop ends any
 * refresh or load-more state. This fragment sets no item click listener.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassLearnRecordAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassStudyRecordListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 描述：班级学习记录listfragment
 */
public class GBXXClassLearnRecordFragment extends BaseFragment {

    /**
     * Read in onCreate; a fragment created without newInstance has null arguments and onCreate
     * throws NullPointerException.
     */
    private String           classId;
    private int              mPage      = 1;
    /**
     * One-slot array holding the latest request's tag; each request overwrites it, and onDestroy
     * passes it to ZHttp.cancelRequest.
     */
    private String[]         requestTag = new String[1];
    private GBXXClassLearnRecordAdapter mRecyclerViewAdapter;
    private ZRecyclerView           zRecyclerView;

    public static GBXXClassLearnRecordFragment newInstance(String classId) {
        Bundle                       args     = new Bundle();
        args.putString("classId", classId);
        GBXXClassLearnRecordFragment fragment = new GBXXClassLearnRecordFragment();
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
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request before the base class tears the fragment down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_learn_record;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset before requesting so the refresh fetches page 1, and noMore is cleared so
                // load-more works again after an earlier end of list.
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

    /**
     * Requests page mPage of the study records for classId; type 0 marks a refresh whose rows
     * replace the list, and any other value appends.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = GBXXApiMgr.getClassStudyRecordList(mPage, UserMgr.getUserName(), classId, new ZResponse<ClassStudyRecordListReply>(ClassStudyRecordListReply.class) {
            @Override
            public void onSuccess(Response response, ClassStudyRecordListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Paging ends only when the adapter holds at least count rows and is not empty: 30
                // rows of count 30 ends it, while 10 of 30, or 0 rows with count 0, moves mPage on
                // by one.
                if ((mRecyclerViewAdapter.getItemCount() >= resObj.count) && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // super.onError reports the error to the user; 204 means no records. The adapter
                // still gets null to replace or append.
                if (code != 204) {//204表示没有数据
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();//使第一次进来无数据也不停在加载状态
            }
        });
    }

    /**
     * Creates and attaches the adapter on first use, so mRecyclerViewAdapter is not null by the
     * time onSuccess reads its item count.
     */
    public void setDataToRecyclerView(List<ClassStudyRecordListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXClassLearnRecordAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
