/*
 * Shows a paged list of online exams for the user's branch, ten per page, fetched by a JSON POST
 * through HttpHeaderUtil.postJson. A pull-to-refresh resets pageNo to 1 and replaces the list,
 * while load-more appends the next page. pageNo advances only after a page leaves items still to
 * fetch, and once the adapter holds result.count items the list is marked as having no more. A tap
 * on an exam opens the detail screen only when the exam's status parses to 1, and a RESULT_OK from
 * that screen refreshes the list.
 */
package brisanix;

import app.brisanix.api.UserInfoHolder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchExamDetailActivity;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import adapter.ExamAdapter;
import app.launch.UserSession;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Paged list of online exams. When userFlag is "0" the toolbar is hidden and recyclerView.refreshWithPull() runs
 * in createView; for any other value it runs in lazyLoad instead.
 */
public class OnlineExamFragment extends BaseFragment implements View.OnClickListener {
    private ExamAdapter adapter;
    private ZRecyclerView recyclerView;
    private String userFlag;
    private TextView toolbarBtnLeft;
    /**
     * Holds the tag of the latest request so onDestroy can cancel it; each new request overwrites
     * the slot.
     */
    private String[] requestTags = new String[1];
    /**
     * Page number the next loadExams call asks for, starting at 1; onRefresh resets it and
     * onSuccess advances it.
     */
    private int pageNo = 1;

    /**
     * userFlag travels in the arguments Bundle so onCreate can read it back, including when the
     * system recreates the fragment.
     */
    public static OnlineExamFragment newInstance(String userFlag) {
        Bundle bundleData = new Bundle();
        bundleData.putString("userFlag", userFlag);
        OnlineExamFragment fragment = new OnlineExamFragment();
        fragment.setArguments(bundleData);

        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_online_exam;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment comes from newInstance, so creating it
        // any other way leaves no Bundle to read here.
        userFlag = getArguments().getString("userFlag");
    }

    private void resizeHeaderLayout() {
        RelativeLayout toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        if ("0".equals(userFlag)) {
            toolbar.setVisibility(View.GONE);
        } else {
            // Extends the toolbar under the status bar: the top padding takes the status bar
            // height and the height grows by the same amount, so a 48px toolbar with a 24px status
            // bar becomes 72px with the content still 48px tall.
            int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
            toolbar.setPadding(0, statusHeight, 0, 0);
            toolbar.getLayoutParams().height += statusHeight;
        }
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting the page and clearing no-more before the request lets a refresh load
                // further pages again after an earlier load reached the end.
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadExams(0);
            }

            @Override
            public void onLoadMore() {
                // Uses pageNo as onSuccess left it, so this asks for the page after the last one
                // that arrived.
                loadExams(1);
            }
        });
        // The two userFlag checks exclude each other, so recyclerView.refreshWithPull() runs exactly once per
        // view creation, either here or in lazyLoad.
        if ("0".equals(userFlag)) {
            recyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedState) {
        if (!"0".equals(userFlag)) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running pull or load-more indicator when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        // Cancels the latest request before teardown, so its callbacks do not run against a
        // destroyed fragment.
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
    }

    /**
     * laodType 0 replaces the adapter data and 1 appends to it; the page size is fixed at 10.
     */
    public void loadExams(final int laodType) {
        Map<String, String> params = new HashMap<>();
        params.put("branchId", UserInfoHolder.getOrgId());
        params.put("userId", UserSession.getUserId());
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(10));

        requestTags[0] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_ONLINE_EXAM, params, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply result) {
                setDataToRecyclerView(result.data, laodType == 0);
                // With result.count 25, the first two pages leave 20 items, so pageNo moves on to
                // 3; the third page brings 25 and sets no-more. An empty adapter never sets
                // no-more, and pageNo still advances.
                if (adapter.getItemCount() >= result.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                // Code 204 skips the default error handling; every code, 204 included, still
                // reaches setDataToRecyclerView with null and the same refresh flag.
                if (errCode != 204) {
                    super.onError(errCode, msg);
                }
                setDataToRecyclerView(null, laodType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after both success and error, so the indicator stops whichever way the
                // request ends.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    private void openExamIfStarted(ExamListReply.DataBean data) {
        try {
            // A missing or empty status counts as "0", and a non-numeric one throws
            // NumberFormatException, which is caught, so only status 1 opens the detail screen.
            int flag = Integer.valueOf(TextUtils.isEmpty(data.status) ? "0" : data.status);
            if (flag == 1) {
                startExamDetail(data, flag);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the exam id, the state flag and the exam length, plus a single space as
     * versionUnifiedUserRel; the callback refreshes the list when its first argument equals
     * Activity.RESULT_OK.
     */
    public void startExamDetail(ExamListReply.DataBean data, int stateFlag) {
        Intent intent = new Intent(mActivity, BJEBranchExamDetailActivity.class);
        intent.putExtra("id", data.examId);
        intent.putExtra("stateFlag", stateFlag);
        intent.putExtra("examLength", data.examLength);
        intent.putExtra("versionUnifiedUserRel", " ");
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int requestCode, Intent data) {
                if (requestCode == Activity.RESULT_OK) {
                    recyclerView.refreshWithPull();
                }
            }
        });
    }

    /**
     * The adapter is built on the first delivery, from success or error, and both the exam click
     * listener and the row click listener go through openExamIfStarted, so either tap follows the
     * same status rule.
     */
    public void setDataToRecyclerView(List<ExamListReply.DataBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new ExamAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(new ExamAdapter.OnExamClickListener() {

                @Override
                public void onExamClick(ExamListReply.DataBean data) {
                    openExamIfStarted(data);
                }
            });
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, ExamListReply.DataBean bean) {
                    openExamIfStarted(bean);
                }
            });
        }
        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }
}
