/*
 * Shows the courses of one month, taken from the "Month" extra that DtdktClassScheduleActivity
 * sets, and opens the video player for a tapped course. Refresh and load-more both call
 * loadCourses, which sends the same month with no page number. Success always passes true to
 * showCourses, so the list is replaced each time, while an error sets null data. showCourses
 * creates the adapter on its first call and reuses it; onDestroy passes the last request handle to
 * RequestHelper.cancelRequests.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktHomeMainCourseReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import app.study.adapter.CourseAdapter;
import app.http.RequestHelper;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import dtdkt.api.DtdktApi;
import okhttp3.Response;

/**
 * 灯塔大课堂 => 课程表 => 月课程
 */
public class DtdktClassScheduleByMonthActivity extends BaseActivity {
    private ZRecyclerView       recyclerView;
    private CourseAdapter adapter;

    /**
     * Null until initView reads the extra; after that it is passed unchanged to every request and
     * to the player screen.
     */
    private String month = null;
    private String[] requestIds = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_schedule);

        initView();
        initData();

        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void initView() {
        month = getIntent().getStringExtra("Month");
        try {
            // The title is the first four characters, then 年, then characters five and six, then
            // 月课程. A null extra, or one shorter than six characters, throws inside the try, and
            // the fallback title is used instead.
            setToolbarTitle(month.substring(0, 4) + "年"+ month.substring(4, 6) + "月课程");
        } catch (Exception e) {
            setToolbarTitle("课程表");
            e.printStackTrace();
        }

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                loadCourses(true);
            }

            @Override
            public void onLoadMore() {
                loadCourses(false);
            }
        });
        recyclerView.A();


    }

    private void initData() {

    }

    private void loadCourses(final boolean isRefresh) {

        // Only the month is sent, so every call asks for the same list; the handle is kept for
        // onDestroy.
        requestIds[0] = DtdktApi.mainCourseList(month, new ZResponse<DtdktHomeMainCourseReply>(DtdktHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response call, DtdktHomeMainCourseReply courseReply) {
                showCourses(courseReply.data, true);
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                super.onError(errorId, errorMsg);
                showCourses(null, isRefresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
    public void showCourses(final List<DtdktHomeMainCourseReply.DataBean> datas, boolean isRefresh){
        if(adapter==null) {
            adapter = new CourseAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new a_2.d_2<DtdktHomeMainCourseReply.DataBean>() {
                @Override
                public void onItemClick(View itemView, int position, DtdktHomeMainCourseReply.DataBean data) {
                    // Passes the course id, the month string as currentDate, and fromSchedule set
                    // to true.
                    Intent intent = new Intent(mActivity, LorlevexVideoPlayActivity.class);
                    intent.putExtra("courseId", data.id);
                    intent.putExtra("currentDate", month);
                    intent.putExtra("fromSchedule", true);
                    startActivity(intent);
                }
            });
        }

        if(datas != null) {
            if (isRefresh) {
                adapter.setDatas(datas);
            } else {
                adapter.addDatas(datas);
            }
            // Runs after every non-null reply, not only after a short page as in the month list.
            recyclerView.S(true,20,adapter.getDatas());
            recyclerView.L(false);
            adapter.notifyDataSetChanged();
        }else {
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");
        // Only the handle from the latest loadCourses call is held here.
        RequestHelper.cancelRequests(requestIds);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }
}
