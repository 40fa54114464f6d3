/*
 * Lists image-and-text study materials filtered by category tabs, with paging. onCreate requires a
 * "currentDate" extra and otherwise closes; initRes sets up the list and requests the ARTICLE
 * categories, which setDataTypes turns into tabs headed by an "all" entry. Choosing a tab sets
 * courseType and pulls a refresh. A refresh fetches page 0 and replaces the rows, a load-more
 * fetches mPage and appends, and each success below the server total advances mPage. The category
 * request and the list requests share the one requestTag slot that onDestroy cancels.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexImageTextListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.consts.LorlevexConst;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorleVexCourseTypeReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 描述：图文资料列表
 */

public class LorlevexImageTextListActivity extends BaseActivity {

    private String currentDate;
    /**
     * Category code sent with each list request; null until categories arrive, empty string for
     * the "all" tab. onResume only refreshes once it is non-null.
     */
    private String courseType;
    /**
     * Next page to fetch, zero-based; reset on refresh and raised after a page that did not reach
     * the total.
     */
    private int    mPage = 0;
    private String[] requestTag = new String[1];

    private ZRecyclerView                   zRecyclerView;
    private LorlevexImageTextListAdapter mRecyclerViewAdapter;
    private TabLayout tabLayout;
    /**
     * Same list object as the category reply, with the "all" entry at index 0, so tab positions
     * index it directly.
     */
    private List<LorleVexCourseTypeReply.Type> types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_one_course_liset);
        setToolbarTitle("学习资料-图文");

        currentDate = getIntent().getStringExtra("currentDate");
        // Without the extra the screen closes before initRes, so no list or request is set up.
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initRes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every return to this screen once the course type is set, unless a
        // load is already running.
        if (zRecyclerView != null && courseType != null && !zRecyclerView.isLoadingData()) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        tabLayout = getView(R.id.tabs);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // Clears the no-more state left by a previous category or pass, so load-more works
                // again after a refresh.
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        requestCourseTypes();
    }

    public void requestCourseTypes() {
        // Shows a "加载中..." progress dialog tied to this activity while the categories load.
        requestTag[0] = LorlevexApiMgr.getCourseTypes("ARTICLE", new ZResponse<LorleVexCourseTypeReply>(LorleVexCourseTypeReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorleVexCourseTypeReply resObj) {
                setDataTypes(resObj.data);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void setDataTypes(List<LorleVexCourseTypeReply.Type> datas) {
        types = datas;
        // An empty or missing category list adds no tabs and leaves courseType null, so no list
        // load starts, and onResume skips it too.
        if (datas == null || datas.size() <= 0) {
            return;
        }

        LorleVexCourseTypeReply.Type allType = new LorleVexCourseTypeReply.Type();
        allType.pCode = "";
        allType.pName = "全部";
        // Inserts into the reply list itself, so the loop below, which walks datas, also creates
        // the "全部" tab first and tab i matches types.get(i).
        types.add(0, allType);

        for (LorleVexCourseTypeReply.Type p : datas) {
            tabLayout.addTab(tabLayout.newTab().setText(p.pName));
        }

        // The listener is attached after the tabs are added, so the automatic selection of the
        // first tab does not reach it; the explicit load at the end covers that first category.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                LorleVexCourseTypeReply.Type type = types.get(tab.getPosition());
                courseType = type.pCode;
                zRecyclerView.refreshWithPull();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Example: categories [A, B] become ["", A, B]; the first load uses "" and tapping the
        // third tab loads B.
        courseType = types.get(0).pCode;
        zRecyclerView.refreshWithPull();
    }


    public void requestCourseResources(final int type) {
        // type 0 means refresh, which replaces the rows; any other value means load-more, which
        // appends. Pages hold 20 rows.
        requestTag[0] = LorlevexApiMgr.getSubCourseList(mPage, 20, LorlevexConst.tbtpId, "ARTICLE", courseType, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                setDataToRecyclerView(resObj.datalist, type == 0);
                // Example: totalelements 45; after page 0 the adapter holds 20, so mPage becomes
                // 1; after page 2 it holds 45 and no-more is set instead. A zero count never sets
                // no-more, so an empty result advances mPage.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 skips the base error handling; every error still passes null, which
                // empties the list on a refresh.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator when the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<LorlevexSubCourseListReply.DataBean> datas, boolean isRefresh) {
        // The adapter and its click handler are created once, on the first response.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new LorlevexImageTextListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, LorlevexSubCourseListReply.DataBean data) {

                    Intent detailIntent = new Intent(mActivity, LorlevexCourseDetailImageTextActivity.class);
                    // Passes the row's id under the "courseId" extra.
                    detailIntent.putExtra("courseId", data.id);
                    mActivity.startActivity(detailIntent);
                }
            });
        }
        if (isRefresh) {
            mRecyclerViewAdapter.setDatas(datas);
        } else {
            mRecyclerViewAdapter.addDatas(datas);
        }
    }
}
