/*
 * Lists the online exams of the current user's branch ten at a time, with pull-to-refresh and
 * load-more, and opens an exam's detail screen when its status is 1. The userFlag argument chooses
 * the mode: "0" hides the toolbar and loads at view creation, while any other value pads the
 * toolbar below the status bar and loads in lazyLoad. Each page request posts the branch id, user
 * name, page number and size, and the replies go through setDataToRecyclerView, which builds the
 * adapter on first use. mPage advances until the adapter holds the reported total, and a RESULT_OK
 * from the detail screen refreshes the list.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchExamDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.DYJYExamListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.ExamListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BJEBranchOnlineExamListFragment extends BaseFragment implements View.OnClickListener {

    private ZRecyclerView      zRecyclerView;
    private TextView           toolbarBtnLeft;
    private DYJYExamListAdapter mRecyclerViewAdapter;
    /**
     * Next page to request, counted from 1; it is reset to 1 on refresh and advanced after each
     * page that leaves items still to load.
     */
    private int                mPage = 1;

    /**
     * One slot for the exam request; each new request overwrites it, so onDestroy cancels only the
     * latest.
     */
    private String[] requestTag = new String[1];
    /**
     * Read in onCreate from the arguments; "0" selects the mode that hides the toolbar and loads
     * at once.
     */
    private String userFlag;

    public BJEBranchOnlineExamListFragment() {
    }

    public static BJEBranchOnlineExamListFragment newInstance(String userFlag) {
        Bundle args = new Bundle();
        args.putString("userFlag", userFlag);
        BJEBranchOnlineExamListFragment fragment = new BJEBranchOnlineExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment is made through newInstance; with the
        // public constructor alone, getArguments() is null and this line throws.
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any pull or load indicator still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_online_exam;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();

        toolbarBtnLeft = (TextView) getView(R.id.toolbar_btn_left);
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        toolbarBtnLeft.setOnClickListener(this);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and clears the no-more state, so a list that
                // had reached its end can load further pages again.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);

            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        // In mode "0" loading starts here; otherwise lazyLoad starts it.
        if ("0".equals(userFlag)) {
            zRecyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    /**
     * 重设HeaderLayout的Padding
     */
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);

        // Mode "0" hides the toolbar entirely; other modes add the status bar height as top
        // padding and to the toolbar height, so 56 plus 24 becomes 80.
        if ("0".equals(userFlag)) {
            rlTab.setVisibility(View.GONE);
        } else {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
            rlTab.setPadding(0, statusBarHeight, 0, 0);
            rlTab.getLayoutParams().height += statusBarHeight;
        }

    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        if (!"0".equals(userFlag))
            zRecyclerView.refreshWithPull();
    }

    /**
     * 请求考试列表数据
     *
     * @param type 刷新还是加载, 0代表刷新 1代表加载
     */
    public void requestCourseResources(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("branchId", BJUserMgr.getOrgId());
        map.put("userId", UserMgr.getUserName());
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(10));
        requestTag[0] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_ONLINE_EXAM, map, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // No-more is set once the adapter holds at least the reported total and is not
                // empty; otherwise mPage advances. With a count of 23, page 1 gives 10 items and
                // mPage becomes 2, page 2 gives 20 and mPage becomes 3, and page 3 gives 23 and
                // no-more is set. When the adapter is empty, the flag is not set and mPage still
                // advances.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else
                    mPage++;
            }

            @Override
            public void onError(int code, String error) {
                // A 204 reply skips the base error handling, and every error hands null to the
                // list, through setDatas on a refresh or addDatas on a load-more.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load indicator started by the listener.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter is built on first use; both its detail button and a tap on the row go through
     * clickExam, so they pass the same status check.
     */
    public void setDataToRecyclerView(List<ExamListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYExamListAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnClickGoTODetaiListener(new DYJYExamListAdapter.OnClickGoTODetaiListener() {
                @Override
                public void goDetail(ExamListReply.DataBean data) {
                    clickExam(data);
                }
            });
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, ExamListReply.DataBean data) {
                    clickExam(data);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    private void clickExam(ExamListReply.DataBean data) {
        int stateFlag = 0;
        try {
            // An empty status counts as 0, and only status 1 opens the detail. For example, "1"
            // opens it, "2" or "" does nothing, and a non-numeric value is caught and only logged.
            stateFlag = Integer.valueOf(TextUtils.isEmpty(data.status) ? "0" : data.status);
            if (stateFlag == 1) {
                startExamListDetail(data, stateFlag);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void startExamListDetail(ExamListReply.DataBean data, int stateFlag) {
        // When reached through clickExam, stateFlag is 1; versionUnifiedUserRel is sent as a
        // single space.
        Intent intent = new Intent(mActivity, BJEBranchExamDetailActivity.class);
        intent.putExtra("id", data.examId);
        intent.putExtra("stateFlag", stateFlag);
        intent.putExtra("examLength", data.examLength);
        intent.putExtra("versionUnifiedUserRel", " ");
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                // RESULT_OK reloads the list through the pull listener, which starts again from
                // page 1.
                if (resultCode == Activity.RESULT_OK) {
                    zRecyclerView.refreshWithPull();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled; it closes the host activity.
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                mActivity.finish();
                break;
        }
    }
}
