/*
 * Lists the courses of one class for the current user as a paged list with pull-to-refresh and
 * load-more, and opens a course's detail page when a row is tapped. classId comes from the
 * arguments written by newInstance and is sent with every page request. A refresh resets mPage to
 * 1 and replaces the rows, load-more appends, and each successful reply either ends paging or
 * advances mPage. The latest request's tag is kept so onDestroy can cancel it, and onStop ends any
 * refresh or load-more state.
 */
package com.pelvolin.lighthouse.gbxx.amodule.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassCourseListAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassCourseListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.gbxx.util.GBXXActivitySkipUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 描述：班级中的课程listfragment
 */
public class GBXXClassCourseListFragment extends BaseFragment {

    /**
     * Read in onCreate; a fragment created without newInstance has null arguments and onCreate
     * throws NullPointerException.
     */
    private String                                       classId;
    private int                                          mPage                   = 1;
    /**
     * One-slot array holding the latest request's tag; each new request overwrites it, and it is
     * what ZHttp.cancelRequest receives in onDestroy.
     */
    private String[]                                     requestTag              = new String[1];
    private ArrayList<CourseResourceListReply.DataBean>  listData                = new ArrayList<>();
    private GBXXClassCourseListAdapter mRecyclerViewAdapter;
    private ZRecyclerView           zRecyclerView;

    public static GBXXClassCourseListFragment newInstance(String classId) {
        Bundle                      args     = new Bundle();
        args.putString("classId", classId);
        GBXXClassCourseListFragment fragment = new GBXXClassCourseListFragment();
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
        // Ends the refresh or load-more state when the fragment stops; onFinished does the same
        // once a reply arrives.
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
        return R.layout.fragment_dyjy_class_course_list;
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
     * type 0 marks a refresh, whose rows replace the list; any other value appends. mPage is sent
     * as it stands and only onSuccess advances it.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = GBXXApiMgr.getClassCourseList(mPage, UserMgr.getUserName(), classId, new ZResponse<ClassCourseListReply>(ClassCourseListReply.class) {
            @Override
            public void onSuccess(Response response, ClassCourseListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Paging ends only when the adapter holds at least count rows and is not empty:
                // with 20 rows of count 45 mPage advances, at 45 of 45 no more loads are offered,
                // and with 0 rows and count 0 the else branch runs and mPage goes from 1 to 2.
                if ((mRecyclerViewAdapter.getItemCount() >= resObj.count) && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                if (code != 204) {//204表示没有数据
                    super.onError(code, error);
                }

                // A failure or a 204 still creates the adapter if needed and passes it null,
                // replacing on refresh or appending on load-more.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();//使第一次进来无数据也不停在加载状态
            }
        });
    }

    public void setDataToRecyclerView(List<ClassCourseListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXClassCourseListAdapter(mActivity);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // Set again on every call with the same behaviour: the tapped row's courseId, turned into
        // text, goes to the course detail page with the label 班级课程.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassCourseListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, ClassCourseListReply.DataBean data) {
                GBXXActivitySkipUtil.skipToCourseDetail(mActivity, "班级课程", data.courseId + "");
            }
        });

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
