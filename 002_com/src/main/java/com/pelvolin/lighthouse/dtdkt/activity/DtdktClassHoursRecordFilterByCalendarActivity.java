/*
 * Shows the months for which class-hour records are published and hands the picked month back to
 * the caller. The list comes from one GET endpoint on each pull refresh. Load-more does nothing,
 * and the list is marked as having no more pages from the start. Tapping a month strips its
 * markers, returns the result under the "Month" extra with RESULT_OK and closes the screen;
 * DtdktClassHourStatisticsActivity waits for this result with request code 100.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassHoursRecordFilterByCalendarAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassSheduleListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 功能：学时查询过滤 按月份
 */
public class DtdktClassHoursRecordFilterByCalendarActivity extends BaseActivity {
    private ZRecyclerView                                    zRecyclerView;
    /**
     * Reset to 0 on every refresh.
     */
    private int                                              mPage               = 0;
    /**
     * A reply with fewer items than this counts as the last page.
     */
    private int                                              mPageSize           = 10;
    private DtdktClassHoursRecordFilterByCalendarAdapter             dtdktNoteAdapter;
    /**
     * A single slot for the month request, cancelled in onDestroy.
     */
    private String[]                                         requestTag          = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initListener();

        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initListener() {

    }

    private void initView() {
        setToolbarTitle("选择月份");

        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        /** 解决swipeRefreshLayout 与 recyclerView 滑动冲突*/
        zRecyclerView.setIsProceeConflict(true);

        // Shown by the recycler view whenever the adapter has no rows.
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page and replaces the list, because
                // isClear is true.
                mPage = 0;
                requestNotesResources(true);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Set before the first load, because onLoadMore is empty and only a refresh loads data.
        zRecyclerView.setNoMore(true);
        // Starts a pull refresh; onRefresh is where the request is sent.
        zRecyclerView.refreshWithPull();
    }

    /**
     * 请求可选的月份列表
     */
    private void requestNotesResources(final boolean isClear) {
        Map<String, String> params = new HashMap<>();
        String url = HttpUrlDtdkt.FIND_PUBLISH_MONTH;
        // A GET with no parameters, so every refresh asks for the same full month list.
        requestTag[0] = HttpHeaderUtil.get(url,
                new ZResponse<DtdktClassSheduleListReply>(DtdktClassSheduleListReply.class) {
                    @Override
                    public void onSuccess(Response response, DtdktClassSheduleListReply resObj) {
                        if (mPage == 0) {
                            setDataToRecyclerView(resObj.data, isClear);
                        } else {
                            setDataToRecyclerView(resObj.data, isClear);
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Stops the pull indicator once the request finishes.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        // Passing null sends the error into the null branch of
                        // setDataToRecyclerView.
                        setDataToRecyclerView(null, isClear);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any running refresh indicator when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<String> entityList, boolean isClear) {
        // The adapter and its click listener are created once, on the first result; later results
        // reuse them.
        if (dtdktNoteAdapter == null) {
            dtdktNoteAdapter = new DtdktClassHoursRecordFilterByCalendarAdapter();
            zRecyclerView.setAdapter(dtdktNoteAdapter);
            dtdktNoteAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View covertView, int position, String data) {
                    // An item of four year digits, 年, two month digits and 月 becomes six digits.
                    // That is the form the statistics screen sends as publishMonth and reads its
                    // month label from.
                    String month = data.replace("年", "").replace("月", "");
                    Intent intent = new Intent();
                    intent.putExtra("Month", month);
                    // The statistics screen reads this result in onActivityResult and requests its
                    // data again.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        if (entityList != null) {
            // isClear replaces the rows; otherwise the new months are appended.
            if (isClear) {
                dtdktNoteAdapter.setDatas(entityList);
            } else {
                dtdktNoteAdapter.addDatas(entityList);
            }
            // Fewer than 10 months means there is no further page: no-more is set with 20 and the
            // current data, and the no-more footer is hidden.
            if (entityList.size() < mPageSize) {
                zRecyclerView.setNoMore(true, 20, dtdktNoteAdapter.getDatas());
                zRecyclerView.setIsShowNoMore(false);
            }
            dtdktNoteAdapter.notifyDataSetChanged();
        } else {
            // On the error path the adapter is given null.
            dtdktNoteAdapter.setDatas(entityList);
            dtdktNoteAdapter.notifyDataSetChanged();
        }
    }
}
