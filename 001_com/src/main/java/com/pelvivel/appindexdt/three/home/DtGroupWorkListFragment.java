/*
 * Shows one vertical column of hot items for a channel id given at creation, and taps open the
 * item through HiosHelperNew. Order matters: findviewAdd must create mAdapter1 before onclickAdd
 * attaches a listener to it, and donetworkAdd must create the presenter before retryDataAdd calls
 * it. The presenter reports back through the onhotlist callbacks, which pass the result to the
 * base list handlers. onDestroyView releases the presenter, and the next donetworkAdd creates a
 * new one.
 */
package com.pelvivel.appindexdt.three.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.DTHotAdapter;
import com.pelvivel.biz2.bean.home.HotListBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter;
import com.pelvivel.biz2.view.home.HomehotList;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList;
import com.pelvivel.libutils.data.MmkvUtils;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtGroupWorkListFragment extends SlbBaseFragmentViewPageYewuList implements HomehotList {


    String channelId;

    private DTHotAdapter mAdapter1;
    private HomeHotListPresenter presenter;

    /**
     * Stores the given string under "id", and onCreate reads it back from that key as channelId.
     */
    public static DtGroupWorkListFragment newInstance(String styleConfig) {
        DtGroupWorkListFragment fragment = new DtGroupWorkListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", styleConfig);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
        // The presenter is created and attached only when none exists, so repeated calls reuse the
        // same instance.
        if (presenter == null) {
            presenter = new HomeHotListPresenter();
            presenter.onCreate(this);
        }
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
    }

    @Override
    protected void findviewAdd() {
        // A GridLayoutManager with a span count of 1 lays items out as a plain vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        mAdapter1 = new DTHotAdapter();
        recyclerView1.setAdapter(mAdapter1);
    }

    /**
     * 这里面写fragment的view
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = getArguments().getString("id");
    }

    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The link string joins the app's package name, a fixed route and the tapped
                // item's mobileUrl. It is passed to HiosHelperNew.resolveAd along with the host
                // activity.
                HiosHelperNew.resolveAd(DtGroupWorkListFragment.this.getActivity(), DtGroupWorkListFragment.this.getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}" + mAdapter1.getData().get(position).mobileUrl);

            }
        });
    }

    @Override
    protected void retryDataAdd() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // The page number goes out as a string, so an mNextRequestPage of 0 is sent as "0".
        presenter.getHotList("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "");

    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);
    }

    @Override
    public void call(Object data) {

    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestory();
            // Clearing the field makes donetworkAdd build and attach a fresh presenter when the
            // view is recreated.
            presenter = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onhotlistSuccess(@NonNull HotListBean hotListBean) {
        OnOrderSuccess(hotListBean.list_data);
        // Load-more is switched off after every success, so the adapter asks for no further pages.
        mAdapter1.setEnableLoadMore(false);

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
