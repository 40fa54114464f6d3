/*
 * Lists the user's course progress in two tabs, learning ("1") and learned ("2"), with paged
 * pull-to-refresh and long-press delete. A tab change or refresh resets mPage and calls
 * getClassHourRecordGoing, which requests the page for the current state and passes the rows to
 * setDataToRecyclerView. That method creates the adapter on first use and sets or appends rows.
 * Each request captures the state it was made for, so replies for a tab no longer shown are
 * dropped, and a failed load-more rolls mPage back. An analytics session opens in onCreate and
 * closes in onDestroy.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCreditRecord;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程
 */

public class LorlevexMyCourseListActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView zRecyclerView;

    /**
     * Created lazily by setDataToRecyclerView on the first reply, so it is null until then; the
     * long-click handler checks for that.
     */
    private LorlevexMyCourseListAdapter dtdktClassHourRecordAdapter;
    private int mPage = 0;
    /**
     * Row count below which setDataToRecyclerView treats a page as the last one.
     */
    private int mPageSize = 10;
    /**
     * Slot 0 holds the progress request and slot 1 the last delete; both are cancelled in
     * onDestroy.
     */
    private String[] requestTag = new String[2];
    private TabLayout tabLayout;
    private String studyState = "1";// 1:学习中  2:已学习


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_my_course_list);

        initView();

        //统计模块启动
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");
    }

    private void initView() {
        setToolbarTitle("我的课程");
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        // Long press puts a row of the learning tab into delete mode and redraws; on the learned
        // tab it only clears the flag without redrawing.
        zRecyclerView.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public boolean onItemLongClick(View covertView, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
                if (dtdktClassHourRecordAdapter != null) {
                    if (studyState.equals("2")) {
                        data.toDelete=false;
                    } else {
                        data.toDelete=true;
                        dtdktClassHourRecordAdapter.notifyDataSetChanged();
                    }
                }
                return true;
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexCreditRecord.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View covertView, int position, LorlevexCreditRecord.DtdktClassHourBean data) {
                // In delete mode a tap just leaves delete mode; otherwise it opens the course
                // detail.
                if (data.toDelete) {
                    data.toDelete = false;
                    dtdktClassHourRecordAdapter.notifyDataSetChanged();
                } else {
                    LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType,
                            data.courseId, data.name);
                }
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 0 and replaces the rows; load-more advances mPage
                // before requesting, and onError steps it back if that page fails.
                mPage = 0;
                getClassHourRecordGoing(true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                getClassHourRecordGoing(false);
            }
        });
        zRecyclerView.refreshWithPull();
        setUpTab();
    }

    private void setUpTab() {
        tabLayout = (TabLayout) this.getView(R.id.tabs);
        tabLayout.addTab(tabLayout.newTab().setText("学习中"));
        tabLayout.addTab(tabLayout.newTab().setText("已学习"));

        // The listener is attached after both tabs are added, so their addition triggers no
        // refresh; only the refreshWithPull in initView loads the first page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is matched by its label text, and any tab other than the learning one
                // maps to state "2".
                if (tab.getText().equals("学习中")) {
                    studyState = "1";
                    zRecyclerView.refreshWithPull();
                } else {
                    studyState = "2";
                    zRecyclerView.refreshWithPull();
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
    protected void onResume() {
        super.onResume();
        if (zRecyclerView != null) {
            // Reloads the learning tab each time the screen resumes, unless a load is already
            // running; the learned tab is left as it is.
            if (!zRecyclerView.isLoadingData() && studyState.equals("1")) {
                zRecyclerView.refreshWithPull();
            }
        }
    }


    private void getClassHourRecordGoing(final boolean isClear) {
        // Captured at call time: the state decides whether the reply still belongs to the shown
        // tab, and the page lets onError undo only this request's own mPage step. The request asks
        // for 20 rows per page.
        final String state = studyState;
        final int requestPage = mPage;
        requestTag[0] = LorlevexApiMgr.studyCourseProgress(studyState, mPage, 20, new ZResponse<LorlevexCreditRecord>(LorlevexCreditRecord.class) {

            @Override
            public void onSuccess(Response response, LorlevexCreditRecord resObj) {
                if (!state.equals(studyState)) {
                    return;
                }
                try {
                    // A null or empty page goes straight to setDataToRecyclerView, whose size
                    // check turns load-more off for an empty list; a null list takes that method's
                    // other branch.
                    if (resObj.datalist == null || resObj.datalist.isEmpty()) {
                        setDataToRecyclerView(resObj.datalist, isClear);
                    } else {
                        if (mPage == 0) {
                            setDataToRecyclerView(resObj.datalist, isClear);
                        } else {
                            setDataToRecyclerView(resObj.datalist, isClear);
                        }

                        // The second check runs after the first, and its result is the one that
                        // remains: load-more ends when mPage is the last page, e.g. totalpages 3
                        // with mPage 2, and stays on with mPage 1. Both checks also override the
                        // flag set inside setDataToRecyclerView.
                        if (resObj.totalpages - 1 == resObj.pagenum) {
                            zRecyclerView.setNoMore(true);
                        } else {
                            zRecyclerView.setNoMore(false);
                        }

                        if (resObj.totalpages - 1 == mPage) {
                            zRecyclerView.setNoMore(true);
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
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                // A refresh error goes down the null-list branch of setDataToRecyclerView; a
                // failed load-more keeps the rows and steps mPage back.
                if (!state.equals(studyState)) {
                    return;
                }
                if (!isClear) {
                    // Undone only if no later load-more has moved mPage since this request was
                    // sent.
                    if (mPage == requestPage) {
                        mPage--;
                    }
                } else {
                    setDataToRecyclerView(null, isClear);
                }
            }

        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any pull or load-more indicator when the screen leaves view.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Ends the analytics session started in onCreate under the same "lorlevex" module.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        // Cancels the tracked progress and delete requests.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Creates the adapter on first use and gives it studyState only then; its play callback opens
     * the course detail and its delete callback calls deleteCollect.
     */
    public void setDataToRecyclerView(List<LorlevexCreditRecord.DtdktClassHourBean> list, boolean isClear) {
        if (dtdktClassHourRecordAdapter == null) {
            dtdktClassHourRecordAdapter = new LorlevexMyCourseListAdapter();
            dtdktClassHourRecordAdapter.setState(studyState);
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
            dtdktClassHourRecordAdapter.setOnPlayClickListener(new LorlevexMyCourseListAdapter.OnPlayClickListener() {
                @Override
                public void onPlay(LorlevexCreditRecord.DtdktClassHourBean data) {
                    LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType, data.courseId, data.name);
                }

                @Override
                public void onDelete(int position) {
                    deleteCollect(position);
                }
            });
        }
        if (list != null) {
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }
            // A page shorter than mPageSize ends load-more: 7 rows against 10 turns it off, while
            // 10 rows keeps it on.
            if (list.isEmpty() || list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
            } else {
                zRecyclerView.setNoMore(false);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        } else {
            // A null list clears the rows and leaves load-more enabled while turning on the
            // no-more footer display.
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            dtdktClassHourRecordAdapter.setDatas(list);
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lorlevex_help:
                // The help button toggles through switchHelpBtn after being hidden in initView.
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
                break;
        }
    }

    /**
     * Reloads from page 0 on the main thread when a course refresh event is delivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorlevexCourseRefreshEvent event) {
        zRecyclerView.refreshWithPull();
    }

    /**
     * 删除我的课程
     */
    private void deleteCollect(final int positon) {
        // The row is looked up by the position given at tap time and removed by identity when the
        // delete succeeds. On error the row stays, leaves delete mode and the error is shown.
        final LorlevexCreditRecord.DtdktClassHourBean bean = dtdktClassHourRecordAdapter.getDatas().get(positon);
        requestTag[1] = LorlevexApiMgr.deleteMyCourse(bean.courseId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                dtdktClassHourRecordAdapter.getDatas().remove(bean);
                dtdktClassHourRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                bean.toDelete = false;
                dtdktClassHourRecordAdapter.notifyDataSetChanged();
                Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
