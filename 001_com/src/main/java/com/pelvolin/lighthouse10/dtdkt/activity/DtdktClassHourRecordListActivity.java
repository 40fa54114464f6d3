/*
 * Shows one month's class-hour records for the signed-in user as a paged list. The "Title" extra
 * chooses between in-progress and finished records and also the adapter's mode. Refresh sets
 * pageNum to 0 and load-more raises it before the matching loader posts userId and month. Each
 * success hands its rows to showRecords, which replaces or appends them. On a load-more error the
 * loader steps pageNum back. A tapped course is first checked on the server and only then opened
 * in one of two player screens. Both kinds of request keep their handles in requestHandles so
 * onDestroy can cancel them.
 */
package com.pelvolin.lighthouse10.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourRecord;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktCourseExistReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.study.adapter.ClassHourRecordAdapter;
import app.analytics.AnalyticsReporter;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/*
 * 功能：查看用户时间段内的课程列表
 */
public class DtdktClassHourRecordListActivity extends BaseActivity {

    private ZRecyclerView recyclerView;
    /**
     * Zero-based page index sent as the pagenum query parameter. Load-more raises it before the
     * request is sent, and a failed load-more lowers it again.
     */
    private int pageNum = 0;
    /**
     * Rows requested per page. showRecords also uses it to spot a short page: with 10 here, a page
     * of 7 rows takes the short-page branch, while a page of 10 or 0 rows does not.
     */
    private int pageSize = 10;
    /**
     * Read once from the "Title" extra and compared against the in-progress title text in several
     * places. It picks the loader used by refresh and load-more and sets the flag passed to the
     * adapter.
     */
    private String title ;
    /**
     * Sent unchanged as publishMonth in every list request, and passed on as currentDate when a
     * course is opened.
     */
    private String month ;
    private ClassHourRecordAdapter adapter;

