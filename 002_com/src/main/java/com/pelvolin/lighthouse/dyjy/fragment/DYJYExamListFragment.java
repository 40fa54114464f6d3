/*
 * Shows a paged list of exams for one user flag and opens an exam's detail screen when it is
 * currently running. With userFlag "0" the fragment hides its own toolbar and loads at once in
 * createView; with any other flag it pads the toolbar below the status bar and waits for lazyLoad.
 * The pull listener calls requestCourseResources, which fetches one page through DYJYApiMgr and
 * passes the rows to setDataToRecyclerView. That method creates the adapter once and routes item
 * clicks to clickExam, which checks the exam's time window before startExamListDetail opens it.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYExamDetailActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYExamListAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class DYJYExamListFragment extends BaseFragment implements View.OnClickListener {
    private TextView toolbarBtnLeft;
    private ZRecyclerView zRecyclerView;
    private String userFlag;
    /**
     * The only slot holds the tag of the latest list request, which onDestroy cancels.
     */
    private String[] requestTag = new String[1];
    private int mPage = 1;

    private DYJYExamListAdapter mRecyclerViewAdapter;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_exam;
    }

    public static DYJYExamListFragment newInstance(String userFlag) {
        final Bundle args = new Bundle();
        args.putString("userFlag", userFlag);
        DYJYExamListFragment fragment = new DYJYExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be built through newInstance.
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        toolbarBtnLeft.setOnClickListener(this);

        // The view setup must finish before loading, because both the refresh below and lazyLoad
        // use zRecyclerView.
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        // Flag "0" loads here right away, and lazyLoad skips that flag so the list is not loaded
        // twice.
        if ("0".equals(userFlag)) {
            zRecyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_toolbar);
        if ("0".equals(userFlag)) {
            rlTab.setVisibility(View.GONE);
        } else {
            // Top padding and height both grow by the status bar height; for example a toolbar 144
            // pixels high with a 72 pixel status bar becomes 216 pixels high, with its content
            // placed under the status bar.
            int statusHeight = ScreenUtil.getStatusBarHeight(mActivity);
            rlTab.setPadding(0, statusHeight, 0, 0);//为状态栏留出高度
            ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
            // The layout params are changed in place, so the new height applies at the next layout
            // pass.
            layoutParams.height = layoutParams.height + statusHeight;
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        if (!"0".equals(userFlag)) {
            zRecyclerView.refreshWithPull();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a running pull or load more indicator when the screen leaves the foreground.
        loadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    //请求考试列表
    public void requestCourseResources(final int type) {
        // The page number and the user flag are the only request parameters; type 0 replaces the
        // list and type 1 appends.
        requestTag[0] = DYJYApiMgr.getExamList(mPage, userFlag, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply resObj) {
                try {
                    // A null reply throws here; the exception is caught, and the finally block
                    // then ends paging.
                    setDataToRecyclerView(resObj.data, type == 0 ? true : false);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // A full page of 20 rows moves to the next page; a shorter page, for example 7
                    // rows, means no more data, so the next load more is not made.
                    if (resObj != null && resObj.data != null && resObj.data.size() >= 20) {
                        mPage++;
                    } else {
                        zRecyclerView.setNoMore(true);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 (No Content) skips the base error handling, so an empty result still
                // clears or extends the list below without going through it.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null, type == 0 ? true : false);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                loadMoreCompleted();
            }
        });
    }

    private void loadMoreCompleted() {
        if (zRecyclerView != null) {
            zRecyclerView.setPullLoadMoreCompleted();
        }
    }

    //设置赋值adapter
    public void setDataToRecyclerView(List<ExamListReply.DataBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            // The adapter is created once with this fragment and the click listener is registered
            // only then, so later pages reuse both.
            mRecyclerViewAdapter = new DYJYExamListAdapter(this);
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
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

    //点击考试列表item判断是否可点击等
    private void clickExam(ExamListReply.DataBean data) {
        // startTime and endTime are compared directly with System.currentTimeMillis, so they have
        // to be epoch milliseconds.
        long curTime = System.currentTimeMillis();
        long startTime = data.startTime;
        long endTime = data.endTime;
        int stateFlag = 0;  //考试尚未开始
        // examFlag "2" gives state 2 before the time check, even inside the exam window.
        if ("2".equals(data.examFlag)) {
            stateFlag = 2;
        } else if (curTime >= startTime && curTime < endTime) {
            stateFlag = 1;  //考试中
        } else if (curTime >= endTime) {
            stateFlag = 3;  //考试已结束
        }
        // Only state 1 opens the detail screen; clicks in states 0, 2 and 3 do nothing.
        if (stateFlag == 1) {
            startExamListDetail(data, stateFlag);
        }
    }

    //考试状态判断
    private int examStateFlag(ExamListReply.DataBean data) {
        int stateFlag = 0;
        // For example examNum 3 and examNo 1 leave 2 tries, so flag "2" or "3" gives 1, while 0
        // tries left give 0 for any flag.
        int lastNum = data.examNum - data.examNo; //剩余考试次数
        String flag = data.examFlag;
        if (("2".equals(flag) || "3".equals(flag)) && lastNum > 0) {
            stateFlag = 1; //还有剩余考试次数
        }
        return stateFlag;
    }

    //进入考试页面
    public void startExamListDetail(final ExamListReply.DataBean data,final int stateFlag) {
        Intent intent = new Intent(mActivity, DYJYExamDetailActivity.class);
        intent.putExtra("id", data.unifiedId);
        intent.putExtra("stateFlag", stateFlag);
        intent.putExtra("versionUnifiedUserRel", data.versionUnifiedUserRel);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                // Reloads the list after RESULT_OK, and also after any result when the exam's
                // examFlag was "0".
                if (resultCode == Activity.RESULT_OK || "0".equals(data.examFlag)) {
                    zRecyclerView.refreshWithPull();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left toolbar button is visible only when userFlag is not "0", and it closes the
            // host activity.
            case R.id.toolbar_btn_left:
                mActivity.finish();
                break;
        }
    }
}
