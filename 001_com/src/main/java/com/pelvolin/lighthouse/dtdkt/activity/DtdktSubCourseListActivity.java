/*
 * Lists sub-courses for the date passed in "currentDate", and fetches the user's learning status
 * for each page before showing it. loadData gets a page of 20 through CourseApi.getSubCourseList.
 * Each non-empty page goes to loadStatus, which requests statuses for the page's course ids and
 * merges them through DtdktSubCourseListAdapter.warnStatus when any are returned. loadStatus then
 * calls showList. Each of the two steps has its own requestHandles slot, and onDestroy cancels
 * both. A tapped row opens the course detail screen with the row's id.
 */
package com.pelvolin.lighthouse.dtdkt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.app.JRecyclerViewAdapter;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.course.adapter.DtdktSubCourseListAdapter;
import com.pelvolin.lighthouse.course.api.CourseApi;
import com.pelvolin.lighthouse.dtdkt.http.MVPJsonReplyHandler;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktLearnStatusReply;
import com.pelvolin.lighthouse.dtdkt.http.entity.DtdktSubCourseListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DtdktSubCourseListActivity extends BaseActivity {

    ZRecyclerView recyclerView;

    DtdktSubCourseListAdapter adapter;

    /**
     * Zero-based page index, passed to getSubCourseList.
     */
    int pageNum = 0;


    private String title;

    int total;

    String   currentDate;
    /**
     * Slot 0 holds the list request and slot 1 the status request, so the second step does not
     * overwrite the first one's handle.
     */
    private String[] requestHandles = new String[2];
    List<DtdktSubCourseListReply.DataBean> courses;

    private void initView() {

        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new ZRecyclerView.c() {
            @Override
            public void onRefresh() {
                // Refresh clears no-more first, so a list that had reached its end can load more
                // again after a refresh.
                recyclerView.setNoMore(false);
                pageNum = 0;
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadData(1);
            }
        });

        recyclerView.h();
    }


    /**
     * @param mode 0 for refresh, 1 for loading more
     */
    public void loadData(final int mode) {
        requestHandles[0] = CourseApi.getSubCourseList(currentDate, pageNum, 20, new MVPJsonReplyHandler<DtdktSubCourseListReply>(DtdktSubCourseListReply.class) {
            @Override
            public void onReceiveSuccess(DtdktSubCourseListReply reply) {
                List<DtdktSubCourseListReply.DataBean> rows = reply.data;
                recyclerView.c(true);//设置可以滑动
                if (rows == null || rows.size() == 0) {//判断无数据
                    if (mode == 0) {
                        // On an empty refresh, the rows are cleared only if an adapter already
                        // exists. Before the first non-empty page, there is no adapter and nothing
                        // is shown.
                        recyclerView.c(false);//没数据刷新就不下拉了
                        if (adapter != null) {
                            adapter.setDatas(new ArrayList<DtdktSubCourseListReply.DataBean>());
                        }
                    } else {
                        recyclerView.setNoMore(true);
                    }
                } else {
                    // total comes only from a non-empty reply, so an empty page leaves the
                    // previous value.
                    total = reply.total;
                    loadStatus(rows, mode);
                }
            }

            @Override
            public void onReceiveFail(String errorCode, String msg) {
                // A failure leaves the adapter's rows and pageNum as they were.
                recyclerView.setNoMore(true);
                recyclerView.c(true);//可以滚动，防止错误时一直加载
            }
        });
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_sub_course_list);

        title = getIntent().getStringExtra("Title");
        if (TextUtils.isEmpty(title)) {
            title = "课件";
        }
        setToolbarTitle(title);
        currentDate = getIntent().getStringExtra("currentDate");
        if (currentDate == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        initView();
    }


    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        recyclerView.k();
        super.onStop();
    }

    /**
     * Collects the course ids in row order, so rows with ids "x" and "y" give ["x", "y"]. Both
     * handlers end in showList, so a status failure still shows the page, only without statuses.
     * mode is carried through from loadData, where 0 means refresh.
     */
    private void loadStatus(final List<DtdktSubCourseListReply.DataBean> rows, final int mode) {
        final int size = rows.size();
        String[] courseIds = new String[size];
        for (int i = 0; i < size; i++) {
            courseIds[i] = rows.get(i).id;
        }

        requestHandles[1] = CourseApi.getLearnStatus(UserSession.getUserId(), currentDate, courseIds, new MVPJsonReplyHandler<DtdktLearnStatusReply>(DtdktLearnStatusReply.class) {

            @Override
            public void onReceiveSuccess(DtdktLearnStatusReply bean) {
                List<DtdktLearnStatusReply.DataBean> statuses = bean.getData();
                if (statuses != null) {
                    // Called before showList, with the same rows list that showList then receives.
                    // A null status list skips the merge.
                    DtdktSubCourseListAdapter.warnStatus(statuses, rows, true);
                }
                showList(rows, mode == 0);
            }

            @Override
            public void onReceiveFail(String errorCode, String msg) {
                showList(rows, mode == 0);
            }
        });


    }


    /**
     * Receives only non-empty pages, which come through loadStatus. The adapter and its click
     * listener are created on the first call, and each later page either replaces the rows or is
     * appended to them.
     */
    public void showList(final List<DtdktSubCourseListReply.DataBean> rows, boolean loadNew) {
        if (adapter == null) {
            adapter = new DtdktSubCourseListAdapter();
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new JRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(JRecyclerViewAdapter adapter, View viewHolder, int position) {
                    DtdktSubCourseListReply.DataBean bean = (DtdktSubCourseListReply.DataBean) adapter.getItems().get(position);
                    Intent intent = new Intent(mActivity, DtdktCourseDetailActivity.class);
                    // The id is passed as the "courseId" extra after String.valueOf, so a null id
                    // becomes the text "null".
                    intent.putExtra("courseId", String.valueOf(bean.id));
                    startActivity(intent);
                }
            });
        }
        if (loadNew) {
            adapter.setDatas(rows);
        } else {
            adapter.addDatas(rows);
        }

    }
}
