/*
 * Shows the user's course progress under two tabs, "学习中" with status "1" and "已学习" with status
 * "2", loaded page by page through getCourseProgressByStatus. Selecting a tab writes studyStatus
 * and calls A. The load-more and refresh callbacks set page and call requestCourses, whose success
 * path hands the page to showCourses and whose error path rolls back a failed load-more. Any
 * response is dropped if studyStatus changed after the request began. The adapter is created on
 * the first showCourses call, using the status current at that moment. A long press marks an item
 * for deletion except on the completed tab.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditRecord;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import api3.LorlevexApiRequests;
import api3.LorlevexNavigator;

import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;

import com.pelvolin.frame.http.response.ZResponse;

import lorlevex.adapter.CreditRecordAdapter3;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 学习进程-我的课程
 */
public class LorlevexMyCourseListActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView       recyclerView;
    private CreditRecordAdapter3 adapter;
    /**
     * Zero-based page. Load-more raises it before the request, and a failed load-more lowers it
     * again.
     */
    private int                 page         = 0;
    /**
     * Threshold in showCourses: a page with fewer items than this ends paging.
     */
    private int                 pageSize     = 10;
    /**
     * Slot 0 holds the latest list request tag and slot 1 the latest delete tag, both cancelled in
     * onDestroy.
     */
    private String[]            requestTags  = new String[2];
    /**
     * Read by the long press rule, onResume, adapter creation and the staleness check in
     * requestCourses.
     */
    private String              studyStatus  = "1";
    private TabLayout           tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_my_course_list);

        initView();
        // Paired with reportModuleVisitById in onDestroy under the same "lorlevex" key.
        AnalyticsReporter.clearModuleVisit("lorlevex");
    }

    private void initView() {
        setToolbarTitle("我的课程");
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        //设置长按监听
        recyclerView.U(new a_2.e_2<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public boolean a(View view, int position, LorlevexCreditRecord.DtdktClassHourBean credit) {
                // Before the first showCourses call adapter is null, so a press does nothing but
                // still returns true.
                if (adapter != null) {
                    //学习完成 不允许删除
                    if (studyStatus.equals("2")) {
                        // On the completed tab the mark is forced off without a redraw.
                        credit.toDelete = false;
                    } else {
                        credit.toDelete = true;
                        adapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
        });

        recyclerView.T(new a_2.d_2<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View view, int position, LorlevexCreditRecord.DtdktClassHourBean credit) {
                // A tap on a marked item only clears the mark; an unmarked item opens its course.
                if (credit.toDelete) {
                    credit.toDelete = false;
                    adapter.notifyDataSetChanged();
                } else {
                    LorlevexNavigator.startVideoCourseByName(mActivity, credit.resourceType, credit.courseId, credit.name);
                }
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onLoadMore() {
                // page moves before the request, and onError undoes this only if page still equals
                // the requested value.
                page++;
                requestCourses(false);
            }

            @Override
            public void onRefresh() {
                page = 0;
                requestCourses(true);
            }
        });
        recyclerView.A();
        //初始化tabs
        initTabs();
    }

    private void deleteCourse(final int position) {
        // The item is looked up by position now and removed by identity on success, so a list
        // shifted meanwhile still loses the right entry. On error its delete mark is cleared and
        // the server message is shown.
        final LorlevexCreditRecord.DtdktClassHourBean classHourBean = adapter.getDatas().get(position);
        requestTags[1] = LorlevexApiRequests.deleteMyCourse(classHourBean.courseId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(okhttp3.Response request, BaseReplyBeanLorlevex bean) {
                adapter.getDatas().remove(classHourBean);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String errorMsg) {
                classHourBean.toDelete = false;
                adapter.notifyDataSetChanged();
                Toast.makeText(mActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void initTabs() {
        tabLayout = (TabLayout) getView(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("学习中"));
        tabLayout.addTab(tabLayout.newTab().setText("已学习"));
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab does not fire it. studyStatus keeps its default "1" to match that tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any text other than "学习中" maps to status "2".
                if (tab.getText().equals("学习中")) {
                    studyStatus = "1";
                    //开始请求课程
                    recyclerView.A();
                } else {
                    studyStatus = "2";
                    recyclerView.A();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_lorlevex_help) {
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        }
    }

    @Override
    public void onDestroy() {
        // Reported under the same "lorlevex" key that onCreate cleared, before pending requests
        // are cancelled.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs on the "1" tab and only when u() returns false.
        if(recyclerView!=null&&!recyclerView.u()&&studyStatus.equals("1")){
            recyclerView.A();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void showCourses(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean isRefresh) {
        // The adapter's category is fixed from studyStatus at the moment of creation.
        if (adapter == null) {
            adapter = new CreditRecordAdapter3();
            adapter.setCategory(studyStatus);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new CreditRecordAdapter3.CreditRecordListener() {
                @Override
                public void onPlay(LorlevexCreditRecord.DtdktClassHourBean classHour) {
                    LorlevexNavigator.startVideoCourseByName(mActivity, classHour.resourceType, classHour.courseId, classHour.name);
                }

                @Override
                public void onDelete(int position) {
                    deleteCourse(position);
                }
            });
        }
        // A refresh replaces the data, while load-more appends to it.
        if (list != null) {
            if (isRefresh) {
                adapter.setDatas(list);
            } else {
                adapter.addDatas(list);
            }
            // A page shorter than pageSize, including an empty one, ends paging, while a full page
            // keeps load-more on. For example, 7 items against a pageSize of 10 stops paging, and
            // 10 items continue.
            if (list.isEmpty() || list.size() < pageSize) {
                recyclerView.setNoMore(true);
            } else {
                recyclerView.setNoMore(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null list comes from a failed refresh or a reply without datalist. Load-more stays
            // enabled and L(true) is called before the data is set.
            recyclerView.setNoMore(false);
            //默认显示空布局
            recyclerView.L(true);
            adapter.setDatas(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorlevexCourseRefreshEvent event) {
        recyclerView.A();
    }

    //请求课程列表
    private void requestCourses(final boolean isRefresh) {
        // Status and page are captured so callbacks can tell whether the tab or page changed while
        // the request was in flight.
        final String status = studyStatus;
        final int requestPage = page;
        requestTags[0] = LorlevexApiRequests.getCourseProgressByStatus(studyStatus, page, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(okhttp3.Response request, LorlevexCreditRecord obj) {
                // A reply for a tab that is no longer selected is ignored, so it cannot overwrite
                // the other tab's list.
                if (!status.equals(studyStatus)) {
                    return;
                }
                try {
                    // Empty or missing data skips the page checks below, leaving showCourses' size
                    // rule to decide paging.
                    if (obj.datalist == null || obj.datalist.isEmpty()) {
                        showCourses(obj.datalist, isRefresh);
                        return;
                    }
                    if (page == 0) {
                        showCourses(obj.datalist, isRefresh);
                    } else {
                        showCourses(obj.datalist, isRefresh);
                    }
                    // For non-empty pages, this setNoMore replaces the size-based choice just made
                    // in showCourses.
                    if ((obj.totalpages - 1) == obj.pagenum) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                    // This check runs last, so its result is the one that stays. With totalpages
                    // 3, page 2 stops paging, while page 1 keeps it on.
                    if ((obj.totalpages - 1) == page) {
                        recyclerView.setNoMore(true);
                    } else {
                        recyclerView.setNoMore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (!status.equals(studyStatus)) {
                    return;
                }
                // For a failed load-more, page is rolled back only if nothing moved it since. Page
                // 3 failing returns it to 2, so the next load-more asks for 3 again.
                if (!isRefresh) {
                    if (page == requestPage) {
                        page--;
                    }
                } else {
                    // A failed refresh goes to showCourses with a null list.
                    showCourses(null, isRefresh);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
