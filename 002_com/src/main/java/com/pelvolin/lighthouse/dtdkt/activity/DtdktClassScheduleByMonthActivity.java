/*
 * Lists the courses of one month and opens DtdktVideoPlayActivity for a tapped course. The month
 * string arrives under "Month" and is sent through DtdktApiMgr.getMainCourseList. initView derives
 * the toolbar title from that month, wires both refresh and load-more to requestNotesResources,
 * and triggers the first pull. Response callbacks feed setDataToRecyclerView, which creates the
 * adapter and click listener on first use. mMonth is shared by the request, the title and the
 * extra passed to the player, and requestTag keeps the latest tag so onDestroy can cancel it.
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
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassSheduleByMonthListAdapter;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 功能：灯塔大课堂-课程表
 */
public class DtdktClassScheduleByMonthActivity extends BaseActivity {
    private DtdktClassSheduleByMonthListAdapter dtdktClassSheduleListAdapter;
    private ZRecyclerView                       zRecyclerView;
    /**
     * Read from the "Month" extra in initView and used as-is in the request and the player intent.
     */
    private String                              mMonth     = null;
    private String[]                            requestTag = new String[1];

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
        // The first four characters become the year and the next two the month; a missing extra or
        // a value shorter than six characters throws, and the generic title is used instead.
        try {
            String year = mMonth.substring(0, 4);
            String month = mMonth.substring(4, 6);
            setToolbarTitle(year + "年" + month + "月课程");
        } catch (Exception e) {
            setToolbarTitle("课程表");
            e.printStackTrace();
        }

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        //解决滑动冲突
        zRecyclerView.setIsProceeConflict(true);

        //recyclerView空布局
        View rvEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(rvEmptyView);


        // Both pull directions issue the same request; isClear only matters in the error path,
        // because onSuccess always passes true.
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                requestNotesResources(true);
            }

            @Override
            public void onLoadMore() {
                requestNotesResources(false);
            }
        });

        // Starts a refresh from code, which runs onRefresh and performs the first request.
        zRecyclerView.refreshWithPull();// 第一次进入触发自动刷新
    }

    private void requestNotesResources(final boolean isClear) {
        // The request carries only the month and no page value, so a refresh and a load-more ask
        // for the same data.
        requestTag[0] = DtdktApiMgr.getMainCourseList(mMonth, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply resObj) {
                // Always replaces the contents, so a load-more shows the reply once instead of
                // appending a duplicate copy.
                setDataToRecyclerView(resObj.data, true);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the pull indicator once the request completes.
                zRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A null list selects the failure branch; only a failed refresh clears the items.
                setDataToRecyclerView(null, isClear);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the pull indicator so it is not left running when the screen stops during a
        // request.
        zRecyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels the tagged request before super.onDestroy tears the activity down.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    /**
     * The adapter is built on the first call, whether that call reports success or failure, so the
     * recycler always gets one and its empty view can show.
     */
    public void setDataToRecyclerView(List<DtdktHomeMainCourseReply.DataBean> list, boolean isClear) {
        if (dtdktClassSheduleListAdapter == null) {
            dtdktClassSheduleListAdapter = new DtdktClassSheduleByMonthListAdapter();
            zRecyclerView.setAdapter(dtdktClassSheduleListAdapter);

            dtdktClassSheduleListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktHomeMainCourseReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, DtdktHomeMainCourseReply.DataBean data) {
                    // 灯塔大课堂详情    注意上一个界面传过来的是Month ，该页面的传输是 currentDate
                    Intent intent = new Intent(mActivity, DtdktVideoPlayActivity.class);
                    // data.id identifies the course, while mMonth is forwarded unchanged under a
                    // different key than the one this screen received.
                    intent.putExtra("courseId", data.id);
                    intent.putExtra("currentDate", mMonth);//获取课程按照月份
                    intent.putExtra("fromSchedule", true);//是否来源课程表
                    startActivity(intent);
                }
            });

        }
        if (list != null) {//请求成功
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            } else {
                dtdktClassSheduleListAdapter.addDatas(list);
            }
            // Runs after every successful reply whatever its size, unlike the month list, which
            // compares the reply with a page size; paging ends after the first success.
            zRecyclerView.setNoMore(true, 20, dtdktClassSheduleListAdapter.getDatas());
            zRecyclerView.setIsShowNoMore(false);
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        } else {//请求失败
            // A failed load-more keeps the existing items and only redraws; a failed refresh
            // passes null to setDatas.
            if (isClear) {
                dtdktClassSheduleListAdapter.setDatas(list);
            }
            dtdktClassSheduleListAdapter.notifyDataSetChanged();
        }
    }


}
