/*
 * Lists the user's saved courses page by page, opens a course on tap, and removes a saved entry
 * through a delete request. initView wires the tap, long-press and pull listeners, then starts a
 * refresh. Each load goes through getClassHourRecordGoing to setDataToRecyclerView, and that reply
 * also decides whether load-more stays on. A long press marks a row's bean for deletion, and a
 * later tap clears the mark. The adapter's delete callback reaches deleteCollect, which drops the
 * row once the server succeeds. Unlike the class list, mPage moves forward before a load-more
 * request and steps back when it fails.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCollectCourseListAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexMyCollectCourseBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 网上专题班-我的收藏
 */
public class LorlevexMyCollectListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Reset to 0 on refresh, raised before each load-more request, and lowered again when that
     * request fails.
     */
    private int                           mPage           = 0;
    /**
     * Used only in setDataToRecyclerView's short-page test; the list request itself asks for 15
     * rows.
     */
    private int                           mPageSize       = 10;
    /**
     * Slot 0 holds the list request's tag and slot 1 the latest delete request's tag; onDestroy
     * cancels both.
     */
    private String[]                      requestTag      = new String[2];
    private LorlevexMyCollectCourseListAdapter dtdktClassHourRecordAdapter;//课程列表
    private ZRecyclerView zRecyclerView;
    private String title;
    private String studyState = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_recyclerview_gray_bg);
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("lorlevex");
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
    }

    private void initView() {
        setToolbarTitle("我的收藏");
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexMyCollectCourseBean.DtdktClassHourBean>() {
            @Override
            public void onItemClick(View covertView, int position, LorlevexMyCollectCourseBean.DtdktClassHourBean data) {
                // A tap on a row marked for deletion only clears the mark. Otherwise it opens the
                // course using its resourceType, id and name.
                if (data.toDelete) {
                    data.toDelete = false;
                    dtdktClassHourRecordAdapter.notifyDataSetChanged();
                    return;
                }
                LorlevexSkip.skipLorlevexCourseDetial(mActivity, data.resourceType, data.id, data.name);
            }
        });
        zRecyclerView.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<LorlevexMyCollectCourseBean.DtdktClassHourBean>() {
            @Override
            public boolean onItemLongClick(View covertView, int position, LorlevexMyCollectCourseBean.DtdktClassHourBean data) {
                if (dtdktClassHourRecordAdapter != null) {
                    // The mark lives on the bean, so it survives redraws until a tap clears it.
                    // Returning true consumes the long press.
                    data.toDelete = true;
                    dtdktClassHourRecordAdapter.notifyDataSetChanged();
                }

                return true;
            }
        });
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                if ("学习中的课程".equals(title)) {//学习中
                    studyState = "1";
                    getClassHourRecordGoing(true);
                } else {
                    studyState = "1";
                    getClassHourRecordGoing(true);
                }
            }

            @Override
            public void onLoadMore() {
                // The page goes up before the request; onError steps it back if the load fails.
                mPage++;
                if ("学习中的课程".equals(title)) {//学习中
                    getClassHourRecordGoing(false);
                } else {
                    getClassHourRecordGoing(false);
                }

            }
        });
        // Fires onRefresh for the first page.
        zRecyclerView.refreshWithPull();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 删除收藏
     */
    private void deleteCollect(final int positon) {
        // The bean is looked up by position now and captured. onSuccess removes it by object, so
        // the right row goes even if the list has shifted meanwhile. On an error nothing changes.
        final LorlevexMyCollectCourseBean.DtdktClassHourBean bean = (LorlevexMyCollectCourseBean.DtdktClassHourBean) dtdktClassHourRecordAdapter.getDatas().get(positon);

        requestTag[1] = LorlevexApiMgr.deleteMyCollect(bean.id, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response call, BaseReplyBeanLorlevex resObj) {
                dtdktClassHourRecordAdapter.getDatas().remove(bean);
                dtdktClassHourRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int ret, String err) {

            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    private void getClassHourRecordGoing(final boolean isClear) {
        //课程
        requestTag[0] = LorlevexApiMgr.getMyCollect(mPage, 15, new ZResponse<LorlevexMyCollectCourseBean>(LorlevexMyCollectCourseBean.class) {
            @Override
            public void onSuccess(Response call, LorlevexMyCollectCourseBean resObj) {
                try {
                    // Null and empty replies reach setDataToRecyclerView without the page-count
                    // checks below.
                    if (resObj.datalist == null || resObj.datalist.isEmpty()) {
                        setDataToRecyclerView(resObj.datalist, isClear);
                    } else {
                        setDataToRecyclerView(resObj.datalist, isClear);
                        // setDataToRecyclerView has already run, so these checks override its
                        // short-page choice. The second check runs last and decides: load-more
                        // turns off when mPage equals totalpages - 1. For example, with totalpages
                        // = 3, pages 0 and 1 keep it on and page 2 turns it off.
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
            public void onError(int ret, String err) {
                // A failed load goes through the null path below, which keeps load-more on and
                // hands null to setDatas only on a refresh; a failed load-more steps mPage back.
                if (!isClear) {
                    mPage--;
                }
                setDataToRecyclerView(null, isClear);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or failure and stops the indicator.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the indicator when the screen is left, so it is not left spinning.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Ends the analytics session begun in onCreate, then cancels the tagged requests.
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔干部网上学习-课程表", "lorlevex");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    /**
     * Creates the adapter on the first reply and wires play and delete. A non-empty page shorter
     * than mPageSize turns load-more off; for example, 7 rows is less than 10, so it turns off. An
     * empty list keeps load-more on. A null list keeps load-more on and replaces the rows only on
     * a refresh.
     */
    public void setDataToRecyclerView(List<LorlevexMyCollectCourseBean.DtdktClassHourBean> list, boolean isClear) {
        if (dtdktClassHourRecordAdapter == null) {
            dtdktClassHourRecordAdapter = new LorlevexMyCollectCourseListAdapter();
            dtdktClassHourRecordAdapter.setState(studyState);
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
            dtdktClassHourRecordAdapter.setOnPlayClickListener(new LorlevexMyCollectCourseListAdapter.OnPlayClickListener() {
                @Override
                public void onPlay(String type, String id) {
                    // Opens the course with a fixed title instead of the course name.
                    LorlevexSkip.skipLorlevexCourseDetial(mActivity, type, id, "课程详情");
                }

                @Override
                public void onDelete(int positon) {
                    // Passes the adapter's row position on to deleteCollect.
                    deleteCollect(positon);
                }
            });
        }
        if (list != null) {
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }
            if (!list.isEmpty() && list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
            } else {
                zRecyclerView.setNoMore(false);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        } else {
            zRecyclerView.setNoMore(false);
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_lorlevex_help:
                switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
                break;
        }
    }

    /**
     * Runs on the main thread; each LorlevexCourseRefreshEvent reloads from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(LorlevexCourseRefreshEvent event) {
        zRecyclerView.refreshWithPull();
    }

}
