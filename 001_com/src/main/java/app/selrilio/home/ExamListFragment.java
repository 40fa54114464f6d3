/*
 * Shows a paged list of exams in one of two modes, chosen by the userFlag argument. When userFlag
 * is "0", the toolbar is hidden and the first load starts in createView. Otherwise the toolbar is
 * padded below the status bar and the first load starts in lazyLoad. Pages come from
 * GbxxApi.requestExamList: a refresh replaces the list and a load-more appends to it. Tapping an
 * exam works out a state from its examFlag and date range and opens the detail screen only for the
 * ongoing state. Returning from that screen can trigger a refresh. The latest request is cancelled
 * in onDestroy.
 */
package app.selrilio.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXExamDetailActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.ExamListReply;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.adapter4.ExamListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ScreenUtil;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;

/*
    考试列表fragment
 */
public class ExamListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Read from the fragment arguments in onCreate; it is null if the argument is absent.
     */
    private String userFlag; // 为"0"时隐藏标题栏并在创建时直接加载

    private TextView backButton;
    private ZRecyclerView recyclerView;

    private ExamListAdapter adapter;

    private int page = 1;//刷新数据使用
    /**
     * Slot 0 keeps the handle from the latest requestExamList call, so onDestroy can pass it to
     * RequestHelper.cancelRequests.
     */
    private String[] request = new String[1];

    public static ExamListFragment newInstance(String userFlag) {
        Bundle args = new Bundle();
        // Stored in the arguments Bundle, so the flag is restored when the system recreates the
        // fragment.
        args.putString("userFlag", userFlag);
        ExamListFragment fragment = new ExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Any flag other than "0", including null, starts the first load here. With "0" the load
        // already began in createView, so skipping here avoids a second request.
        if(!"0".equals(userFlag)){
            recyclerView.refreshWithPull();
        }
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlToolbar = getView(R.id.rl_toolbar);
        // Uses the same "0" test as the loading code, so the hidden-toolbar mode and the
        // early-load mode always go together.
        if ("0".equals(userFlag)) {
            rlToolbar.setVisibility(View.GONE);
        } else {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
            rlToolbar.setPadding(0, statusBarHeight, 0, 0);
            int baseHeight = rlToolbar.getLayoutParams().height;
            rlToolbar.getLayoutParams().height = baseHeight + statusBarHeight;
        }
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();

        backButton = getView(R.id.toolbar_btn_left);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);

        backButton.setOnClickListener(this);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        recyclerView.setIsShowNoMore(false);
        // 0：下拉刷新  1：加载更多
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and clears the end-of-list state before loading with
                // type 0, which replaces the data.
                page = 1;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
        // In the "0" mode the list loads as soon as the view is built, instead of waiting for
        // lazyLoad.
        if ("0".equals(userFlag)) {
            recyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_exam;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before createView and lazyLoad, so userFlag is set before either reads it.
        // getArguments must be non-null, which newInstance guarantees.
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    public void onDestroy() {
        // Cancels the outstanding request before the fragment is torn down, so its callback does
        // not update the list afterwards.
        RequestHelper.cancelRequests(request);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running refresh or load-more indicator when the fragment leaves the screen.
        recyclerView.setPullLoadMoreCompleted();
    }

    public void setDataToRecyclerView(List<ExamListReply.DataBean> datas, boolean isFristTime) {
        if (null == adapter) {
            // The adapter receives this fragment, and its click listener is attached only once,
            // when the adapter is created.
            adapter = new ExamListAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, ExamListReply.DataBean item) {
                    openIfOngoing(item);
                }
            });
        }

        if (isFristTime) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    public void loadPage(final int requestType) {
        request[0] = GbxxApi.requestExamList(page, userFlag, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply listReply) {
                setDataToRecyclerView(listReply.data, requestType == 0);

                // An empty result never marks the end. Example: with count 0 and no items, the
                // page still advances. With count 12 and 12 items loaded, no-more is set.
                if (adapter.getItemCount() >= listReply.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    page++;
                }

            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                // A 204 status skips the default error report. The null update still creates the
                // adapter and, on refresh, passes null to setDatas.
                if (statusCode != 204) {
                    super.onError(statusCode, errorMsg);
                }

                setDataToRecyclerView(null, requestType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more animation when the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void openExamDetail(final ExamListReply.DataBean bean, int stateFlag) {
        Intent intent = new Intent(mActivity, GBXXExamDetailActivity.class);
        // Sends the exam's unifiedId as "id" and the computed state as "stateFlag".
        intent.putExtra("id", bean.unifiedId);
        intent.putExtra("stateFlag", stateFlag);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // Refreshes when the detail screen returns RESULT_OK. It also refreshes whenever
                // examFlag is "0", whatever the result code.
                if (resultCode == Activity.RESULT_OK || "0".equals(bean.examFlag)) {
                    recyclerView.refreshWithPull();
                }
            }
        });
    }


    // 仅在考试进行中（stateFlag == 1）时打开详情
    private void openIfOngoing(final ExamListReply.DataBean item) {
        long currentTime = System.currentTimeMillis();
        // The window runs from 00:00:00 on the start date to 23:59:59 on the end date. For a
        // one-day exam, a tap at 23:59:59 already falls outside it.
        long startTime = CalendarUtil.getCalendar(item.startTime, 00, 00, 00).getTimeInMillis();
        long endTime = CalendarUtil.getCalendar(item.endTime, 23, 59, 59).getTimeInMillis();

        // An examFlag of "2" gives state 2 regardless of time. Otherwise the state is 1 inside the
        // start-to-end range, 3 at or after the end, and stays 0 before the start.
        int stateFlag = 0;
        if ("2".equals(item.examFlag)) {
            stateFlag = 2;
        } else if (currentTime >= startTime && currentTime < endTime) {
            stateFlag = 1;
        } else if (currentTime >= endTime) {
            stateFlag = 3;
        }

        if (stateFlag == 1) {
            openExamDetail(item, stateFlag);
        }
    }

}
