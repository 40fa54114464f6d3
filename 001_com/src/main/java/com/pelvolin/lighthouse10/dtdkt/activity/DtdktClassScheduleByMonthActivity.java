/*
 * Lists the courses of one month and opens DtdktVideoPlayActivity for the course the user taps.
 * The month arrives in the "Month" extra; initView reads it, builds the toolbar title, attaches
 * the refresh and load-more listeners and triggers the first refresh. loadData passes the month to
 * DtdktApi.mainCourseList, and its callbacks hand the result to showData. showData creates the
 * adapter on its first call and either replaces or appends items.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import adapter.MonthCourseAdapter;
import app.analytics.AnalyticsReporter;
import dtdkt.api.DtdktApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;

import java.util.List;

import okhttp3.Response;

public class DtdktClassScheduleByMonthActivity extends BaseActivity {
    private MonthCourseAdapter adapter;
    private ZRecyclerView recyclerView;
    /**
     * Set from the intent in initView and used both as the request parameter and as the extra
     * passed on to the video screen.
     */
    private String month = null;

    private String[] requestHolder = new String[1];


    private void initView() {

        month = getIntent().getStringExtra("Month");
        try {
            // Characters 0–3 become the year and 4–5 the month; a null month or one shorter than
            // six characters throws here and falls through to the plain title.
            setToolbarTitle( month.substring(0, 4) + "年" + month.substring(4, 6) + "月课程");

        } catch (Exception e) {
            setToolbarTitle("课程表");

            e.printStackTrace();
        }


        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh and load-more both request the same month; only the isRefresh flag
                // differs.
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        recyclerView.A();//刷新一次
    }

    private void initData() {
    }


    private void loadData(final boolean isRefresh) {
        DtdktApi.mainCourseList(month, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, DtdktHomeMainCourseReply reply) {
                // Success passes true whatever isRefresh was, so a load-more response replaces the
                // list instead of appending to it.
                showData(reply.data, true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On failure, isRefresh decides in showData whether the existing items are kept.
                showData(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    public void showData(List<DtdktHomeMainCourseReply.DataBean> data, boolean isRefresh) {
        if (adapter == null) {
            adapter = new MonthCourseAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<DtdktHomeMainCourseReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, DtdktHomeMainCourseReply.DataBean bean) {
                    Intent intent =new Intent(mActivity, DtdktVideoPlayActivity.class);
                    intent.putExtra("courseId",bean.id);
                    // Along with the course id, the month and a fromSchedule flag are passed so
                    // that the video screen knows it was opened from the schedule.
                    intent.putExtra("currentDate", month);
                    intent.putExtra("fromSchedule",true);
                    startActivity(intent);
                }
            });
        }

        if (data != null) {
            if (isRefresh) {
                adapter.setDatas(data);
            } else {
                adapter.addDatas(data);
            }
            // Called after every non-null reply, with no size check, unlike the month list screen.
            recyclerView.S(true, 20, adapter.getDatas());
            recyclerView.L(false);
            adapter.notifyDataSetChanged();
        } else {
            // A failed refresh resets the items to null, while a failed load-more leaves the items
            // already shown.
            if (isRefresh) {
                adapter.setDatas(data);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);
        initView();
        initData();
        AnalyticsReporter.clearModuleVisit("dtdkt");

    }


    @Override
    public void onDestroy() {
        // Reports under the same name and "dtdkt" key as the month list screen, pairing with
        // clearModuleVisit in onCreate.
        AnalyticsReporter.reportModuleVisitById(this, "灯塔大课堂-课程表", "dtdkt");
        RequestHelper.cancelRequests(requestHolder);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }
}
