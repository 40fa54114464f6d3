/*
 * Lists video courseware for a chosen category under tabs, 20 items per page in a pull-to-refresh
 * list. onCreate requires a "currentDate" extra and finishes the screen without building views if
 * it is missing. initRes wires refresh and load-more to loadPage, then loadTypes fetches the VIDEO
 * categories. setupTabs prepends a "全部" entry with an empty code, builds one tab per entry, and
 * sets typeCode, which every later page request sends. Paging works the same way in loadPage:
 * onSuccess stores total and courseList, and onFinished displays them and advances page.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.SubCourseListAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import app.constants.AppConstants;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 课件更多
 */
public class LorlevexSubCourseListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private TabLayout tabLayout;
    private SubCourseListAdapter adapter;
    /**
     * Category code sent with each page request; it is null until setupTabs runs, then holds the
     * selected type's pCode, with "" for the all tab.
     */
    private String typeCode;
    private String title;
    /**
     * The "currentDate" extra; onCreate checks it for null, and item clicks forward it to the
     * video play screen.
     */
    private String date;

    private int page = 0;
    private int total;
    private List<LorlevexSubCourseListReply.DataBean> courseList;
    /**
     * The same list object that setupTabs received, with the all entry at index 0, so a tab
     * position indexes straight into it.
     */
    private List<LorleVexCourseTypeReply.Type> types;
    /**
     * Slot 0 holds the category request and slot 1 the latest page request; onDestroy cancels
     * both.
     */
    private String[] requests = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_one_course_liset);

        //传递过来的页面标题
        title = getIntent().getStringExtra("Title");
        // An empty or missing "Title" extra falls back to the default title.
        if (TextUtils.isEmpty(title)) title = "课件";
        setToolbarTitle(title);

        date = getIntent().getStringExtra("currentDate");
        // Only null is rejected; an empty string passes.
        if (date == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            // Returning here skips initRes, so no views, list callbacks or requests are set up.
            return;
        }

        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recyclerView != null && !recyclerView.u()) {
            recyclerView.A();
        }
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 0 and clears the no-more flag, so load-more can run
                // again.
                page = 0;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);//加载新的数据
            }
        });

        // Categories are loaded after the list callbacks are attached.
        loadTypes();
    }

    public void showCourses(List<LorlevexSubCourseListReply.DataBean> courseList, boolean refresh) {
        if (adapter == null) {
            adapter = new SubCourseListAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int postion, LorlevexSubCourseListReply.DataBean data) {
                    Intent intent = new Intent(mActivity, LorlevexCourseDetailVideoPlayActivity.class);
                    intent.putExtra("courseId", data.id);
                    // The screen's date travels on to the play screen together with the course id.
                    intent.putExtra("currentDate", date);
                    mActivity.startActivity(intent);
                }
            });
        }

        if (refresh) {
            adapter.setDatas(courseList);
        } else {
            adapter.addDatas(courseList);
        }
    }

    public void loadPage(final int type) {
        // Each page asks for VIDEO courses of the current typeCode, using the store name from
        // AppConstants, 20 per page, starting from the current page index.
        requests[1] = LorlevexApiRequests.getSubCourseList(page, 20, AppConstants.storeName, "VIDEO", typeCode, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply lorlevexSubCourseListReply) {
                total = lorlevexSubCourseListReply.totalelements;//更新服务端总数以及是否到底
                courseList = lorlevexSubCourseListReply.datalist;
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A 204 reply counts as an empty result: the base error handling is skipped, but
                // the list still gets a null update.
                if (code != 204)
                    super.onError(code, errorMsg);
                courseList = null;
                showCourses(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Example with total 30: the first page fills 20 items, and since 20 < 30, page
                // becomes 1. The second page brings the count to 30, and since 30 >= 30, S is
                // called and page stays at 1 until a refresh resets it.
                if (courseList != null && courseList.size() > 0) {
                    //更新本地显示数据
                    showCourses(courseList, type == 0);

                    //如果adapter数据量不少于服务端数据量且不为空，则显示无更多数据
                    if (adapter.getItemCount() >= total && adapter.getItemCount() != 0) {
                        //没有更多数据了，不需要更新页数
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        page++;//页数加1，等待客户端在次请求
                    }
                } else {//服务端没有数据
                    // Null data (after an error) or empty data still goes to showCourses with the
                    // same refresh flag.
                    showCourses(courseList, type == 0);
                }
                recyclerView.W();
            }
        });
    }

    public void loadTypes() {
        requests[0] = LorlevexApiRequests.getCourseTypes("VIDEO", new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class, this, "数据加载中...") {
            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply lorleVexCourseTypeReply) {
                setupTabs(lorleVexCourseTypeReply.data);
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void setupTabs(List<LorleVexCourseTypeReply.Type> types) {
        // Keeps a reference to the reply's list rather than a copy, and the all entry below is
        // inserted into that same list.
        this.types = types;
        // With no categories, no tabs are added, typeCode stays null and this method starts no
        // loading.
        if (types != null && types.size() > 0) {
            //add All type
            LorleVexCourseTypeReply.Type allType = new LorleVexCourseTypeReply.Type();
            allType.pCode = "";
            allType.pName = "全部";
            // The all entry is inserted before the tabs are built, so tab position i matches types
            // index i; for example, position 0 maps to "" and position 1 to the first server
            // category.
            this.types.add(0, allType);

            for (LorleVexCourseTypeReply.Type type : types) {
                tabLayout.addTab(tabLayout.newTab().setText(type.pName));
            }
            // The listener is added after the tabs, so the selection TabLayout gives the first
            // added tab does not reach it; the initial category is set by hand below.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    LorleVexCourseTypeReply.Type type = LorlevexSubCourseListActivity.this.types.get(tab.getPosition());
                    // Switching tabs only changes typeCode and calls A(); page is not reset here.
                    typeCode = type.pCode;
                    recyclerView.A();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // Index 0 always holds the all entry here, so the first load uses the empty code.
            typeCode = this.types.get(0).pCode;
            recyclerView.A();
        }
    }

}
