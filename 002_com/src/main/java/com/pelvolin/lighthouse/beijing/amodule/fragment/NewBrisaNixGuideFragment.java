/*
 * Shows a paged list of guide items with pull-to-refresh and load-more, and opens a detail screen
 * when an item is tapped. The page counter is shared between the pull listener and
 * getDataFromServer: a refresh resets it to 1, and a load-more advances it before the request is
 * sent. The type argument decides whether results replace the list (0) or are appended (1). The
 * left toolbar button goes back through the host activity.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisaNixGuideAdapter;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.GuideBean;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class NewBrisaNixGuideFragment extends BaseFragment implements View.OnClickListener{

    public static NewBrisaNixGuideFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixGuideFragment fragment = new NewBrisaNixGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private TextView       toolbarBtnLeft;
    private ZRecyclerView zRecyclerView;
    /**
     * Created with the fragment itself, so the list data lives as long as the fragment instance.
     */
    private NewBrisaNixGuideAdapter   mRecyclerViewAdapter = new NewBrisaNixGuideAdapter();
    /**
     * One-based page number, sent as pageNo.
     */
    private int            page                    = 1;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        toolbarBtnLeft.setOnClickListener(this);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(true);
        zRecyclerView.setNoMore(false);
        zRecyclerView.setLinearLayout(true);
        zRecyclerView.setAdapter(mRecyclerViewAdapter);
        zRecyclerView.setOnPullLoadMoreListener(pullLoadMoreListener);
        // The tapped item travels as the serializable "data" extra, and the detail screen is
        // opened with an empty title and showHeader false.
        mRecyclerViewAdapter.setOnItemClickListener((covertView, position, data) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putBoolean("showHeader", false);
                    bundle.putSerializable("data", data);
                    BJEBranchContainerActivity.openSelf(getContext(), BJEBranchGuideDetailFragment.class, bundle);
        });
        // The first page is loaded through the list's refresh rather than by calling
        // getDataFromServer directly.
        zRecyclerView.refreshWithPull();
    }

    private ZRecyclerView.PullLoadMoreListener pullLoadMoreListener = new ZRecyclerView.PullLoadMoreListener() {
        @Override
        public void onRefresh() {
            page = 1;
            // Clears the no-more state left by an earlier short page, so load-more works again
            // after a refresh.
            zRecyclerView.setNoMore(false);
            getDataFromServer(0);
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request; onError undoes it when the request fails.
            page++;
            getDataFromServer(1);
        }
    };
    public void getDataFromServer(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // Must match the 20 used for the no-more test below.
        params.put("pageSize", "20");
        params.put("title", "");
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_GUIDE, params, new ZResponse<GuideBean>(GuideBean.class) {
            @Override
            public void onSuccess(Response response, GuideBean resObj) {
                // Ends the loading indicator before the detach check, so it stops even when the
                // result is thrown away.
                zRecyclerView.setPullLoadMoreCompleted();
                if (mIsDetached) return;
                List<GuideBean.DataBean> data = resObj.getData();
                // A null list clears all items on a refresh, keeps them on a load-more, and leaves
                // the no-more flag unchanged.
                if (data == null) {
                    if (type == 0) {
                        mRecyclerViewAdapter.clearDatas();
                    }
                    return;
                }
                if (type == 0) {
                    mRecyclerViewAdapter.setDatas(data);
                }else {
                    mRecyclerViewAdapter.addDatas(data);
                }
                // With 20 items more may follow; with 7 items load-more is turned off. A last page
                // of exactly 20 keeps load-more on, and the next request returns fewer items.
                zRecyclerView.setNoMore(data.size() < 20);

            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed load-more steps the page back, so the next one asks for it again.
                if (type != 0) {
                    page--;
                }
                if (mIsDetached) return;
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Also ends the loading indicator here, which covers the error path, where
                // onSuccess does not run.
                zRecyclerView.setPullLoadMoreCompleted();

            }
        });
    }

    @Override
    public void onClick(View v) {

        // Only the toolbar's left button is handled; it passes the back press to the host
        // activity.
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                mActivity.onBackPressed();
                break;

            default:
                break;
        }
    }
}
