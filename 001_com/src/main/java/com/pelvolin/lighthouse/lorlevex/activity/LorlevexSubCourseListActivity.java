/*
 * Lists video sub-courses filtered by category tabs. onCreate sets the title from the "Title"
 * extra, with a default, and needs a "currentDate" extra; without it the screen shows a toast and
 * finishes before initView. initView sets up the list and requests the VIDEO course types.
 * setupTabs builds the tabs with an extra first entry and sets typeCode. loadCourses fetches 20
 * courses for the current course id, the VIDEO kind and typeCode. The types request uses slot 0
 * and the course request uses slot 1, so a course load never replaces the stored types handle.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.study.adapter.LorlevexSubCourseAdapter;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.pelvolin.lighthouse.study.data.CurrentCourse;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class LorlevexSubCourseListActivity extends BaseActivity {
    /**
     * Slot 0 holds the course-type request and slot 1 holds the latest course page request;
     * onDestroy cancels both.
     */
    private final String[] requests = new String[2];
    /**
     * Sent as the page number in loadCourses; this class never changes it.
     */
    int pageNum = 0;
    LorlevexSubCourseAdapter adapter;
    ZRecyclerView recyclerView;
    String typeCode;
    private TabLayout tabLayout;
    List<LorleVexCourseTypeReply.Type> courseTypes;
    List<LorlevexSubCourseListReply.DataBean> courses;
    int tabIndex;
    String currentDate;
    private String title;

    private void initView() {
        tabLayout = (TabLayout) $(R.id.tabs);
        recyclerView = (ZRecyclerView) $(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new SubCourseRefreshListener(this));
        loadCourseTypes();
    }

    public void loadCourseTypes() {
        requests[0] = LorlevexApi.getCourseTypes("VIDEO", new SubCourseTypeCallback(this, LorleVexCourseTypeReply.class, this, "数据加载中..."));
    }

    public void loadCourses(int tabIndex) {
        // The page size is fixed at 20, and the tab index is forwarded to the callback for its own
        // use.
        requests[1] = LorlevexApi.getCourses(pageNum, 20, CurrentCourse.courseId, "VIDEO", typeCode, new SubCourseListCallback(this, LorlevexSubCourseListReply.class, tabIndex));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_sub_course_list);
        title = getIntent().getStringExtra("Title");
        // TextUtils.isEmpty covers both a missing extra and an empty one, so either case gets the
        // default title.
        if (TextUtils.isEmpty(title)) {
            title = "课件";
        }
        setTitle(title);
        currentDate = getIntent().getStringExtra("currentDate");
        // Only null is rejected; an empty string still lets initView run.
        if (currentDate == null) {
            ToastUtil.show("数据传递错误");
            activity.finish();
        } else {
            initView();
        }

    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // recyclerView is null when onCreate finished early, and this check keeps onResume from
        // using it then.
        if (recyclerView!=null && !recyclerView.b()) {
            recyclerView.h();
        }
    }

    @Override
    public void onStop() {
        recyclerView.k();
        super.onStop();
    }

    public void setupTabs(List<LorleVexCourseTypeReply.Type> types) {
        courseTypes = types;
        // A null or empty type list leaves the screen with no tabs and starts no load.
        if (courseTypes != null && courseTypes.size() > 0) {
            LorleVexCourseTypeReply.Type allType = new LorleVexCourseTypeReply.Type();
            allType.pCode = "";
            allType.pName = "全部";
            // courseTypes and types are the same list, so the loop also visits the inserted entry.
            // It becomes tab 0 ahead of every server-supplied type.
            courseTypes.add(0, allType);
            for (LorleVexCourseTypeReply.Type type : types) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(type.pName);
                tabLayout.addTab(tab);
            }
            // The listener is attached after all tabs exist, so selections made while the tabs are
            // built are not reported to it.
            tabLayout.addOnTabSelectedListener(new SubCourseTabListener(this));
            // typeCode starts as the code of the inserted first entry.
            typeCode = courseTypes.get(0).pCode;
            recyclerView.h();
        }
    }

    /**
     * 子课程
     */
    public void showCourses(List<LorlevexSubCourseListReply.DataBean> commentReplies, boolean isRefresh) {
        // Created on the first result so the item click listener is attached only once.
        if (adapter == null) {
            adapter = new LorlevexSubCourseAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new SubCourseItemListener(this));
        }
        // No empty or no-more state is set here, and the list is passed through unchanged.
        if (isRefresh) {
            adapter.replaceData(commentReplies);
        } else {
            adapter.appendData(commentReplies);
        }
    }
}
