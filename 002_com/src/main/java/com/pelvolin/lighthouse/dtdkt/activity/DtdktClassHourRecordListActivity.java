/*
 * Shows a paged list of a user's class-hour records for one month and opens a course for playback
 * when an item's play button is pressed. The intent's title picks which of two endpoints feeds the
 * list, and both share the same page counter, callbacks and adapter. Pull-to-refresh resets the
 * page to 0 and replaces the data, and load-more advances the page and appends. Each page's size
 * and the server's page counts decide whether further loading stays open. A play click first asks
 * the server whether the course still exists, then starts one of two player screens.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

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
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassHourRecordAdapter;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassHourRecord;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktCourseExistReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class DtdktClassHourRecordListActivity extends BaseActivity {


    /**
     * Its refresh and load-more callbacks drive every list request, and its no-more state is set
     * both from page size and from server page counts.
     */
    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page index, sent as pagenum. Refresh resets it to 0, load-more increments it, and
     * a failed load-more steps it back.
     */
    private int mPage = 0;
    /**
     * Used both as the pagesize query value and as the threshold for a short, final page.
     */
    private int mPageSize = 10;
    /**
     * Read from the intent. Comparing it to the in-progress title picks the endpoint and the
     * adapter's mode.
     */
    private String title;
    /**
     * Sent as publishMonth with each list request and passed on as currentDate to the player
     * screens.
     */
    private String mMonth;

    /**
     * Created on the first call to setDataToRecyclerView, not in initView.
     */
    private DtdktClassHourRecordAdapter dtdktClassHourRecordAdapter;
    /**
     * Slot 0 holds the list request and slot 1 the course check; a later request of the same kind
     * overwrites its slot, and onDestroy cancels both.
     */
    private String[] requestTag=new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_recyclerview_gray_bg);
        initView();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initView() {
        title=getIntent().getStringExtra("Title");
        mMonth=getIntent().getStringExtra("Month");
        // Falls back to a fixed title when the intent carries none or an empty one.
        setToolbarTitle(TextUtils.isEmpty(title)?"学时统计":title);
        zRecyclerView= (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                if ("学习中的课程".equals(title))
                getClassHourRecordGoing(true);
                else requestResources(true);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                if ("学习中的课程".equals(title))
                getClassHourRecordGoing(false);
                else requestResources(false);
            }
        });
        // Starts a pull refresh for the first page.
        zRecyclerView.refreshWithPull();
    }
    /**
     * 正在学习的课程列表
     */
    private void getClassHourRecordGoing(final boolean isClear) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        map.put("publishMonth", mMonth+"");
        String url = HttpUrlDtdkt.USER_HOURS_RECORD_GOING+"?pagenum="+mPage+"&pagesize="+mPageSize;
        requestTag[0] =HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourRecord resObj) {
                try {
                    // A null or empty page is handed straight to the list and the method returns,
                    // so the page-count checks below are skipped.
                    if (resObj.data == null || resObj.data.isEmpty()){
                        setDataToRecyclerView(resObj.data,isClear);
                        return;
                    }
                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.data,isClear);
                    } else {
                        setDataToRecyclerView(resObj.data,isClear);
                    }
                    //判断是否有下一页的数据
                    if (resObj.totalpages-1 == resObj.pagenum) {
                        zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                    } else {
                        zRecyclerView.setNoMore(false);
                    }
                    //判断是否有下一页的数据
                    if (resObj.totalpages-1 == mPage) {
                        zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                    } else {
                        zRecyclerView.setNoMore(false);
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
                // Only a failed load-more rolls the page back, so the next load-more asks for the
                // same page again.
                if (!isClear) mPage--;
                setDataToRecyclerView(null, isClear);

            }

        });
    }
    /**
     * 已完成的课程列表
     */
    private void requestResources(final boolean isClear) {

        Map<String, String> map = new HashMap<>();
        map.put("userId", UserMgr.getHash());
        map.put("publishMonth", mMonth+"");
        String url = HttpUrlDtdkt.USER_HOURS_RECORD_FINISH+"?pagenum="+mPage+"&pagesize="+mPageSize;
        requestTag[0] = HttpHeaderUtil.postJson(url, map, new ZResponse<DtdktClassHourRecord>(DtdktClassHourRecord.class) {
            @Override
            public void onSuccess(Response response, DtdktClassHourRecord resObj) {
                try {
                    if (resObj.data == null || resObj.data.isEmpty()){
                        setDataToRecyclerView(resObj.data,isClear);
                        return;
                    }
                    if (mPage == 0) {
                        setDataToRecyclerView(resObj.data,isClear);
                    } else {
                        setDataToRecyclerView(resObj.data,isClear);
                    }
                    //判断是否有下一页的数据
                    if (resObj.totalpages-1 == resObj.pagenum) {
                        zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                    } else {
                        zRecyclerView.setNoMore(false);
                    }
                    //判断是否有下一页的数据
                    if (resObj.totalpages-1 == mPage) {
                        zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                    } else {
                        zRecyclerView.setNoMore(false);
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
                super.onError(code, error);
                // Keeps mPage in step with the last page actually loaded after a failed append.
                if (!isClear) mPage--;
                setDataToRecyclerView(null, isClear);
            }

        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends any running refresh or load-more indicator when the screen leaves the foreground.
        zRecyclerView.setPullLoadMoreCompleted();
    }
    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        // Cancels whatever list request and course check are still tracked in requestTag.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
    /**
     * Called by both list requests on success and on error. With isClear true it replaces the
     * adapter's data, otherwise it appends. A null list marks a failed or missing response.
     */
    public void setDataToRecyclerView(List<DtdktClassHourRecord.DtdktClassHourBean> list, boolean isClear) {

        if (dtdktClassHourRecordAdapter == null) {
            // The adapter gets false for the in-progress list and true for every other title.
            dtdktClassHourRecordAdapter = new DtdktClassHourRecordAdapter(!"学习中的课程".equals(title));
            zRecyclerView.setAdapter(dtdktClassHourRecordAdapter);
            // The listener is attached only once, together with the adapter, so a play click
            // always goes through the existence check.
            dtdktClassHourRecordAdapter.setOnPlayClickListener(new DtdktClassHourRecordAdapter.OnPlayClickListener() {
                @Override
                public void onPlay(String courseId, String courseType) {
                    isCourseExist(courseId, courseType);
                }
            });
        }
        if (list != null) {    //加载更多完成之后判断是否还有更多
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            } else {
                dtdktClassHourRecordAdapter.addDatas(list);
            }
            // A short or empty page means the end has been reached. For example, 7 items with a
            // page size of 10 shows no more. A full page of 10 leaves loading open.
            if (list.size() < mPageSize) {

                zRecyclerView.setNoMore(true, 20, dtdktClassHourRecordAdapter.getDatas());
                zRecyclerView.setIsShowNoMore(false);
            } else {
                zRecyclerView.setNoMore(false);
                zRecyclerView.setIsShowNoMore(true);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();
        } else {
            zRecyclerView.setNoMore(false);
            zRecyclerView.setIsShowNoMore(true);
            if (isClear) {
                dtdktClassHourRecordAdapter.setDatas(list);
            }
            dtdktClassHourRecordAdapter.notifyDataSetChanged();

        }
    }
    /**
     * 判断课程是否存在
     * @param courseId
     */
    private void isCourseExist(final String courseId, final String courseType) {
        Map<String,String> params = new HashMap<>();
        params.put("id", courseId);
        String url;
        if ("0".equals(courseType)) {
            url = HttpUrlDtdkt.COURSE_IS_EXIST;
        } else {
            url = HttpUrlDtdkt.SUBCOURSE_IS_EXIST;
        }
        requestTag[1] = HttpHeaderUtil.post(url, params, new ZResponse<DtdktCourseExistReply>(DtdktCourseExistReply.class){
            @Override
            public void onSuccess(Response response, DtdktCourseExistReply resObj) {
                // A false reply only shows a toast, and the screen stays where it is.
                if (resObj.data) {
                    try {
                            if ("0".equals(courseType)) {
                                //课程
                                Intent intent = new Intent(DtdktClassHourRecordListActivity.this, DtdktVideoPlayActivity.class);
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("currentDate", mMonth);
                                // Only the top-level course player receives fromSchedule, while
                                // both players receive courseId and currentDate.
                                intent.putExtra("fromSchedule", true);
                                startActivity(intent);
                            }else {
                                //子课程
                                Intent intent = new Intent(DtdktClassHourRecordListActivity.this, DtdktCourseDetailVideoPlayActivity.class);
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("currentDate", mMonth);
                                startActivity(intent);
                            }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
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
