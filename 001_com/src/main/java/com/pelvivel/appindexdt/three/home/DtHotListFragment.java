/*
 * Shows a paged vertical list of hot items for a channel id, and picks the endpoint from an
 * optional title argument. It overrides the base success, failure and no-data handlers: page 0
 * replaces the list, and later pages either append or mark load-more as failed. donetworkAdd,
 * emptyviewAdd and refreshLayoutAdd all reset mNextRequestPage to 0, so the next retryDataAdd asks
 * for the first page. onhotlistSuccess ends load-more once the response's next_page is -1. Taps
 * open a web page or fall back to StartOldAppUtil.
 */
package com.pelvivel.appindexdt.three.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

import java.util.List;

public class DtHotListFragment extends SlbBaseFragmentViewPageYewuList implements HomehotList {
    private DTHotAdapter dtHotAdapter;
    private HomeHotListPresenter presenter;
    private String channelId;
    private String title;

    /**
     * Only "id" is stored here. onCreate therefore finds no "title" unless it was added another
     * way, and retryDataAdd then takes the hotspot endpoint.
     */
    public static DtHotListFragment newInstance(String target_id) {
        DtHotListFragment fragment = new DtHotListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", target_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void OnOrderFail() {
        emptyview1.errorNet();
        refreshLayout1.finishRefresh(false);
        // Page 0 means a first load or a refresh, so the list is cleared and load-more re-enabled.
        // A failure on a later page keeps the loaded items and marks only the load-more as failed.
        if (mNextRequestPage == 0) {
            mAdapter1.setEnableLoadMore(true);
            mAdapter1.setNewData(null);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    @Override
    protected void OnOrderNodata() {
        emptyview1.nodata();
        refreshLayout1.finishRefresh(true);
        // On page 0 the empty view keeps its no-data state. On a later page the load-more footer
        // reports failure instead of ending.
        if (mNextRequestPage == 0) {
            mAdapter1.setEnableLoadMore(true);
        } else {
            mAdapter1.loadMoreFail();
        }
    }

    @Override
    protected <T> void OnOrderSuccess(List<T> list_data) {
        emptyview1.success();
        refreshLayout1.finishRefresh(0);
        // With mNextRequestPage 0, setData gets true and replaces the list, and an empty list
        // turns the empty view from success to no-data. For any other page, setData gets false and
        // the items are appended.
        if (mNextRequestPage == 0) {
            setData(mAdapter1, true, list_data);
            if (list_data.size() == 0) {
                emptyview1.nodata();
            }
        } else {
            setData(mAdapter1, false, list_data);
        }
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
        mNextRequestPage = 0;
        if (presenter == null) {
            presenter = new HomeHotListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
        mNextRequestPage = 0;
    }

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        dtHotAdapter = new DTHotAdapter();
        recyclerView1.setAdapter(dtHotAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("id");
        title = getArguments().getString("title");
    }

    @Override
    protected void onclickAdd() {
        dtHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotListBean.ListDataBean listDataBean = dtHotAdapter.getData().get(position);
                String linkUrl = dtHotAdapter.getData().get(position).link_url;
                // A non-empty link_url opens this package's H5WebAct action with the url and a
                // toolbar flag. An item without one is passed whole to
                // StartOldAppUtil.startNewsAct.
                if (linkUrl != null && !"".equals(linkUrl)) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    intent.putExtra("url", linkUrl);
                    intent.putExtra("isShowtoolbar", true);
                    startActivity(intent);
                } else {
                    //原app跳转
                    StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), listDataBean);
                }

            }
        });
    }

    @Override
    protected void retryDataAdd() {
        if (title != null && !"".equals(title)) {
            // Only the title "精彩图文" uses the cmsAndHx endpoint, which adds the device UUID from
            // AppModel. Any other or missing title uses the hotspot endpoint, and both send
            // PAGE_SIZE as the page size.
            if (title.equals("精彩图文")) {
                presenter.getHotListuuid("/api/index/v1/app/cmsAndHx", channelId, mNextRequestPage + "", PAGE_SIZE + "", AppModel.Companion.getUUid());
            } else {
                presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", PAGE_SIZE + "");
            }
        } else {
            presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", PAGE_SIZE + "");
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(dtHotAdapter);
        mNextRequestPage = 0;
    }

    @Override
    public void call(Object data) {

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // The presenter is not cleared here, so a recreated view keeps this instance through
            // the null check in donetworkAdd.
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void onhotlistSuccess(@NonNull HotListBean hotListBean) {
        OnOrderSuccess(hotListBean.list_data);
        // A next_page of -1 means there are no more pages, so the load-more footer ends. Any other
        // value completes this load and allows the next one.
        if (hotListBean.next_page == -1) {
            mAdapter1.loadMoreEnd();
        } else {
            mAdapter1.loadMoreComplete();
        }
    }

    @Override
    public void onhotlistFail(@Nullable String description) {
        OnOrderFail();
    }

    @Override
    public void onhotlistNodata(@Nullable String description) {
        OnOrderNodata();
    }


}