    /**
     * Slot 0 holds the list load and slot 1 the course check; a later request of the same kind
     * replaces the earlier handle, and onDestroy cancels both.
     */
    private String[] requestHandles = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_recyclerview_gray_bg);
        initView();
        AnalyticsReporter.clearModuleVisit("dtdkt");
    }

    private void initView() {
        title = getIntent().getStringExtra("Title");
        month = getIntent().getStringExtra("Month");
        // A missing or empty "Title" extra falls back to the default toolbar caption. In that case
        // title is not the in-progress text, so the finished loader is used.
        setToolbarTitle(TextUtils.isEmpty(title) ? "学时统计" : title);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);//处理滑动冲突
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(view);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 0, whatever pages were loaded before.
                pageNum = 0;
                if ("学习中的课程".equals(title)){
                    loadGoingRecords(true);
                }else{
                    loadFinishedRecords(true);
                }
            }

            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so the URL asks for the next page. The
                // onError handlers undo this if the request fails.
                pageNum++;
                if ("学习中的课程".equals(title)){
                    loadGoingRecords(false);
                }else{
                    loadFinishedRecords(false);
                }
            }
        });

        recyclerView.A();

    }


    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this,"灯塔大课堂-课程表","dtdkt");
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * 显示课程记录
     * isRefresh ：true 下拉刷新，false 上拉加载
     */
    public void showRecords(List<DtdktClassHourRecord.DtdktClassHourBean>  records, boolean isRefresh) {
        // The adapter is built on the first response, not in initView. Its flag is true for every
        // title except the in-progress one. Clicks on a course are passed on to openCourse with
        // the course id and type.
        if (adapter == null) {
            adapter = new ClassHourRecordAdapter(!"学习中的课程".equals(title));
            recyclerView.setAdapter(adapter);
            adapter.setOnCourseClickListener(new ClassHourRecordAdapter.OnCourseClickListener() {
                @Override
                public void onCourseClick(String courseId,String type) {
                    openCourse(courseId,type);
                }
            });
        }
        if (records != null) {
            if (isRefresh) {
                adapter.setDatas(records);
            } else {
                adapter.addDatas(records);
            }
            // Three cases end up here. A non-empty page shorter than pageSize takes the first
            // branch. A full page, or an empty non-null list, takes the else branch.
            if (!records.isEmpty() && records.size() < pageSize) {
                recyclerView.S(true, 20, adapter.getDatas());
                recyclerView.L(false);
            } else {
                recyclerView.setNoMore(false);//重置"没有更多"
                recyclerView.L(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setNoMore(false);//重置"没有更多"
            recyclerView.L(true);
            // On an error the list data is replaced with null only for a refresh; a load-more
            // keeps the rows already loaded.
            if (isRefresh) {
                adapter.setDatas(records);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /* *
    *   加载该时间段的学习中的课程的记录
    * */
    private void loadGoingRecords(final boolean refresh) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("publishMonth", month + "");
        // Paging goes in the query string, while userId and publishMonth go in the JSON body.
        String url = HttpUrlDtdkt.USER_HOURS_RECORD_GOING + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
        // Shares slot 0 with the finished loader. Whichever list load started last is the one
        // onDestroy cancels.
        requestHandles[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
            @Override
            public void onSuccess(Response call, DtdktClassHourRecord bean) {
                List<DtdktClassHourRecord.DtdktClassHourBean> records = bean.data;
                try{
                    // An empty or null page is shown as-is and returns early, so the last-page
                    // checks below run only when rows arrived.
                    if (records == null || records.isEmpty()) {
                        showRecords(bean.data, refresh);
                        return;
                    }
                    if (pageNum == 0) {
                        showRecords(bean.data, refresh);
                    }else{
                        showRecords(bean.data, refresh);
                    }
                    //查看有没有更多
                    if ((bean.totalpages-1)==bean.pagenum) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    }else{
                        recyclerView.setNoMore(false);//重置"没有更多"
                    }
                    //当前页是否为最后一页
                    if ((bean.totalpages - 1) == pageNum) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        recyclerView.setNoMore(false);//重置"没有更多"
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }
            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }

            @Override
            public void onError(int errorId, String message) {
                // Example: if loading page 2 fails, pageNum goes back to 1, so the next load-more
                // asks for page 2 again. Then showRecords(null) clears the rows on a refresh, or
                // keeps them on a load-more.
                if (!refresh) pageNum--;
                showRecords(null, refresh);
            }


        });
    }


    /* *
    *   检查该课程是否存在，存在则打开
    * */
    private void openCourse(final String courseId, final String type) {
        Map<String, String> map = new HashMap<>();
        map.put("id", courseId);
        // A type of "0" means a top-level course and uses the course check. Any other value,
        // including null, uses the subcourse check. The same "0" test picks which screen to open
        // below.
        String url = "0".equals(type) ?HttpUrlDtdkt.COURSE_IS_EXIST : HttpUrlDtdkt.SUBCOURSE_IS_EXIST;
        // Slot 1 holds only the latest check, so with two quick taps only the second one is
        // cancelled by onDestroy.
        requestHandles[1] = HttpHeaderUtil.post(url, map, new ZResponse<DtdktCourseExistReply>(DtdktCourseExistReply.class) {

            @Override
            public void onSuccess(Response call, DtdktCourseExistReply reply) {
                // The boolean reply.data says whether the course still exists. When it is false, a
                // toast says the video was removed and nothing opens.
                if (reply.data){
                    try{
                        if("0".equals(type)){//课程
                            Intent intent = new Intent(DtdktClassHourRecordListActivity.this, DtdktVideoPlayActivity.class);
                            intent.putExtra("courseId",courseId);
                            intent.putExtra("currentDate",month);
                            // Only the top-level course screen receives fromSchedule. The
                            // subcourse screen gets just the course id and month.
                            intent.putExtra("fromSchedule",true);
                            startActivity(intent);
                        }else {//子课程
                            Intent intent = new Intent(DtdktClassHourRecordListActivity.this, DtdktCourseDetailVideoPlayActivity.class);
                            intent.putExtra("courseId",courseId);
                            intent.putExtra("currentDate",month);
                            startActivity(intent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }


                }else {
                    ToastUtil.toastShort("本视频已被管理员删除，请学习其他视频");
                }
            }

            @Override
            public void onError(int errorId, String message) {
                super.onError(errorId, message);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

        });
    }


    /* *
    *   加载该时间段的已学完的课程的记录
    * */
    private void loadFinishedRecords(final boolean refresh) {
        // Matches loadGoingRecords in parameters, paging and last-page checks. The differences are
        // the finished-records endpoint and that its onError calls the base handler first.
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserSession.getUserId());
        map.put("publishMonth", month + "");
        String url = HttpUrlDtdkt.USER_HOURS_RECORD_FINISH + "?pagenum=" + pageNum + "&pagesize=" + pageSize;
        requestHandles[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
            @Override
            public void onSuccess(Response call, DtdktClassHourRecord bean) {
                List<DtdktClassHourRecord.DtdktClassHourBean> records = bean.data;
                try{
                    if (records == null || records.isEmpty()) {
                        showRecords(bean.data, refresh);
                        return;
                    }
                    if (pageNum == 0) {
                        showRecords(bean.data, refresh);
                    }else{
                        showRecords(bean.data, refresh);
                    }
                    //查看有没有更多
                    if ((bean.totalpages-1)==bean.pagenum) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    }else{
                        recyclerView.setNoMore(false);//重置"没有更多"
                    }
                    //当前页是否为最后一页
                    if ((bean.totalpages - 1) == pageNum) {
                        recyclerView.S(true, 20, adapter.getDatas());
                    } else {
                        recyclerView.setNoMore(false);//重置"没有更多"
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }


            }



            @Override
            public void onError(int errorId, String message) {
                super.onError(errorId, message);
                // The base handler runs first; the list is then shown with null data, as in the
                // in-progress loader.
                if (!refresh) pageNum--;
                showRecords(null, refresh);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs the same list call as the in-progress loader when its request finishes.
                recyclerView.W();
            }

        });
    }



}
