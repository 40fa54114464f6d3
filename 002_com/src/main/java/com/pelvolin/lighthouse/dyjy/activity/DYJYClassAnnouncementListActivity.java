/*
 * Shows a paged list of announcements for one class, whose id comes from the launching intent's
 * "classId" extra. Setting up the list starts a pull refresh at once. A refresh resets to page 1
 * and replaces the rows, while load more appends the next page; both go through
 * requestCourseResources, whose callback decides whether more pages remain. Tapping a row opens
 * the detail screen with that row's announcement id, and the pending request is cancelled by its
 * tag when the activity is destroyed.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassAnnouncementAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 通知公告列表
 */
public class DYJYClassAnnouncementListActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    private DYJYClassAnnouncementAdapter mRecyclerViewAdapter;

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a successful load that
     * still leaves rows to fetch.
     */
    private int mPage = 1;
    /**
     * Each request overwrites slot 0, so only the most recent request's tag is kept and handed to
     * ZHttp.cancelRequest in onDestroy.
     */
    private String[] requestTag = new String[1];

    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("通知公告");

        classId = getIntent().getStringExtra("classId");
        initRes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more indicator when the screen is no longer visible.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取班级通知公告列表
     */
    public void requestCourseResources(final int type) {
        // A type of 0 means refresh and replaces the rows; any other value means load more and
        // appends. The page size is fixed at 20.
        requestTag[0] = DYJYApiMgr.getClassAnncounceList(mPage, 20, UserMgr.getUserName(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {

            @Override
            public void onSuccess(Response response, ClassAnncounceListReply resObj) {
                try {
                    setDataToRecyclerView(resObj.data, type == 0);
                    // Paging stops once the adapter holds at least the server's total. For
                    // example, with a count of 45, pages of 20, 20 and 5 give 45 rows and end it.
                    // With zero rows the nonzero check keeps the list open and bumps mPage
                    // instead.
                    if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes null data so the adapter is still created even when the very first
                // request fails.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter and its click handler on first use. isClear true replaces the rows and
     * false appends them.
     */
    public void setDataToRecyclerView(List<ClassAnncounceListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYClassAnnouncementAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassAnncounceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, ClassAnncounceListReply.DataBean data) {
                  
                        ActivityUtil.startActivity(mActivity,DYJYClassAnnouncementDetailActivity.class, "classannounceId",data.classAnnounceId);

                }
            });
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

}
