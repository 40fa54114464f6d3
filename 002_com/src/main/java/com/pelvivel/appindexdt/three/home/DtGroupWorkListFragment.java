/*
 * Shows one vertical column of hot-list items for the channel id passed in through newInstance,
 * fetching pages through a presenter and opening a tapped item in a web screen. donetworkAdd
 * creates the HomeHotListPresenter on first use, bound to this fragment as its view, and
 * retryDataAdd then asks it for the current page of the hotspot endpoint. Results come back
 * through the HomehotList callbacks, which pass them to the base list handlers OnOrderSuccess,
 * OnOrderNodata and OnOrderFail. findviewAdd must create the adapter before the other hooks pass
 * it on or attach the click listener.
 */
package com.pelvivel.appindexdt.three.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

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

    private DTHotAdapter mAdapter1;
    private HomeHotListPresenter presenter;
    String channelId;

    @Override
    public void call(Object object) {

    }

    public static DtGroupWorkListFragment newInstance(String id) {
        DtGroupWorkListFragment fragment = new DtGroupWorkListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws a NullPointerException if the fragment was built without arguments, so create it
        // through newInstance.
        channelId = getArguments().getString("id");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmentyewulist1_common2;
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);

        // The null check keeps one presenter across repeated loads; onDestroyView clears it so a
        // recreated view gets a new one.
        if (presenter == null) {
            presenter = new HomeHotListPresenter();
            presenter.onCreate(this);
        }

    }

    @Override
    protected void retryDataAdd() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);

        // presenter is used without a null check, so donetworkAdd must have run first; the page
        // number goes out as a decimal string, e.g. page 2 as "2".
        presenter.getHotList("/api/index/v1/app/hotspot", channelId, mNextRequestPage + "");
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(mAdapter1);

    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(mAdapter1);
    }


    @Override
    protected void onclickAdd() {
        mAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?" + "url=" + "{s}" + ((HotListBean.ListDataBean) mAdapter1.getData().get(position)).mobileUrl);
            }


        });

    }

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, OrientationHelper.VERTICAL, false));
        mAdapter1 = new DTHotAdapter();
        recyclerView1.setAdapter(mAdapter1);


    }


    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDestory();
            // Setting the field to null lets donetworkAdd build a fresh presenter if the view is
            // created again.
            presenter = null;
        }
        super.onDestroyView();
    }


    @Override
    public void onhotlistSuccess(HotListBean bean) {
        OnOrderSuccess(bean.list_data);
        // Load-more is switched off after every successful response, so scrolling asks for no
        // further page until the list is reloaded.
        mAdapter1.setEnableLoadMore(false);
    }

    @Override
    public void onhotlistNodata(String msg) {

        OnOrderNodata();
    }

    @Override
    public void onhotlistFail(String msg) {
        OnOrderFail();
    }


}
