/*
 * Shows a paged ranking of courses. At creation the list gets an empty view, a RankRefreshListener
 * and a first h() call, and loadRanking requests the current page with RankCallback. showRanking
 * puts a list into the adapter, which is created on first use. The toolbar's right button opens
 * the filter activity titled as the learning resource library, and the pending rank request is
 * cancelled on destroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.course.ui.adapter.CourseRankAdapter;
import com.pelvolin.lighthouse.course.http.HttpRequests;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseRankReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class GBXXCourseRankActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    CourseRankAdapter rankAdapter;
    int page = 1;

    /**
     * Holds only the latest rank request. Each loadRanking call overwrites slot 0, so onDestroy
     * cancels just that one.
     */
    private String[] requestHandles = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);

        setToolbarTitle("课件排行");
        setToolbarRightImage(R.drawable.btn_search);
        initRecyclerView();
    }

    /**
     * Opens the filter activity with a title extra only, so this screen sets no typeId, recommend
     * flag or query flag for it.
     */
    @Override
    protected void showFilterDialog() {
        Intent intent = new Intent(mActivity, GBXXCourseFilterActivity.class);
        intent.putExtra("title", "学习资源库");
        startActivity(intent);
    }

    private void initRecyclerView() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new RankRefreshListener(this));
        recyclerView.h();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * The adapter and its click listener are created once. When isadd is true the list goes to the
     * adapter's b, otherwise to its a.
     */
    public void showRanking(List<CourseRankReply.DataBean> list, boolean isadd) {
        if (rankAdapter == null) {
            rankAdapter = new CourseRankAdapter();
            recyclerView.setAdapter(rankAdapter);
            rankAdapter.a(new RankItemClickListener(this));
        }
        if (isadd) {
            rankAdapter.b(list);
        } else {
            rankAdapter.a(list);
        }
    }

    /**
     * Sends the page field unchanged, and zType is only carried to the callback.
     */
    public void loadRanking(final int zType) {
        requestHandles[0] = HttpRequests.queryCourseRank(page,
                new RankCallback(this, CourseRankReply.class, zType));
    }
}
