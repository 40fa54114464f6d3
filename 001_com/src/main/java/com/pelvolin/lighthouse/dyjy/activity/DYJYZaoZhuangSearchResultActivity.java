/*
 * Shows the paged course list for the filters passed in from the search screen. onCreate reads the
 * "data" bundle into subjectId and the filter fields, sets the title, then sets up the list, whose
 * refresh starts the loading. loadPage sends one page request with those filters, and showCourses
 * puts each page of replies into the adapter.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.feature.adapter.ZaoZhuangCourseAdapter;
import com.pelvolin.lighthouse.feature.http.ApiRequests;
import com.pelvolin.lighthouse.dyjy.http.entity.ZaoZhuangCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

/**
 * 枣庄专区检索列表
 */

public class DYJYZaoZhuangSearchResultActivity extends BaseActivity {
    ZRecyclerView               listView;
    ZaoZhuangCourseAdapter      adapter;
    /**
     * A single slot holding the handle of the latest request; each loadPage call overwrites it.
     */
    private String[] requestHandles = new String[1];
    String subjectId, title;
    int pageIndex = 0;

    /**
     * These start empty; onCreate overwrites startTime, endTime and keyword, plus either allId or
     * typeId, from the bundle.
     */
    String typeId = "", allId = "",
            startTime = "", endTime = "",
            keyword = "";

    private void initViews() {
        listView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        listView.setLoadMoreOptions(true, 2);
        listView.setEmptyView(LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null));
        listView.setRefreshListener(new RefreshListener(this));
        // initViews runs last in onCreate, so the filter fields are already set when this first
        // refresh begins.
        listView.startRefresh();
    }

    public void loadPage(int pageIndex) {
        // The request is built from the pageIndex argument, which is also passed to
        // CourseListCallback.
        requestHandles[0] = ApiRequests.requestZaoZhuangCourseList(pageIndex, this.startTime, this.endTime, allId, typeId, keyword, subjectId, new CourseListCallback(this, ZaoZhuangCourseListReply.class, pageIndex));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_dyjy_zaozhuang_main);

        // Expects a bundle under "data" that holds a subjectId; without subjectId the screen shows
        // a toast and closes.
        Bundle b = getIntent().getBundleExtra("data");
        subjectId = b.getString("subjectId");
        if (subjectId == null) {
            ToastUtil.show("数据传递错误");
            activity.finish();
            return;
        }
        startTime = b.getString("startTime");
        endTime = b.getString("endTime");
        keyword = b.getString("keyword");
        if ("ct-001".equals(subjectId)) {
            title = "党建时空";
            allId = b.getString("allId");
        } else if ("ct-002".equals(subjectId)) {
            title = "乡村振兴课堂";
            typeId = b.getString("allId");
        } else if ("ct-003".equals(subjectId)) {
            title = "党员学习微课堂";
            allId = b.getString("allId");
        }
        setTitleText(title);
        initViews();
    }

    @Override
    public void onStop() {
        super.onStop();
        listView.stopRefresh();
    }

    public void showCourses(List<ZaoZhuangCourseListReply.DataBean.DataListBean> courses, boolean isRefresh) {
        // The adapter is made on the first reply and then reused; a refresh replaces its rows, any
        // other call appends the page.
        if (adapter == null) {
            adapter = new ZaoZhuangCourseAdapter();
            listView.setAdapter(adapter);
        }
        adapter.setItemClickListener(new CourseItemClickListener(this));
        if (isRefresh) {
            adapter.setData(courses);
        }
        else {
            adapter.addData(courses);
        }
    }
}
