/*
 * Shows a paged exam list in a ZRecyclerView, using page as the cursor for each request. When
 * userFlag is "0" the toolbar is hidden and the first load starts in createView; otherwise it
 * waits for lazyLoad. Each response replaces the list on refresh or appends to it on load-more,
 * and a page shorter than 20 rows ends paging. Tapping an exam opens its detail only while the
 * exam is running, and returning from the detail can trigger a fresh pull.
 */
package dyjy.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.activity.DYJYExamDetailActivity;
import com.pelvolin.lighthouse10.dyjy.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import api.StudyApi;
import app.zallevio.adapter.ExamListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;
import okhttp3.Response;

public class ExamListFragment extends BaseFragment implements View.OnClickListener {
    private TextView              titleView;
    private ZRecyclerView         recyclerView;
    private ExamListAdapter       adapter;
    /**
     * Next page to request; it is reset to 1 on refresh and advanced only after a full page.
     */
    private int                   page           = 1;
    private String                userFlag;
    /**
     * Holds the single in-flight request handle so onDestroy can cancel it.
     */
    private String[]              requestHandles = new String[1];

    /**
     * 处理考试项的点击事件
     *
     * @param dataBean 考试项
     */
    private void dispatchExamItem(ExamListReply.DataBean dataBean) {
        // The exam times are compared directly with System.currentTimeMillis().
        long curTime = System.currentTimeMillis();
        long start = dataBean.startTime;
        long end = dataBean.endTime;

        int stateFlag;  //考试状态标识

        // examFlag "2" wins over any time check. Otherwise, with start 1000 and end 2000, the flag
        // is 0 at now 500, 1 at now 1500 and 3 at now 2000, since end is exclusive. Only flag 1
        // opens the detail page.
        if ("2".equals(dataBean.examFlag)) {
            stateFlag = 2;
        } else if (curTime < start) {
            stateFlag = 0;
        } else if (curTime >= start && curTime < end) {
            stateFlag = 1;
            //继续考试
            openExamDetail(dataBean, stateFlag);
        } else if (curTime >= end) {
            stateFlag = 3;
        }
    }

    /**
     * 结束刷新
     */
    private void stopRefreshing() {
        // The null check covers onStop arriving before createView has set the view.
        if (recyclerView != null) {
            recyclerView.setPullLoadMoreCompleted();
        }
    }

    /**
     * 实例化一个考试列表Fragment
     *
     * @param selfPublic 是否是自学还是公开
     */
    public static ExamListFragment newInstance(String selfPublic) {
        Bundle bundle = new Bundle();
        bundle.putString("userFlag", selfPublic);
        ExamListFragment fragment = new ExamListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 根据自学还是公开版重新调整Header布局
     */
    private void resizeHeaderLayout() {
        RelativeLayout toolbar = getView(R.id.rl_toolbar);
        // "0" hides the toolbar entirely; any other value, including null, keeps it, pads it by
        // the status bar height and grows it by the same amount.
        if ("0".equals(userFlag)) {
            toolbar.setVisibility(View.GONE);
        } else {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            toolbar.getLayoutParams().height += statusBarHeight;
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_exam;
    }

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        titleView = getView(R.id.toolbar_btn_left);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        titleView.setOnClickListener(this);

        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        recyclerView.setIsShowNoMore(false);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1 and re-enables load-more, which a short page may
                // have turned off.
                page = 1;
                recyclerView.setNoMore(false);
                loadExamList(0); // 下拉刷新
            }

            @Override
            public void onLoadMore() {
                loadExamList(1); // 加载更多
            }
        });

        // With userFlag "0" the list loads as soon as the view exists; other values defer the load
        // to lazyLoad.
        if ("0".equals(userFlag)) {
            recyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        if (!"0".equals(userFlag)) {
            recyclerView.refreshWithPull();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopRefreshing();
    }

    /**
     * 加载考试列表
     */
    public void loadExamList(final int loadMode) {
        requestHandles[0] = StudyApi.getExamList(page, userFlag, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply reply) {
                try {
                    // loadMode 0 replaces the list and any other mode appends to it.
                    setDataToRecyclerView(reply.data, loadMode == 0);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when setDataToRecyclerView threw. Example: page 1 returning 20
                    // rows moves page to 2; if page 2 then returns 7, no-more is set and page
                    // stays 2.
                    if (reply == null || reply.data == null || reply.data.size() < 20) {
                        recyclerView.setNoMore(true);
                    } else {
                        page++;
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                stopRefreshing();
            }

            @Override
            public void onError(int code, String errorMsg) {
                // Code 204 skips the default error handling. Every error still passes null to
                // setDataToRecyclerView, which at least creates the adapter.
                if (code != 204) {
                    super.onError(code, errorMsg);
                }
                setDataToRecyclerView(null, loadMode == 0);
            }
        });
    }

    /**
     * 设置考试列表的值
     *
     * @param datas     列表值
     * @param isRefresh 是否刷新
     */
    public void setDataToRecyclerView(List<ExamListReply.DataBean> datas, boolean isRefresh) {
        // The adapter is created on the first result, success or error, and its clicks go to
        // dispatchExamItem.
        if (adapter == null) {
            adapter = new ExamListAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View view, int position, ExamListReply.DataBean data) {
                    dispatchExamItem(data);
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    /**
     * 打开考试详情界面
     *
     * @param data      考试数据
     * @param stateFlag 考试状态标识
     */
    public void openExamDetail(final ExamListReply.DataBean data, int stateFlag) {
        Intent intent = new Intent(mActivity, DYJYExamDetailActivity.class);

        intent.putExtra("", data.unifiedId);
        intent.putExtra("stateFlag", stateFlag);
        intent.putExtra("versionUnifiedUserRel", data.versionUnifiedUserRel);
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent resultData) {
                // Refreshes when the detail reports RESULT_OK, and always for exams whose examFlag
                // is "0".
                if (resultCode == Activity.RESULT_OK || "0".equals(data.examFlag)) {
                    recyclerView.refreshWithPull();
                }
            }
        });
    }
}
