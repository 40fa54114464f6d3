/*
 * Lists course items for the date in the "currentDate" extra, marks each with the user's learning
 * status, and opens the video detail screen on tap. Each page takes two requests. getSubCourseList
 * fetches 20 items into courseData. Then its onFinished, when the page is non-empty, calls
 * requestLearnStatus, which sends the item ids and merges studyStatus before the rows are shown.
 * mPage, totalelements and courseData are shared across these callbacks. mPage advances only after
 * the status step, and only when more items remain.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktSubCourseListAdapter;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DtdktSubCourseListActivity extends BaseActivity {
    private String title;
    private ZRecyclerView zRecyclerView;
    /**
     * The total item count from the latest list reply, compared with the adapter size to detect
     * the end.
     */
    private int totalelements;
    private DtdktSubCourseListAdapter mRecyclerViewAdapter;
    private String currentDate;

    private int mPage = 0;
    /**
     * Carries the page from the list request's onSuccess to its onFinished.
     */
    private List<DtdktSubCourseListReply.DataBean> courseData;

    /**
     * Slot 0 holds the list request and slot 1 the status request, so onDestroy cancels both.
     */
    private String[] requestTag = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_sub_course_list);
        title = getIntent().getStringExtra("Title");
        // Falls back to a default title when the "Title" extra is missing or empty.
        if (TextUtils.isEmpty(title)) {
            title = "课件";
        }
        setToolbarTitle(title);

        currentDate = getIntent().getStringExtra("currentDate");
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
        } else {
            initRes();
        }
    }

    @Override
    public void onStop() {
        zRecyclerView.setPullLoadMoreCompleted();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                // A refresh restarts at page 0 and re-enables load-more.
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more reuses mPage, which moves forward only after the previous page has
                // been fully shown.
                requestCourseResources(1);
            }
        });

        zRecyclerView.refreshWithPull();
    }

    public void requestCourseResources(int type) {
        // drop the previous page so a failed request does not show it again
        courseData = null;
        requestTag[0] = DtdktApiMgr.getSubCourseList(currentDate, mPage, 20, new ZResponse<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktSubCourseListReply resObj) {
                totalelements = resObj.totalelements;
                courseData = resObj.data;
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply skips the base error handling; every error still passes null to the
                // list, clearing it on a refresh.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // An empty or missing page skips the status request and leaves mPage unchanged.
                // The indicator stops here only when no status request follows; otherwise it
                // stops when the status reply arrives.
                if (courseData == null || courseData.size() <= 0) {
                    setDataToRecyclerView(courseData, type == 0);
                    zRecyclerView.setPullLoadMoreCompleted();
                } else {
                    requestLearnStatus(courseData, type);
                }
            }
        });

    }

    private void requestLearnStatus(List<DtdktSubCourseListReply.DataBean> data, int type) {
        // Collects the ids of this page's items in list order, so the status query covers exactly
        // these rows.
        int size = data.size();
        String[] ids = new String[size];
        for (int i = 0; i < size; i++) {
            ids[i] = data.get(i).id;
        }
        requestTag[1] = DtdktApiMgr.getCourseListHaveLearnedStatus(UserMgr.getHash(), currentDate, ids, new ZResponse<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {
            @Override
            public void onSuccess(Response response, DtdktLearnStatusReply resObj) {
                // Each course takes studyStatus from any status entry with the same courseId. If
                // several match, the last one wins; courses without a match keep their value.
                if (resObj.data != null && resObj.data.size() > 0) {
                    for (DtdktSubCourseListReply.DataBean dataBean : data) {
                        for (DtdktLearnStatusReply.DataBean statusBean : resObj.data) {
                            if (dataBean.id.equals(statusBean.courseId)) {
                                dataBean.studyStatus = statusBean.studyStatus;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

                // Rows are added here after any status merge in onSuccess has updated the same
                // objects.
                setDataToRecyclerView(data, type == 0);
                // With totalelements 45, pages of 20 leave 20 and then 40 rows, moving mPage from
                // 0 to 1 to 2. A third page of 5 reaches 45, which sets no-more and leaves mPage
                // at 2.
                if (mRecyclerViewAdapter.getItemCount() >= totalelements && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DtdktSubCourseListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DtdktSubCourseListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<DtdktSubCourseListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, DtdktSubCourseListReply.DataBean data) {
                    // Opens video playback for the tapped item, passing its id and the same
                    // currentDate.
                    Intent intent = new Intent(mActivity, DtdktCourseDetailVideoPlayActivity.class);
                    intent.putExtra("courseId", data.id);
                    intent.putExtra("currentDate", currentDate);
                    mActivity.startActivity(intent);


                }
            });
        }

        // A refresh replaces the rows with the new list; a load-more appends it.
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
