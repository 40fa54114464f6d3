/*
 * Shows a pull-to-refresh, paged list of study-progress records, choosing between two study states
 * from the screen title passed in the launching intent. A refresh resets the page to zero and
 * fetches with clearing, while a load-more steps the page forward and appends. Both go through
 * getClassHourRecordGoing, whose callback feeds setDataToRecyclerView and then sets the no-more
 * state from the reply's page counts. The page counter, study state and adapter are shared across
 * these callbacks, and the adapter is built lazily on the first reply. The tag kept from each list
 * fetch is cancelled when the activity is destroyed.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCreditRecordAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseExistReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class LorlevexCreditRecordListActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    /**
     * Stays null until the first list reply reaches setDataToRecyclerView, which creates it.
     */
    private LorlevexCreditRecordAdapter dtdktClassHourRecordAdapter;

    /**
     * Zero-based page index sent with each request; refresh resets it to 0, load-more adds one,
     * and a failed load-more takes it back.
     */
    private int mPage = 0;
    /**
     * Rows in a full page; a reply with fewer rows is treated as the last page. The request itself
     * passes 20 as a literal.
     */
    private int mPageSize = 20;
    /**
     * Holds the tag of the latest list request so onDestroy can cancel it through ZHttp.
     */
    private String[] requestTag = new String[1];
    private String title;
    /**
     * Empty until the first refresh, then "1" when the title is the in-progress title and "2" for
     * any other title; it is sent as the request's state filter.
     */
    private String studyState = "";
    private String mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        // Starts the module's analytics browse session; onDestroy ends it with the same module
        // key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");
    }


    private void initView() {
        // An absent or empty extra falls back to the default title, which differs from the
        // in-progress title, so that screen loads state "2".
        title = getIntent().getStringExtra("Title");
        if (TextUtils.isEmpty(title)) {
            title = "学时统计";
        }
        setToolbarTitle(title);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 0 and sets the state filter before fetching. It is
                // the only place studyState is assigned, so a load-more reuses whatever state the
                // last refresh chose.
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
                // Advances the page before fetching and appends without clearing; onError steps it
                // back if the request fails.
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
        // Only the in-progress list reloads when the screen returns, and the loading check keeps a
        // second refresh from starting while one is running. While studyState is still empty,
        // before any refresh has run, nothing reloads here.
        if (zRecyclerView != null && !zRecyclerView.isLoadingData()) {
            if (studyState.equals("1")) {
                zRecyclerView.refreshWithPull();
            }
        }
    }

    private void getClassHourRecordGoing(final boolean isClear) {
        // Each call overwrites the stored tag, so only the latest request is cancelled in
        // onDestroy.
        requestTag[0] = LorlevexApiMgr.studyCourseProgress(studyState, mPage,20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {

            @Override
            public void onSuccess(okhttp3.Response response, LorlevexCreditRecord resObj) {
                try {
                        // A null or empty page still goes through setDataToRecyclerView, which
                        // clears or keeps rows and sets the no-more state; the return skips the
                        // page-count checks below.
                        if(resObj.datalist==null||resObj.datalist.isEmpty()){
                            setDataToRecyclerView(resObj.datalist, isClear);
                            return;
                        }else{
                            if (mPage == 0) {
                            setDataToRecyclerView(resObj.datalist, isClear);
                            } else {
                            setDataToRecyclerView(resObj.datalist, isClear);
                            }
                        }

                    // Both checks call setNoMore, so the second one, comparing totalpages with the
                    // local mPage, sets the final state. For example, totalpages 3 and mPage 2
                    // give 3 - 1 == 2, so no further page is offered.
                    if (resObj.totalpages - 1 == resObj.pagenum) {
                        zRecyclerView.setNoMore(true,20,  dtdktClassHourRecordAdapter.getDatas());
                    } else {
                        zRecyclerView.setNoMore(false);
                    }

                    if (resObj.totalpages - 1 == mPage) {
                        zRecyclerView.setNoMore(true,20,  dtdktClassHourRecordAdapter.getDatas());
                    } else {
                        zRecyclerView.setNoMore(false);
                    }

                } catch (Exception e) {
                    // An exception while handling the reply is printed and dropped, leaving the
                    // list as it was at that point.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // On a refresh error, the null list makes the adapter's data null and shows the
                // no-more footer; a failed load-more keeps the rows and steps the page back.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                } else {
                    mPage--;
                }

            }

        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Ends any pull or load-more indicator still showing when the activity stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Closes the analytics session opened in onCreate before the request is cancelled and the
        // activity torn down.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");

        // Cancels the tracked list request before super.onDestroy runs.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean isClear) {
        // The adapter is built once and gets the study state at that moment; later refreshes that
        // choose another state do not update it.
        if (dtdktClassHourRecordAdapter == null) {
            dtdktClassHourRecordAdapter = new LorlevexCreditRecordAdapter();
            dtdktClassHourRecordAdapter.setState(studyState);
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
            dtdktClassHourRecordAdapter.setOnPlayClickListener(new LorlevexCreditRecordAdapter.OnPlayClickListener() {
                @Override
                public void onPlay(String courseId,String resourceType) {
                    // Only "VIDEO" and "ARTICLE" open a detail screen, each passed the course id;
                    // any other resource type opens nothing.
                    if(resourceType.equals("VIDEO")){
                        Intent intetnt = new Intent(LorlevexCreditRecordListActivity.this, LorlevexCourseDetailVideoPlayActivity.class);
                        intetnt.putExtra("courseId", courseId);
                        startActivity(intetnt);
                    }else if(resourceType.equals("ARTICLE")){
                        Intent intetnt = new Intent(LorlevexCreditRecordListActivity.this, LorlevexCourseDetailImageTextActivity.class);
                        intetnt.putExtra("courseId", courseId);
                        startActivity(intetnt);
                    }
                }
            });
        }

        if (list != null) {


            // A refresh replaces the rows, while a load-more appends to them.
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }

            // A page shorter than mPageSize, even an empty one, marks the end. For example, 7 rows
            // is less than 20, so no-more is set and the footer is hidden.
            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true,20,  dtdktClassHourRecordAdapter.getDatas());
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }

            dtdktClassHourRecordAdapter.notifyDataSetChanged();

        }else {
            // Reached from a failed refresh or from a reply whose datalist is null. Unlike a short
            // page, it turns no-more off and passes the null list to the adapter.
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktClassHourRecordAdapter.setDatas(list);
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 判断课程是否存在，存在则进入播放页
     */

    private void isCourseExist(String courseId,String courseType) {

        Map<String,String> map = new HashMap<>();
        map.put("id",courseId);

        String url ;
        if("0".equals(courseType)){
            url = HttpUrlLorlevex.COURSE_IS_EXIST;
        }else{
            url = HttpUrlLorlevex.SUBCOURSE_IS_EXIST;
        }

        requestTag[1] = HttpHeaderUtil.post(url, map,new ZResponse<LorlevexCourseExistReply>(LorlevexCourseExistReply.class) {

            @Override
            public void onSuccess(Response response, LorlevexCourseExistReply resObj) {
                if (resObj.data){
                    try {
                        Intent intent ;
                        if("0".equals(courseType)){
                            intent = new Intent(LorlevexCreditRecordListActivity.this, LorlevexVideoPlayActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("currentDate", mMonth);
                            intent.putExtra("fromSchedule", true);
                            startActivity(intent);

                        }else{
                            intent = new Intent(LorlevexCreditRecordListActivity.this, LorlevexCourseDetailVideoPlayActivity.class);
                            intent.putExtra("courseId", courseId);
                            intent.putExtra("currentDate", mMonth);
                            startActivity(intent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }else {
                    ToastUtil.toastShort("本视频已被管理员删除，请学习其他视频");
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });


    }
}
