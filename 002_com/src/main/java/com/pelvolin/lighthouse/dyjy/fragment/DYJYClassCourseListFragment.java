/*
 * Shows the courses of one class, given by classId, as a paged list that refreshes on pull and
 * loads more on scroll. newInstance stores classId in the arguments and onCreate reads it back, so
 * the fragment expects to be built through newInstance. Paging stops when mPage reaches the
 * reply's totalpages, not by counting items. Visibility from setUserVisibleHint makes onResume
 * reload the list, onStop ends any pending pull state, and onDestroy cancels the tracked request
 * by its tag. Tapping a course opens the video play screen for its courseId.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassCourseListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.entity.ClassCourseListReply;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseResourceListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 班级 - 教程
 */
public class DYJYClassCourseListFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;

    private DYJYClassCourseListAdapter mRecyclerViewAdapter;

    private ArrayList<CourseResourceListReply.DataBean> listData = new ArrayList<>();

    private int mPage = 1;
    /**
     * Set once in onCreate from the arguments and sent with every page request.
     */
    private String classId;//班级ID

    /**
     * Holds the tag of the latest request so onDestroy can cancel it through ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];//请求标识
    /**
     * Starts false and changes only through setUserVisibleHint. It gates the reload in onResume.
     */
    boolean isVisible;

    /**
     * 获取实例
     */
    public static DYJYClassCourseListFragment newInstance(String classId) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        DYJYClassCourseListFragment fragment = new DYJYClassCourseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // A missing classId argument leaves classId null, and that null is then sent with every
        // request.
        classId = arguments.getString("classId");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while the page is visible runs a fresh pull refresh, so coming back from the
        // video screen reloads page 1.
        if (isVisible) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the list's refresh or load-more state when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // The request is cancelled before super.onDestroy, using the tag stored by the last
        // requestCourseResources call.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_course_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page is reset before requestCourseResources builds the request, because the
                // request reads mPage at that moment.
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
     * Only type 0 replaces the shown items and any other value appends them. The request carries
     * the current mPage, user name and classId.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = DYJYApiMgr.getClassCourseList(this.mPage, UserMgr.getUserName(), this.classId, new ZResponse<ClassCourseListReply>
                (ClassCourseListReply.class) {

            @Override
            public void onSuccess(Response response, ClassCourseListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0 ? true : false);
                // Example: with totalpages 3, page 1 moves mPage to 2 and page 2 moves it to 3. On
                // page 3, 3 >= 3 sets no-more and mPage stays 3. A reply with totalpages 0 sets
                // no-more on page 1.
                if (mPage >= resObj.totalpages) {
                    zRecyclerView.setNoMore(true);
                }
                else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply skips the base error handling. Null still goes to the list,
                // replacing it on a refresh and appending on a load-more.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The pull or load-more state is ended after the request completes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });

    }

    public void setDataToRecyclerView(List<ClassCourseListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            // The adapter is created on the first reply only, using the hosting activity.
            mRecyclerViewAdapter = new DYJYClassCourseListAdapter(getActivity());
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        // The click listener is set again on every reply. specialId is sent as an empty string,
        // and courseId is turned into text by concatenation.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassCourseListReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, ClassCourseListReply.DataBean data) {

                Intent intent = new Intent(mActivity, DYJYCourseDetailVideoPlayActivity.class);
                intent.putExtra("specialId", "");
                intent.putExtra("courseId", "" + data.courseId);
                mActivity.startActivity(intent);

            }
        });
        // isClear true replaces the adapter's items with the page; false appends them.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        }
        else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
