/*
 * Shows a paged guide list in a pull-to-refresh list and opens a detail screen when an item is
 * tapped. The listener at 74 and the request callbacks share one page counter. A refresh resets it
 * to 1 and replaces the adapter's items (type 0). A load more advances it and appends (type 1).
 * The no-more state is derived from the size of each returned page.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixGuideAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.GuideBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class NewBrisaNixGuideFragment extends BaseFragment implements View.OnClickListener {
    private TextView           toolbarBtnLeft;
    private ZRecyclerView      zRecyclerView;
    /**
     * Created with the fragment and attached once in initRes, so every refresh and load more
     * updates this same instance.
     */
    private NewBrisaNixGuideAdapter mRecyclerViewAdapter = new NewBrisaNixGuideAdapter();

    public static NewBrisaNixGuideFragment newInstance() {
        Bundle args = new Bundle();
        NewBrisaNixGuideFragment fragment = new NewBrisaNixGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);

        initRes();
    }

    private void initRes() {
        toolbarBtnLeft = getView(R.id.toolbar_btn_left);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        toolbarBtnLeft.setOnClickListener(this);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setIsRefreshEnabled(true);
        zRecyclerView.setNoMore(false);
        zRecyclerView.setLinearLayout(true);
        zRecyclerView.setAdapter(mRecyclerViewAdapter);
        zRecyclerView.setOnPullLoadMoreListener(pullLoadMoreListener);

        // Passes the tapped item as a Serializable under "data", with an empty title and the
        // header hidden, to the detail fragment hosted in the container activity.
        mRecyclerViewAdapter.setOnItemClickListener((covertView, position, data) -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", "");
            bundle.putBoolean("showHeader", false);
            bundle.putSerializable("data", data);
            NewBrisaNixContainerActivity.openSelf(getContext(), NewBrisaNixGuideDetailFragment.class, bundle);

        });
        //开始刷新数据
        zRecyclerView.refreshWithPull();
    }

    /**
     * One-based page number, read by getDataFromServer when it builds the request.
     */
    private int                    page                 = 1;
    private ZRecyclerView.PullLoadMoreListener pullLoadMoreListener = new ZRecyclerView.PullLoadMoreListener() {
        @Override
        public void onRefresh() {
            page = 1;
            zRecyclerView.setNoMore(false);
            getDataFromServer(0);
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request goes out, so onError has to undo it when the
            // load fails.
            page++;
            getDataFromServer(1);
        }
    };

    /**
     * type 0 replaces the list; any other value appends to it.
     */
    public void getDataFromServer(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // The page size of 20 must match the threshold used for setNoMore below.
        params.put("pageSize", "20");
        params.put("title", "");
        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_GUIDE, params, new ZResponse<GuideBean>(GuideBean.class) {

            @Override
            public void onSuccess(Response response, GuideBean resObj) {
                zRecyclerView.setPullLoadMoreCompleted();
                // After the fragment is detached, no rows are touched; the pull state was already
                // completed above.
                if (!mIsDetached) {
                    List<GuideBean.DataBean> data = resObj.getData();
                    // A null data list empties the adapter on a refresh, keeps the list on a load
                    // more, and leaves the no-more state as it was.
                    if (data == null) {
                        if (type == 0) {
                            mRecyclerViewAdapter.clearDatas();
                        }
                        return;
                    }
                    if (type == 0) {
                        mRecyclerViewAdapter.setDatas(data);
                    }
                    else {
                        mRecyclerViewAdapter.addDatas(data);
                    }
                    // A page of 20 rows leaves loading open, while 13 rows ends it. If the last
                    // page holds exactly 20 rows, the following request ends it by returning
                    // fewer.
                    zRecyclerView.setNoMore(data.size() < 20);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // A failed load more steps the page back, so the next one asks for it again.
                if (type != 0) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_left:
                // The back button defers to the host activity's back handling.
                mActivity.onBackPressed();
                break;
        }

    }
}
