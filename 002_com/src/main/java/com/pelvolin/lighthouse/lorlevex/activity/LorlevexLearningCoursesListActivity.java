/*
 * Shows a paged, pull-to-refresh list of a class's courses, either those still in progress or
 * those completed, chosen by the title passed in the intent. Each pull resets to page 0 and each
 * load-more moves on to the next page. Both go through getClassHourRecordGoing, whose reply is
 * handed to setDataToRecyclerView to replace or append rows and to decide whether more pages
 * exist. The adapter is created on the first reply, and its rows open a video or image-text detail
 * screen. Returning to the screen reloads only the in-progress list.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexLearningAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 学时统计
 */

public class LorlevexLearningCoursesListActivity extends BaseActivity {
    private LorlevexLearningAdapter dtdktClassHourRecordAdapter;
    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page index sent with each request; it is raised before a load-more and lowered
     * again if that load fails.
     */
    private int mPage = 0;
    /**
     * Requests ask for 20 rows per page; this value is only the short-page threshold in
     * setDataToRecyclerView, where a non-empty reply under 10 rows ends paging.
     */
    private int mPageSize = 10;
    private String title;
    /**
     * A single slot holding the tag of the latest request, which onDestroy cancels; each new
     * request overwrites it.
     */
    private String[] requestTag = new String[1];
    private String mMonth;
    private String classId;
    /**
     * Empty until the first refresh sets it from the title; it is sent with every request and
     * decides whether onResume reloads.
     */
    private String studyState = "";//1：学习中；2：已完成；

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");
    }

    private void initView() {
        // The title picks the list: only the exact in-progress label gives state 1, and any other
        // title, including none, gives state 2.
        title = getIntent().getStringExtra("Title");
        classId = getIntent().getStringExtra("classId");
         setToolbarTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        //学习帮助按钮
        getView(R.id.btn_lorlevex_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchHelpBtn(getView(R.id.btn_lorlevex_help));
            }
        });
        hideHelpBtn(getView(R.id.btn_lorlevex_help));
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                if ("学习中的课程".equals(title)) {
                    studyState = "1";
                    getClassHourRecordGoing(true);
                } else {
                    studyState = "2";
                    getClassHourRecordGoing(true);
                }
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request so that it goes out with the next
                // page; onError lowers it if the load fails.
                mPage++;
                if ("学习中的课程".equals(title)) {
                    getClassHourRecordGoing(false);
                } else {
                    getClassHourRecordGoing(false);
                }

            }
        });
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // No reload starts while a request is still running. Since studyState stays empty until a
        // refresh sets it, nothing reloads before then, and the completed list is never reloaded
        // here.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            //学习中的课程列表回到本页面时刷新
            if (studyState.equals("1")) {
                zRecyclerView.refreshWithPull();
            }
        }
    }

    /**
     * 获取课程列表
     */
    private void getClassHourRecordGoing(final boolean isClear) {
        // The state sent is the one set by the last refresh, and the returned tag replaces the
        // previous one.
        requestTag[0] = LorlevexApiMgr.studyCourseProgress(classId, studyState, mPage, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {
            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                try {
                    // An empty or missing list still goes to setDataToRecyclerView, so a refresh
                    // can clear the rows; the paging checks below are skipped.
                    if (resObj.datalist == null || resObj.datalist.isEmpty()) {
                        setDataToRecyclerView(resObj.datalist, isClear);

                    } else {
                        if (mPage == 0) {
                            setDataToRecyclerView(resObj.datalist, isClear);
                        } else {
                            setDataToRecyclerView(resObj.datalist, isClear);
                        }
                        // Two checks set the no-more state from totalpages. The second, against
                        // the local mPage, runs last, so its result is the one that stays. E.g.
                        // with totalpages 3 and mPage 2, 3 - 1 == 2, so no more pages.
                        if (resObj.totalpages - 1 == resObj.pagenum) {
                            zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                        } else {
                            zRecyclerView.setNoMore(false);
                        }
                        if (resObj.totalpages - 1 == mPage) {
                            zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                        } else {
                            zRecyclerView.setNoMore(false);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request finishes, so another pull
                // can start.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // On a refresh, null takes the else branch of setDataToRecyclerView, which resets
                // the adapter data and reopens load more; a failed load-more keeps the rows and
                // steps mPage back.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                } else {
                    mPage--;
                }
            }
        });
    }

    //刷新完成，可以再次刷新
    @Override
    protected void onStop() {
        super.onStop();
        // Also ends any pending indicator when the screen stops, so the list is not left in a
        // loading state.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        // Cancels only the latest request, the one whose tag is in the single slot.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    //将数据填到RecyclerView上
    public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean isClear) {
        // The adapter is built on the first reply, so it receives the studyState in force at that
        // time; later refreshes do not update it.
        if (dtdktClassHourRecordAdapter == null) {
            dtdktClassHourRecordAdapter = new LorlevexLearningAdapter();
            dtdktClassHourRecordAdapter.setState(studyState);
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
            dtdktClassHourRecordAdapter.setOnPlayClickListener(new LorlevexLearningAdapter.OnPlayClickListener() {
                @Override
                public void onPlay(String courseId, String name, String courseType) {
                    Intent intetnt = new Intent();
                    // A VIDEO course passes its id and name inside a Bundle under the data extra;
                    // any other type passes the id as a direct extra to the image-text screen.
                    if (courseType.equals("VIDEO")){
                        intetnt.setClass(LorlevexLearningCoursesListActivity.this, LorlevexCourseDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("courseId", courseId);
                        bundle.putString("className", name);
                        intetnt.putExtra("data", bundle);
                    } else {
                        intetnt.setClass(LorlevexLearningCoursesListActivity.this, LorlevexCourseDetailImageTextActivity.class);
                        intetnt.putExtra("courseId", courseId);
                    }

                    startActivity(intetnt);
                }
            });
        }
        if (list != null) {
            // A refresh replaces all rows; a load-more appends the page to those already shown.
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }
            // A non-empty page shorter than mPageSize ends paging and hides the no-more footer: 7
            // rows gives 7 < 10, so no more. Ten or more rows, or an empty page, leave load-more
            // open and the footer shown.
            if (!list.isEmpty() && list.size() < mPageSize) {
                zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        } else {
            // Reached with a null list; the adapter is handed null rather than an empty list.
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktClassHourRecordAdapter.setDatas(list);
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        }

    }
}
