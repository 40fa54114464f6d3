/*
 * Shows a paged list of courses of type "ARTICLE", filtered by category tabs. onCreate needs a
 * "currentDate" extra and closes the screen without it. Otherwise initRes sets up the list and
 * requests the categories. initTabs adds an all entry and one tab per category, and selecting a
 * tab stores its code in currentTypeCode for the next course request. Refresh and load-more both
 * go through loadCourses, which asks for 20 items of the page held in page. The first page
 * replaces the list and later pages are appended. Tapping an item opens the detail screen with its
 * id.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.CourseListAdapter;

import java.util.List;

import api3.LorlevexApiRequests;

import app.constants.AppConstants;

import app.http.RequestHelper;

import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class LorlevexImageTextListActivity extends BaseActivity {
    private ZRecyclerView recyclerView;
    private CourseListAdapter adapter;
    /**
     * Page index sent with every course request. It is reset to 0 on refresh and advanced only
     * after a successful reply.
     */
    private int page = 0;
    private String currentDate;
    /**
     * Category code sent as the filter. The all entry uses an empty code, and the value stays null
     * if no categories arrived.
     */
    private String currentTypeCode;
    private List<LorleVexCourseTypeReply.Type> courseTypes;
    private TabLayout tabLayout;

    /**
     * Shared by the category and course requests. Whichever started last sits in slot 0 and is the
     * one onDestroy cancels.
     */
    private String[] requestHandles = new String[1];

    private void initRes() {
        tabLayout = (TabLayout)getView(R.id.tabs);
        recyclerView = (ZRecyclerView)getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                page = 0;
                // Refresh clears the no-more state and resets page. The argument 0 makes the reply
                // replace the list, while load-more passes 1 so its reply is appended.
                recyclerView.setNoMore(false);
                loadCourses(0);
            }

            @Override
            public void onLoadMore() {
                loadCourses(1);
            }
        });
        loadCourseTypes();
    }

    private void initTabs(List<LorleVexCourseTypeReply.Type> types) {
        this.courseTypes = types;
        // With a null or empty category reply, no tabs or listener are added.
        if(types!=null&&types.size()>0){
            // courseTypes and types are the same list, so this entry also gets the first tab in
            // the loop below. Tab positions therefore match list indices: position 0 is the all
            // entry and position 1 is the first category from the reply.
            LorleVexCourseTypeReply.Type quanbu=new LorleVexCourseTypeReply.Type();
            quanbu.pCode="";
            quanbu.pName="全部";
            this.courseTypes.add(0,quanbu);
            for(LorleVexCourseTypeReply.Type type:types){
                tabLayout.addTab(tabLayout.newTab().setText(type.pName));
            }
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    LorleVexCourseTypeReply.Type t = courseTypes.get(tab.getPosition());
                    currentTypeCode = t.pCode;
                    recyclerView.A();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            // The listener is added after the tabs, so the starting filter is set here directly
            // from the all entry.
            currentTypeCode = courseTypes.get(0).pCode;
            recyclerView.A();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lorlevex_one_course_liset);
        setToolbarTitle("学习资料-图文");
        currentDate = getIntent().getStringExtra("currentDate");
        // The screen closes before initRes runs, which leaves recyclerView null; onResume checks
        // for that.
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // recyclerView is null when onCreate returned early for a missing extra.
        if (recyclerView != null && !recyclerView.u()) {
            recyclerView.A();
        }
    }

    @Override
    public void onStop() {
        recyclerView.W();
        super.onStop();
    }

    public void showCourses(List<LorlevexSubCourseListReply.DataBean> dataList, boolean isFirst) {
        if (adapter == null) {
            adapter = new CourseListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, LorlevexSubCourseListReply.DataBean item) {
                    Intent intent = new Intent(mActivity, LorlevexCourseDetailImageTextActivity.class);
                    intent.putExtra("courseId", item.id);
                    mActivity.startActivity(intent);
                }
            });
        }
        // isFirst replaces the shown data set; otherwise the items are appended.
        if (isFirst) {
            adapter.setDatas(dataList);
        } else {
            adapter.addDatas(dataList);
        }
    }

    public void loadCourses(final int pageNo) {
        // The page sent is the page field, not pageNo; pageNo only chooses between replacing and
        // appending in showCourses.
        requestHandles[0] = LorlevexApiRequests.getSubCourseList(page, 20, AppConstants.storeName, "ARTICLE", currentTypeCode, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply courseListReply) {
                showCourses(courseListReply.datalist, pageNo == 0);
                // Example with 45 total items at 20 per page. After the first reply 20 < 45, so
                // page becomes 1. After the second, 40 < 45 and page becomes 2. After the third,
                // 45 >= 45 with items shown, so S is called with the page size and data, and page
                // stays at 2. An empty list with a total of 0 still advances page.
                if (adapter.getItemCount() >= courseListReply.totalelements) {
                    if (adapter.getItemCount() != 0) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        page++;
                    }
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int code, String message) {
                // Code 204 skips the base error handling. Every error still passes null to
                // showCourses with the same replace-or-append choice.
                if (code != 204) {
                    super.onError(code, message);
                }
                showCourses(null, pageNo == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
     public void loadCourseTypes() {
        // Unlike the course request, this one is built with the activity and a loading text. On
        // success, the reply's list is handed to initTabs.
        requestHandles[0] = LorlevexApiRequests.getCourseTypes("ARTICLE",new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class,
                LorlevexImageTextListActivity.this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply courseReply) {
                initTabs(courseReply.data);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

}
