/*
 * Shows a ranked list of courseware in a pull-to-load recycler view. onCreate sets up the toolbar
 * and calls initRecycler, which installs an empty-state view and a load listener built on this
 * activity. loadPage sends a rank request and passes a valid reply to showRankList, which creates
 * the adapter on the first reply and then replaces or appends rows; an invalid reply shows the
 * server message instead. The pending request handle is kept so onDestroy can cancel it, and the
 * toolbar's right button opens the filter screen for searching.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.RHttpCallBack;
import com.pelvolin.lighthouse.dyjy.http.entity.CourseRankReply;
import com.pelvolin.lighthouse.education.adapter.CourseRankAdapter;
import com.pelvolin.lighthouse.education.api.ApiRequests;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 课件排行
 */

public class DYJYCourseRankActivity extends BaseActivity {
    ZRecyclerView      recyclerView;
    CourseRankAdapter  adapter;
    int                page          = 1;
    /**
     * Holds one slot only: each loadPage call overwrites it, so onDestroy cancels just the most
     * recent request.
     */
    private String[] requestHandles = new String[1];

    @Override
    protected void onToolbarRightClick() {
        Intent intent = new Intent(activity, DYJYCourseFilterActivity.class);
        intent.putExtra("title", "课件搜索");
        startActivity(intent);
    }

    private void initRecycler() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new CourseRankLoadListener(this));
        recyclerView.h();
    }

    public void loadPage(final int page) {
        requestHandles[0] = ApiRequests.requestCourseRank(DYJYCourseRankActivity.this.page, new RHttpCallBack<CourseRankReply>(CourseRankReply.class) {
            @Override
            public void callBack(CourseRankReply data, String arg) {
                if (isFinishing() || data == null) { return; }

                if (data.validate()) {
                    // A page number above 1 appends the rows to what is already shown, and page 1
                    // replaces them; e.g. page 2 gives append true.
                    showRankList(data.data, page > 1);
                } else {
                    ToastUtil.toastShort(data.msg);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.k();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("课件排行");
        setToolbarRightIcon(R.drawable.btn_search);
        initRecycler();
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

    public void showRankList(List<CourseRankReply.DataBean> lists, boolean append) {
        // The adapter and its click listener are created once, on the first list shown, and reused
        // for every later page.
        if (adapter == null) {
            adapter = new CourseRankAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new CourseRankItemClickListener(this));
        }
        if (append) {
            adapter.addData(lists);
        } else {
            adapter.setData(lists);
        }
    }
}
