/*
 * Shows one vertical column of hot items for a channel. The channel name given at creation sets
 * the request's page size and decides which analytics event a tap records. A tap opens a non-empty
 * link_url through HiosHelperNew and otherwise hands the item to StartOldAppUtil. findviewAdd must
 * create the adapter before onclickAdd uses it, and donetworkAdd must create the presenter before
 * retryDataAdd calls it. Load-more is turned off after each successful response.
 */
package com.pelvivel.appindexdt.three.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter1;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtHotListFragment1 extends SlbBaseFragmentViewPageYewuList implements HomehotList {
    private DTHotAdapter1 dtHotAdapter;
    private HomeHotListPresenter presenter;
    private String channelId;
    private String channelName;

    /**
     * channelName must be non-null, because both onItemClick and retryDataAdd call equals on it.
     */
    public static DtHotListFragment1 newInstance(String target_id, String channelName) {
        DtHotListFragment1 fragment = new DtHotListFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("id", target_id);
        bundle.putString("channelName", channelName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
        // The presenter is created only when absent. onDestroyView does not clear it, so a
        // recreated view reuses the same instance.
        if (presenter == null) {
            presenter = new HomeHotListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_houshotlist_fragment;
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(dtHotAdapter);
    }

    @Override
    protected void findviewAdd() {
        // A span count of 1 makes the grid a single vertical column.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        dtHotAdapter = new DTHotAdapter1();
        recyclerView1.setAdapter(dtHotAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("id");
        channelName = getArguments().getString("channelName");
    }

    @Override
    protected void onclickAdd() {
        dtHotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HotListBean.ListDataBean listDataBean = dtHotAdapter.getData().get(position);
                String linkUrl = dtHotAdapter.getData().get(position).link_url;

                if (linkUrl != null && !"".equals(linkUrl)) {
                    // The link string joins the package name, a fixed route and link_url. It is
                    // passed along with the activity and this listener object.
                    HiosHelperNew.resolveAd(DtHotListFragment1.this.getActivity(), this,
                            "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}" + linkUrl);
                } else {
                    //原app跳转
                    StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), listDataBean);
                }
                //dt 灯塔热点埋点
                if (channelName.equals("党建要闻")) {
                    // The "党建要闻" tap is recorded as a "dt-cms_details" event of type "cms", with
                    // the title given twice beside the item's id, link_url and channel_id. The
                    // "组工动态" branch differs only in its label, and every other channel name
                    // records nothing.
                    String title = listDataBean.title;
                    BuriedPointUtils.setBuriedSearchResult(
                            "dt-cms_details",
                            title,
                            "灯塔热点党建要闻详情",
                            "cms",
                            listDataBean.id,
                            title,
                            listDataBean.link_url,
                            listDataBean.channel_id
                    );
                } else if (channelName.equals("组工动态")) {
                    String title = listDataBean.title;
                    BuriedPointUtils.setBuriedSearchResult(
                            "dt-cms_details",
                            title,
                            "灯塔热点组工动态详情",
                            "cms",
                            listDataBean.id,
                            title,
                            listDataBean.link_url,
                            listDataBean.channel_id
                    );
                }
            }
        });
    }

    @Override
    protected void retryDataAdd() {
        // For example, channelName "组工动态" on page 0 calls getHotList1 with page "0" and size "6",
        // and "党建要闻" asks for "20". Any other name uses getHotList, which sends no page size.
        if (channelName.equals("党建要闻")) {
            presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", "20");
        } else if (channelName.equals("组工动态")) {
            presenter.getHotList1("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "", "6");
        } else {
            presenter.getHotList("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "");
        }
    }

    @Override
    protected void refreshLayoutAdd() {
        // Refresh only resets the adapter; unlike donetworkAdd, it leaves the presenter as it is.
        init_adapter(dtHotAdapter);
    }

    @Override
    public void call(Object data) {

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void onhotlistSuccess(@NonNull HotListBean hotListBean) {
        OnOrderSuccess(hotListBean.list_data);
        // Disabling load-more after every response means this list never requests a further page
        // on scroll.
        dtHotAdapter.setEnableLoadMore(false);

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
