/*
 * Shows a paged, pull-to-refresh list of online exams for the current user's branch and opens an
 * exam's detail screen when it is tapped. newInstance stores userFlag in the arguments, onCreate
 * reads it back, and createView then lays out the header and wires the pull/load-more listener.
 * The first load starts at once in createView when userFlag is "0", and otherwise in lazyLoad.
 * Each load goes through loadExamList, which posts one page and feeds the reply to
 * setDataToRecyclerView. pageNo is the shared cursor: a refresh resets it and each successful page
 * that leaves items outstanding advances it.
 */
package app.brisanix.fragment;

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
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixExamDetailActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.ExamListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.adapter3.ExamListAdapter;
import app.api.ApiUrls;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ExamListFragment extends BaseFragment implements View.OnClickListener {
    private ExamListAdapter adapter;
    /**
     * Holds the handle of the latest request only, so onDestroy can cancel it; each new load
     * overwrites the slot.
     */
    private String[] requests       = new String[1];
    /**
     * One-based page to ask for next; loadExamList sends it and only advances it after a
     * successful reply.
     */
    private int      pageNo         = 1;
    private String   userFlag;
    private ZRecyclerView recyclerView;
    private TextView toolbar_btn_left;


    public static ExamListFragment newInstance(String mUserFlag) {
        Bundle args = new Bundle();
        args.putString("userFlag", mUserFlag);
        ExamListFragment fragment = new ExamListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        resizeHeaderLayout();
        toolbar_btn_left = (TextView) getView(R.id.toolbar_btn_left);
        recyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);
        toolbar_btn_left.setOnClickListener(this);
        recyclerView.setIsProceeConflict(true);
        recyclerView.setEmptyView(mActivity, R.layout.view_pullrecycler_empty);
        recyclerView.setIsShowNoMore(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                // Mode 0 means replace the list; mode 1 (load more) appends.
                loadExamList(0);
            }

            @Override
            public void onLoadMore() {
                loadExamList(1);
            }
        });


        // When userFlag is "0" the header is hidden, so the refresh starts here instead of waiting
        // for lazyLoad; userFlag must already have been read in onCreate.
        if ("0".equals(userFlag)) {
            //没有ActionBar，直接请求数据
            recyclerView.refreshWithPull();
        }
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(@Nullable Bundle savedInstanceState) {
        // Mirror of the createView check, so exactly one of the two paths starts the first
        // refresh.
        if (!"0".equals(userFlag)) {
            recyclerView.refreshWithPull();
        }
    }


    /**
     * userFlag为0时隐藏标题栏，否则为状态栏留出高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout rl_toolbar = (RelativeLayout) getView(R.id.rl_toolbar);
        if ("0".equals(userFlag)) {
            rl_toolbar.setVisibility(View.GONE);
        } else {
            // Pushes the toolbar content below the status bar by adding its height both as top
            // padding and to the layout height, e.g. a 48px bar with a 24px status bar becomes
            // 72px tall with 24px padding.
            int i = ScreenUtil.getStatusBarHeight(mActivity);
            rl_toolbar.setPadding(0, i, 0, 0);
            rl_toolbar.getLayoutParams().height = rl_toolbar.getLayoutParams().height + i;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be built through newInstance; without arguments getArguments()
        // is null here.
        userFlag = getArguments().getString("userFlag");
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running refresh or load-more indicator so it is not left spinning when the
        // screen comes back.
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * 加载在线考试列表
     */
    public void loadExamList(final int mode) {
        Map<String, String> map = new HashMap<>();
        map.put("branchId", UserSession.getBranchId());
        map.put("userId", UserSession.getUserId());
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(10));
        // setDataToRecyclerView runs first in each callback because it creates the adapter that
        // the page check below reads.
        requests[0] = HttpHeaderUtil.postJson(ApiUrls.examList, map, new ZResponse<ExamListReply>(ExamListReply.class) {
            @Override
            public void onSuccess(Response response, ExamListReply reply) {
                setDataToRecyclerView(reply.data, mode == 0);
                // With pageSize 10 and count 25, pages leave 10 and then 20 items, so pageNo goes
                // to 2 and then 3; the third page gives 25 ≥ 25 and stops loading. An empty result
                // with count 0 fails the non-zero test, so no-more is not set and pageNo still
                // advances.
                if (adapter.getItemCount() >= reply.count && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int e, String s) {
                // Status 204 skips the base error handling; the list is still updated below so the
                // adapter exists and a refresh replaces the old rows.
                if (e != 204) {
                    super.onError(e, s);
                }
                setDataToRecyclerView(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success or error and ends the pull or load-more animation.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * 打开在线考试详情页面
     */
    public void openExamDetail(ExamListReply.DataBean dataBean, int stateFlag) {
        Intent intent = new Intent(mActivity, NewBrisaNixExamDetailActivity.class);
        intent.putExtra("id", dataBean.examId);    //考试ID
        intent.putExtra("stateFlag", stateFlag);  //考试状态
        intent.putExtra("examLength", dataBean.examLength);  //考试时长
        intent.putExtra("versionUnifiedUserRel", " ");
        startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    // A result of RESULT_OK from the detail screen reloads the list from page one.
                    recyclerView.refreshWithPull();
                }
            }
        });
    }

    /**
     * 设置数据到recyclerView,根据isUpdate判断是增加数据还是刷新数据,isUpdate=true表示刷新,false表示增加
     */
    public void setDataToRecyclerView(List<ExamListReply.DataBean> data, boolean isUpdate) {
        // The adapter and both click routes are created lazily on the first reply, so nothing is
        // set on the view before data arrives.
        if (adapter == null) {
            adapter = new ExamListAdapter(this);
            recyclerView.setAdapter(adapter);
            adapter.setListener(new ExamListAdapter.OnExamClickListener() {
                @Override
                public void onItemClick(ExamListReply.DataBean dataBean) {
                    handleExamClick(dataBean);
                }
            });
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<ExamListReply.DataBean>() {
                @Override
                public void onItemClick(View v, int pos, ExamListReply.DataBean itemData) {
                    handleExamClick(itemData);
                }
            });
        }
        if (isUpdate) {
            adapter.setDatas(data);
        } else {
            adapter.addDatas(data);
        }
    }

    /**
     * 处理点击事件
     */
    private void handleExamClick(ExamListReply.DataBean dataBean) {
        try {
            // A missing status counts as 0; a non-numeric status throws and is only logged. Only
            // status 1 opens the detail screen, so taps on other rows do nothing.
            int stateFlag = Integer.valueOf(TextUtils.isEmpty(dataBean.status) ? "0" : dataBean.status);
            if (stateFlag == 1) {
                openExamDetail(dataBean, stateFlag);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_online_exam;
    }


}
