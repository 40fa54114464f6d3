/*
 * Shows a class's announcements as a paged pull-to-refresh list of 20 per page. A refresh resets
 * to page 1 and replaces the rows, while load-more appends the next page. mPage moves forward only
 * when the reply's total count says more items remain. Tapping a row opens the detail activity
 * with that announcement's id, under the same "classannounceId" key the detail screen reads.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXClassAnnouncementAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class GBXXClassAnnouncementListActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;

    /**
     * The next page to request. It starts at 1, is reset by a refresh, and increases after each
     * page that still leaves items outstanding.
     */
    private int mPage = 1;
    private String classId;
    private GBXXClassAnnouncementAdapter mRecyclerViewAdapter;
    private String[] requestTag = new String[1];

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
        // Ends any running pull or load indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        // Inflating with a null parent means the empty view's root layout params are not applied.
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Clears the no-more state so load-more works again after a refresh.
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
     * type 0 replaces the rows and any other value appends them.
     */
    public void requestCourseResources(final int type) {
        final int OPERA_REFRESH = 0;
        requestTag[0] = GBXXApiMgr.getClassAnncounceList(mPage, 20, UserMgr.getUserName(), classId, new ZResponse<ClassAnncounceListReply>(ClassAnncounceListReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceListReply t) {
                setDataToRecyclerView(t.data, type == OPERA_REFRESH);
                // With a count of 45, pages 1 and 2 leave 40 rows, so mPage becomes 3; page 3
                // brings the total to 45, which sets no-more and leaves mPage at 3. An empty
                // result with a count of 0 fails the non-zero test, so mPage still increases.
                if (mRecyclerViewAdapter.getItemCount() >= t.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On error this still runs, so the adapter and its click listener are created even
                // when the first request fails.
                setDataToRecyclerView(null, type == OPERA_REFRESH);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load indicator after success or failure.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ClassAnncounceListReply.DataBean> list, boolean isClear) {
        // The adapter is created on the first result and keeps the single click listener attached
        // here.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new GBXXClassAnnouncementAdapter(false);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassAnncounceListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, ClassAnncounceListReply.DataBean data) {
                    ActivityUtil.startActivity(mActivity, GBXXClassAnnouncementDetailActivity.class, "classannounceId", data.classAnnounceId);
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
