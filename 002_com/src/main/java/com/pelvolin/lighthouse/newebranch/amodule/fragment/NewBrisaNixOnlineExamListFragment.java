/*
 * Lists online exams page by page, ten per page, with pull to refresh and load more. The userFlag
 * argument chooses the layout and the loading mode. With "0" the toolbar is hidden and loading
 * starts in createView; otherwise the toolbar is padded for the status bar and loading waits for
 * lazyLoad. Every load goes through requestCourseResources, which advances mPage or marks the end
 * of the data. Tapping an exam whose status is 1 opens its detail screen, and an OK result from
 * that screen refreshes the list.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixExamDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.DYJYExamListAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 在线考试列表
 */
public class NewBrisaNixOnlineExamListFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the tag of the latest exam request so that onDestroy can cancel it.
     */
    private String[] requestTag = new String[1]; // 网络请求的tag

    private   ZRecyclerView zRecyclerView;
    private   DYJYExamListAdapter mRecyclerViewAdapter;
    /**
     * The next page to request. It starts at 1, onRefresh resets it, and it increases only after a
     * reply that still leaves more items.
     */
    private int mPage = 1;
    private   TextView toolbarBtnLeft;
    private   String                   userFlag;

    public static NewBrisaNixOnlineExamListFragment newInstance(String userFlag) {
        Bundle args = new Bundle();
        args.putString("userFlag", userFlag);
        NewBrisaNixOnlineExamListFragment fragment = new NewBrisaNixOnlineExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate so it is set before createView calls resizeHeaderLayout and checks the
        // loading mode.
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    public void onStop() {
        super.onStop();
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

        //PullLoadMoreRecyclerView的回调和设置
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and clears the no-more flag, so load-more works
                // again after the end was reached earlier.
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        if ("0".equals(userFlag)) {
            zRecyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = (RelativeLayout) getView(R.id.rl_toolbar);
        // With "0" the toolbar is hidden, so no status bar padding is applied.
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
        //userFlag 不为 "0" 时懒加载
        if (!"0".equals(userFlag)) {
            zRecyclerView.refreshWithPull();
        }
    }

    /**
     * 获取在线考试列表
     */
    public void requestCourseResources(final int type) {
        // The body holds the org id as branchId, UserMgr.getUserName() as userId, the current
        // page, and a fixed page size of 10.
        Map<String, String> map = new HashMap<>();
        map.put("branchId", UserMgr.getOrgId());
        map.put("userId", UserMgr.getUserName());
        map.put("pageNo", String.valueOf(mPage));
        map.put("pageSize", String.valueOf(10));

        requestTag[0] = HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_ONLINE_EXAM, map, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Checked after the new rows are added. With count 23 the pages give 10, 20 and 23
                // rows; mPage goes to 2 and then 3, and the third reply sets no-more. An empty
                // list with count 0 takes the else branch and still increments mPage.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count && mRecyclerViewAdapter.getItemCount() != 0) {
                    zRecyclerView.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 code skips the base error handling. The adapter still receives null in
                // replace or append mode.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ExamListReply.DataBean> list, boolean isClear) {
        // The adapter is built on the first reply. Both its detail callback and a row click go
        // through clickExam.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYExamListAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnClickGoTODetaiListener( new DYJYExamListAdapter.OnClickGoTODetaiListener() {
                @Override
                public void goDetail(ExamListReply.DataBean data) {
                    clickExam(data);
                }
            });

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View covertView, int position, final ExamListReply.DataBean data) {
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

    private void clickExam(final ExamListReply.DataBean data) {
        try {
            // An empty status counts as 0. A non-numeric status is caught and only its stack trace
            // is printed. Only status 1 opens the detail screen, so "2" or "abc" does nothing.
            int stateFlag = Integer.valueOf(TextUtils.isEmpty(data.status) ? "0" : data.status);
            // stateFlag = 1 时跳转到详情页
            if (stateFlag == 1 ) {
                startExamListDetail(data, stateFlag);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转在线考试列表详情
     *
     * @param data
     * @param stateFlag 考试状态
     */
    public void startExamListDetail(final ExamListReply.DataBean data, int stateFlag) {
        Intent intent = new Intent(mActivity, NewBrisaNixExamDetailActivity.class);
        intent.putExtra("id", data.examId);
        intent.putExtra("stateFlag", stateFlag);
        intent.putExtra("examLength", data.examLength);
        // The versionUnifiedUserRel extra is always a single space here.
        intent.putExtra("versionUnifiedUserRel", " ");
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                // Only an OK result starts a pull refresh, which reloads the list from page 1.
                if (Activity.RESULT_OK==resultCode){
                    zRecyclerView.refreshWithPull();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }
}
