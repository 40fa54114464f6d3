/*
 * Shows the honor wall: a recycler with a logo header row, filled twenty entries per page from
 * BranchRequests.getHonorList. A pull resets pageNo to 1 and replaces the list, and a load-more
 * appends. pageNo advances only after a successful page that still leaves the adapter short of the
 * reported count. The request handle is stored so onDestroy can cancel it, and lazyLoad triggers
 * the first refresh.
 */
package app.brisanix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.newebranch.http.entity.HonorListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

import app.adapter3.HonorListAdapter;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 荣誉墙*/
public class HonorListFragment extends BaseFrameFrag implements View.OnClickListener {

    private TextView backButton;

    private ZRecyclerView  recyclerView;
    private HonorListAdapter adapter;
    private int             pageNo   = 1;

    // 请求句柄
    private String[] requestHandles = new String[1];

    private void initViews() {
        backButton = getView(R.id.toolbar_btn_left);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        backButton.setOnClickListener(this);
        // This view is shown by the recycler while it has no entries.
        recyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        //设置荣誉墙头佈局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.header_new_branch_honor_logo, null);
        // The logo layout is added as a recycler header, so it scrolls together with the entries.
        recyclerView.addHeaderView(view);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                pageNo = 1;
                recyclerView.setNoMore(false);
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                loadData(1);
            }
        });
    }

    /**
     * 设置头部按钮位置距头部的距离 继而设置statusbar高度所占的高度
     */
    private void resizeHeaderLayout() {
        RelativeLayout rl_head = (RelativeLayout) getView(R.id.rl_toolbar);
        //设置沉浸式效果
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // Top padding plus an equal height increase keeps the button row's own height below the
        // status bar.
        rl_head.setPadding(0, statusBarHeight, 0, 0);
        rl_head.getLayoutParams().height += statusBarHeight;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        //设置头部按钮的位置距离头部的距离
        resizeHeaderLayout();

        initViews();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first data load happens here, through the refresh listener that initViews
        // registered.
        recyclerView.refreshWithPull();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_btn_left) {
            mActivity.finish();
        }

    }

    @Override
    public void onDestroy() {
        // Cancels a pending honor request so its callback does not reach destroyed views.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any refresh or load-more indicator that is still running when the fragment stops.
        recyclerView.setPullLoadMoreCompleted();
    }


    /**
     * Creates and attaches the adapter on the first call, then replaces its data on a refresh or
     * appends on a load-more.
     */
    public void setDataToRecyclerView(List<HonorListReply.DataBean> datas, boolean isRefresh) {
        if (adapter == null) {
            adapter = new HonorListAdapter();
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }


    public static HonorListFragment newInstance() {
        return new HonorListFragment();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_honorlist;
    }

    public void loadData(int type) {
        //获取荣誉墙数据
        requestHandles[0] = BranchRequests.getHonorList(pageNo, 20, new ZResponse<HonorListReply>(HonorListReply.class) {
            @Override
            public void onSuccess(Response urlRespInfo, HonorListReply response) {
                setDataToRecyclerView(response.data, type == 0);
                // Example with count 45: after page 1 the adapter holds 20 and pageNo becomes 2,
                // and after page 2 it holds 40 and pageNo becomes 3. After page 3 it holds 45, so
                // loading more stops.
                if (adapter.getItemCount() >= response.count) {
                    //没有更多了，显示最后一页面，禁止加载更多
                    recyclerView.setNoMore(true, 20, adapter.getDatas());
                } else {
                    pageNo++;
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                super.onError(code, errorMsg);
                // Passing null still creates the adapter if the first load fails. pageNo is
                // unchanged, so a later load-more retries the same page.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the indicator after success and failure alike.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
