/*
 * Lists course progress records in pages of 20, fetched by status through
 * LorlevexApiRequests.getCourseProgressByStatus. The Title extra chooses the status: each refresh
 * sets courseType to "1" when the title is "学习中的课程" and to "2" otherwise, and load-more reuses
 * that value. loadRecords hands each reply's datalist to fillList, which builds the adapter on
 * first use, replaces or appends rows and sets the end-of-list state. loadRecords then checks the
 * reply's page totals. Tapping play in a row opens a video or image-text course screen, and
 * onResume reloads the list for in-progress courses.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import lorlevex.adapter.CreditRecordAdapter4;
import app.analytics.AnalyticsReporter;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

/**
 * 灯塔干部网上学习-课程表
 */
public class LorlevexCreditRecordListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    private CreditRecordAdapter4 adapter;
    /**
     * Zero-based page number. Refresh resets it to 0 and load-more adds 1 before loadRecords runs.
     */
    private int pageIndex = 0;
    /**
     * Compared with each page's size in fillList. loadRecords sends a literal 20, which matches
     * this value.
     */
    private int pageSize = 20;
    private String title;
    private String[] requestHandle = new String[1];
    /*请求的课程状态, "1"=学习中的课程, 否则为"2"*/
    private String courseType = "";

    /****************************************   初始化UI数据开始   **********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        AnalyticsReporter.clearModuleVisit("lorlevex");
    }

    private void initView() {
        title = getIntent().getStringExtra("Title");
        setToolbarTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                // The status is chosen again on every refresh. Load-more below keeps whatever
                // value the last refresh set.
                if ("学习中的课程".equals(title)) {
                    courseType = "1";
                    loadRecords(true);
                } else {
                    courseType = "2";
                    loadRecords(true);
                }
            }

            @Override
            public void onLoadMore() {
                pageIndex++;
                if ("学习中的课程".equals(title)) {
                    loadRecords(false);
                } else {
                    loadRecords(false);
                }
            }
        });
        recyclerView.A();
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "灯塔干部网上学习-课程表", "lorlevex");
        RequestHelper.cancelRequests(requestHandle);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果是学习中的课程，返回页面时刷新一次列表
        if (recyclerView != null && !recyclerView.u() && courseType.equals("1")) {
            recyclerView.A();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    public void fillList(List<LorlevexCreditRecord.DtdktClassHourBean> bean, boolean isRefresh) {
        if (adapter == null) {
            adapter = new CreditRecordAdapter4();
            // The display mode is read from courseType once, when the adapter is created, so it
            // reflects the status in effect when the first reply arrived.
            adapter.setDisplayMode(courseType);
            recyclerView.setAdapter(adapter);
            adapter.setPlayListener(new CreditRecordAdapter4.OnPlayListener() {
                @Override
                public void onPlay(String id, String type) {
                    // Types other than "VIDEO" and "ARTICLE" open nothing. Both screens receive
                    // the id under the "courseId" extra.
                    if (type.equals("VIDEO")) {
                        Intent intent = new Intent(LorlevexCreditRecordListActivity.this, LorlevexCourseDetailVideoPlayActivity.class);
                        intent.putExtra("courseId", id);
                        startActivity(intent);
                    } else if (type.equals("ARTICLE")) {
                        Intent intent = new Intent(LorlevexCreditRecordListActivity.this, LorlevexCourseDetailImageTextActivity.class);
                        intent.putExtra("courseId", id);
                        startActivity(intent);
                    }
                }
            });
        }
        if (bean != null) {
            if (isRefresh) {
                adapter.setDatas(bean);
            } else {
                adapter.addDatas(bean);
            }
            // A short page, even an empty one, is the end, for example 6 items against pageSize
            // 20.
            if (bean.size() < pageSize) {
                // 已加载全部,加载更多变为点击加载全部
                recyclerView.S(true, 20, adapter.getDatas());
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // A null list, from a reply without datalist or from a failed refresh, keeps load-more
            // enabled and replaces the rows with null.
            recyclerView.setNoMore(false);
            recyclerView.L(true);
            adapter.setDatas(bean);
            adapter.notifyDataSetChanged();
        }
    }

    /****************************************   初始化UI数据结束   **********************************/

    /****************************************  网络请求接口开始   **********************************/
    private void loadRecords(boolean isRefresh) {
        requestHandle[0] = LorlevexApiRequests.getCourseProgressByStatus(courseType, pageIndex, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord baseBean) {
                try {
                    // An empty list goes through fillList's short-page branch and a null one
                    // through its null branch. Either way, the return skips the page-total checks
                    // below.
                    if (baseBean.datalist == null || baseBean.datalist.isEmpty()) {
                        fillList(baseBean.datalist, isRefresh);
                        return;
                    } else {
                        if (pageIndex == 0) {
                            fillList(baseBean.datalist, isRefresh);
                        } else {
                            fillList(baseBean.datalist, isRefresh);
                        }
                    }
                    //课程数据全部加载完成
                    if (baseBean.totalpages - 1 == baseBean.pagenum) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        recyclerView.setNoMore(false);
                    }

                    //课程数据全部加载完成
                    if (baseBean.totalpages - 1 == pageIndex) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        recyclerView.setNoMore(false);
                    }

                } catch (Exception e) {
                    // An exception here is only printed. The rows already shown are not reset.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int resultCode, String msg) {
                // Refresh errors go through the null path, which clears the list and re-enables load-more.
                if (isRefresh) {
                    fillList(null, isRefresh);
                }
            }

        });
    }

    /****************************************  网络请求接口结束   **********************************/
}
