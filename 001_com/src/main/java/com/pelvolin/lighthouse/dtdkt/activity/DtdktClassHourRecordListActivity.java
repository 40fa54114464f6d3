/*
 * Lists the user's study records for one month in a paged recycler view. Title and month come from
 * the intent. loadFinishedRecords and loadGoingRecords post the user id and month to the finished
 * or in-progress endpoint, and their callbacks hand rows to showRecords, which replaces or appends
 * them and sets whether more can load. checkCourseExist asks the course or sub-course endpoint
 * whether an id exists, and CourseExistCallback gets the reply. All three requests share one slot
 * in requestTasks, which onDestroy cancels.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.analytics.agent.StatisticsAgent;
import com.pelvolin.lighthouse.classroom.adapter.RecordAdapter;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktClassHourRecord;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktCourseExistReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 灯塔学时学习记录列表
 */
public class DtdktClassHourRecordListActivity extends BaseActivity {
    ZRecyclerView    recyclerView;
    int pageNum = 0;
    /**
     * Used both in the request URLs and in showRecords' end-of-list test, so the two agree.
     */
    private int                     pageSize = 10;
    RecordAdapter           adapter;
    String                  title;
    String                  month;
    /**
     * A single slot: each new request overwrites the previous handle, so onDestroy cancels only
     * the latest one.
     */
    private String[]                requestTasks = new String[1];

    private void initViews() {
        title = getIntent().getStringExtra("Title");
        month = getIntent().getStringExtra("Month");
        setTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        recyclerView = (ZRecyclerView) findView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new RecordListRefreshListener(this));
        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_recyclerview_gray_bg);
        initViews();
        StatisticsAgent.startModule("dtdkt");
    }

    @Override
    public void onDestroy() {
        StatisticsAgent.endModule(this, "灯塔大课堂-课程表", "dtdkt");
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    /**
     * 加载已学课程
     */
    private void loadFinishedRecords(final boolean isPullRefresh) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", UserSession.getUserId());
        // Appending "" sends the text "null" as the month when the intent had none.
        postMap.put("publishMonth", "" + month);
        // Paging goes in the query string, while the user id and month go in the JSON body.
        String url = "http://lecture.example/hours/getStudyRecordFinish?pagenum=" + pageNum + "&pagesize=" + pageSize;
        requestTasks[0] = HttpHeaderUtil.postJson(url, postMap, new FinishedRecordsCallback(this, DtdktClassHourRecord.class, isPullRefresh));
    }

    /**
     * 加载正在学习的课程
     */
    private void loadGoingRecords(final boolean isPullRefresh) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", UserSession.getUserId());
        postMap.put("publishMonth", "" + month);
        String url = "http://lecture.example/hours/getStudyRecordGoing?pagenum=" + pageNum + "&pagesize=" + pageSize;
        // This shares slot 0 with the finished-records and course-exist requests.
        requestTasks[0] = HttpHeaderUtil.postJson(url, postMap, new GoingRecordsCallback(this, DtdktClassHourRecord.class, isPullRefresh));
    }

    public void showRecords(List<DtdktClassHourRecord.DtdktClassHourBean> data, boolean isPullRefresh) {
        // The adapter and its item listener are created once, on the first page delivered.
        if (adapter == null) {
            adapter = new RecordAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setItemListener(new RecordItemListener(this));
        }

        if (data != null) {
            if (isPullRefresh) {
                adapter.setData(data);
            } else {
                adapter.addData(data);
            }
            // Fewer rows than pageSize marks the end. With pageSize 10, 3 rows stop further
            // loading and hand the adapter's footer view to the list, while 10 rows keep loading
            // enabled.
            if (data.size() < pageSize) {
                recyclerView.a(true, 20, adapter.getFooterView());
                recyclerView.c(false);
            } else {
                recyclerView.setNoMore(false);
                recyclerView.c(true);
            }
            adapter.notifyDataChanged();
        } else {
            // Null data enables loading again and clears the adapter through setData. The block
            // above has already created the adapter.
            recyclerView.setNoMore(false);
            recyclerView.c(true);
            adapter.setData(data);
            adapter.notifyDataChanged();
        }
    }

    private void checkCourseExist(String courseId, final String isSubCourse) {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("id", courseId);
        // An isSubCourse of "0" selects the course endpoint. Any other value, including null,
        // selects the sub-course endpoint.
        String url = "0".equals(isSubCourse) ? "http://lecture.example/course/isExist" : "http://lecture.example/subcourse/isExist";
        // The callback receives the flag and course id along with the reply.
        requestTasks[0] = HttpHeaderUtil.post(url, postMap, new CourseExistCallback(this, DtdktCourseExistReply.class, isSubCourse, courseId));
    }
}
