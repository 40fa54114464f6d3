/*
 * Shows a paged list of study books loaded from BJEBranchApiMgr.getStudyBookList, and opens a
 * detail screen when a row is tapped. A pull refresh sets mPage back to 1 and asks with type 0,
 * which replaces the adapter's data. Load more asks for the current mPage with type 1, which
 * appends. Each successful reply either advances mPage or, once the adapter holds at least the
 * reply's count, marks the list as having no more. The adapter is built on the first reply, and
 * the latest request tag is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyBookDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgStudyBookAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.entity.StudyBookListReply;
import com.pelvolin.lighthouse.beijing.http.entity.StudyMaterialListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class BJEBranchOrgStudyBookFragment extends BaseFragment {
    private ZRecyclerView                                 zRecyclerView;
    private BJEBranchOrgStudyBookAdapter                  mRecyclerViewAdapter;
    private ArrayList<StudyMaterialListReply.DataBean>    listData   = new ArrayList<>();
    /**
     * Next page to request: set to 1 by a refresh and raised by one only after a successful page
     * that still leaves items to load.
     */
    private int                                           mPage      = 1;
    /**
     * One-slot holder for the tag of the latest request; each call overwrites slot 0, so onDestroy
     * cancels only that request.
     */
    private String[]                                      requestTag = new String[1];

    public static BJEBranchOrgStudyBookFragment newInstance(String brisanixFlag) {
        Bundle args = new Bundle();
        BJEBranchOrgStudyBookFragment fragment = new BJEBranchOrgStudyBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pending pull or load-more state so the list does not stay in a loading state
        // while the fragment is stopped.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request by its tag before the fragment is torn down.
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
                // A refresh restarts paging at page 1 and clears the no-more flag, so load more
                // works again after the list was exhausted.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Reuses mPage, which the last successful reply already moved to the next page.
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load starts a pull refresh on the list instead of calling
        // requestCourseResources directly.
        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(final int type) {

        requestTag[0] = BJEBranchApiMgr.getStudyBookList(mPage, new ZResponse<StudyBookListReply>(StudyBookListReply.class) {
            @Override
            public void onSuccess(Response response, StudyBookListReply resObj) {

                // Must run before the count check below, because the adapter is only created
                // inside setDataToRecyclerView; type 0 replaces the list and any other type
                // appends.
                setDataToRecyclerView(resObj.data, type == 0);
                // With count 25 and pages of 10, 10 and 5 items, mPage goes from 1 to 2 to 3, and
                // after the third page 25 >= 25 stops further loading while mPage stays 3.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failure still goes through setDataToRecyclerView with no list, using setDatas
                // on refresh and addDatas on load more, and leaves mPage unchanged so the same
                // page is asked for next time.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more state once the request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 设置数据到RecyclerView
     */
    public void setDataToRecyclerView(List<StudyBookListReply.DataBean> list, boolean isClear) {
        // The adapter and its click listener are set up once, on the first call, and reused for
        // every later page.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new BJEBranchOrgStudyBookAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<StudyBookListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, StudyBookListReply.DataBean data) {
                    Intent intent = new Intent(mActivity, BJEBranchOrgStudyBookDetailActivity.class);
                    // The detail screen receives the tapped book's bookId and createTime as
                    // extras.
                    intent.putExtra("bookId", data.bookId);
                    intent.putExtra("createTime",data.createTime);
                    mActivity.startActivity(intent);
                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    public void refreshFragmentData() {
        // Lets the host reload from page 1 through the same pull-refresh path.
        zRecyclerView.refreshWithPull();
    }
}
