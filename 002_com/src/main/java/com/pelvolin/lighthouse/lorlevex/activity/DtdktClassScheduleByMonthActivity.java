/*
 * Loads one month's courses in a single, unpaged request through DtdktApiMgr.getMainCourseList.
 * Refresh and load-more both issue that same request and differ only in what an error does. A
 * success always replaces the list and then turns load-more off. The month string from the intent
 * is used for the request and the toolbar title, and it is passed on to the video screen.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassSheduleByMonthListAdapter;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * Shows the courses of the single month passed as the "Month" extra. Tapping a course opens
 * LorlevexVideoPlayActivity.
 */
public class DtdktClassScheduleByMonthActivity extends BaseActivity {
    private ZRecyclerView zRecyclerView;
    /**
     * Raw "Month" extra; null if the intent lacks it.
     */
    private String mMonth = null; // Month

    private String[] requestTag = new String[1];

    private DtdktClassSheduleByMonthListAdapter dtdktClassSheduleListAdapter;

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
        mMonth = getIntent().getStringExtra("Month");
        try {
            // The title expects a yyyyMM-style value: characters 0–3 become the year and 4–5 the
            // month. A null or shorter string throws, and the catch falls back to the generic
            // title.
            String year = mMonth.substring(0, 4);
            String month = mMonth.substring(4, 6);
            setToolbarTitle(year + "年" + month + "月课程");
        } catch (Exception e) {
            setToolbarTitle("课程表");
            e.printStackTrace();
        }


        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // isClear does not affect a success, which always replaces the list; it matters
                // only in onError.
                requestNotesResources(true);
            }

            @Override
            public void onLoadMore() {
                requestNotesResources(false);
            }
        });

        //初始化完成后自主触发一次刷新以获取数据
        zRecyclerView.refreshWithPull();
    }

    private void requestNotesResources(final boolean isClear) {
        requestTag[0] = DtdktApiMgr.getMainCourseList(mMonth, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply resObj) {
                // Passes true even for a load-more, so every success replaces the list with the
                // full reply instead of appending.
                setDataToRecyclerView(resObj.data, true);
            }


            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On a failed refresh the null list is handed to setDatas. On a failed load-more
                // the shown courses are kept.
                setDataToRecyclerView(null, isClear);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the request whose tag was stored last.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public void setDataToRecyclerView(List<DtdktHomeMainCourseReply.DataBean> list, boolean isClear) {
        if (dtdktClassSheduleListAdapter == null) {
            dtdktClassSheduleListAdapter = new DtdktClassSheduleByMonthListAdapter();
            zRecyclerView.setAdapter(dtdktClassSheduleListAdapter);
            dtdktClassSheduleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktHomeMainCourseReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, DtdktHomeMainCourseReply.DataBean data) {
                    Intent intent = new Intent(mActivity, LorlevexVideoPlayActivity.class);
                    // The video screen gets the course id, the month as currentDate and a flag
                    // marking that it was opened from the schedule.
                    intent.putExtra("courseId", data.id);
                    intent.putExtra("currentDate", mMonth);
                    intent.putExtra("fromSchedule", true);
                    startActivity(intent);
                }
            });
        }

        if (list != null) {
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            } else {
                dtdktClassSheduleListAdapter.addDatas(list);
            }

            // Runs after every successful load, so no further page is ever requested once data has
            // arrived.
            zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
            zRecyclerView.setIsShowNoMore(false);

            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        } else {
            // A null list without isClear leaves the adapter's data unchanged and only refreshes
            // the view.
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            }
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        }
    }

}
