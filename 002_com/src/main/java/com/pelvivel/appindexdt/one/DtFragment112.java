/*
 * Shows local apps in two levels: a row of category tabs and, below it, a four-column grid of the
 * apps in the selected category. FCate1Presenter fetches the categories, OnCate1Success turns them
 * into tabs and asks FCate2Presenter for the first category's apps, and OnCate2Success fills the
 * grid; later tab selections request their own category. The city sent with each request comes
 * from the region in AppModel or the cached "city" in MMKV, and a local broadcast receiver updates
 * the city field when the region changes. The presenters are created in setup, which must run
 * before updateArguments or call, and onDestroy releases them.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.adapter.MkF5Adapter1;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.FshengjiBean1;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.presenter.FCate2Presenter;
import com.pelvivel.biz2.presenter.FshengjiPresenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.biz2.view.FCate2View;
import com.pelvivel.biz2.view.FshengjiView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.TabSelectAdapter;
import com.pelvivel.libbase.widgets.UnAnimTabLayout;
import com.pelvivel.libbase.widgets.XRecyclerView;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地应用
 */

public class DtFragment112 extends SlbBaseLazyFragmentNew implements FCate1View, FCate2View, FshengjiView {

    private LinearLayout ll_bdyy1;
    private UnAnimTabLayout tabLayout_7;
    private XRecyclerView viewpager_my1_order;
    private MkF5Adapter1 mAdapter;
    private ImageView iv_bdyy11;
    private BjyyBeanYewu3 bean;
    private FCate1Presenter fCate1Presenter;
    private FCate2Presenter fCate2Presenter;
    private FshengjiPresenter fCate3Presenter;
    /**
     * Categories from the last category response, in tab order; the first one's id drives the
     * first app request.
     */
    private List<BjyyBeanYewu3> list1;
    /**
     * City for tab-driven requests and call. The broadcast receiver fills it, or, when it is
     * empty, it is filled from the cached MMKV city; it is null until one of those runs.
     */
    private String city;
    private MessageReceiverService mMessageReceiver;

    public static DtFragment112 newInstance(BjyyBeanYewu3 bean) {
        DtFragment112 fragment = new DtFragment112();
        Bundle args = new Bundle();
        args.putSerializable("parentCategory", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the new parent category and asks again for the category list of the current region;
     * the stored bean is not part of the request.
     */
    public void updateArguments(BjyyBeanYewu3 bean) {
        this.bean = bean;
        RegionBean.TreeBean saveRegionYewu = AppModel.Companion.getRegion();
        String city1 = "";
        if (saveRegionYewu == null) {
            DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            city1 = dwCity.getName();
        } else {
            city1 = saveRegionYewu.admName;
        }
        fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", city1, "");
    }

    @Override
    public void onDestroy() {
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        if (fCate2Presenter != null) {
            fCate2Presenter.onDestory();
        }
        if (fCate3Presenter != null) {
            fCate3Presenter.onDestory();
        }
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void call(Object ids) {
        String id = (String) ids;
        // Uses the city field as it stands, with no MMKV fallback, so before the receiver or a
        // category handler has filled it the request carries null.
        fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", city, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1_2;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        //注册广播
        mMessageReceiver = new MessageReceiverService();
        IntentFilter mFilter = new IntentFilter();
        mFilter.setPriority(1000);//设置最高优先级
        mFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).registerReceiver(mMessageReceiver, mFilter);
        ll_bdyy1 = rootView.findViewById(R.id.ll_bdyy1);
        iv_bdyy11 = rootView.findViewById(R.id.iv_bdyy11);
        iv_bdyy11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(getActivity(), getActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.FenleiAct2{act}?query1={s}1&query2={s}本地应用&query3={s}5");
            }
        });
        tabLayout_7 = rootView.findViewById(R.id.tl_df121);
        tabLayout_7.addOnTabSelectedListener(new TabSelectAdapter() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab tags hold the category ids set in OnCate1Success; a tab without an id sends
                // no request.
                String tabId = (String) tab.getTag();
                // Adding the first tab to an empty TabLayout selects it and fires this listener.
                // OnCate1Success already requests the first category itself, so that first
                // selection is skipped to avoid a duplicate request.
                if (!once) {
                    //默认第一次不加载二次数据
                    once = true;
                    return;
                }
                if (TextUtils.isEmpty(tabId)) {
                    return;
                }
                // The cached city only fills the city field when it is empty, so a city set by the
                // receiver takes precedence.
                DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                if (TextUtils.isEmpty(city)) {
                    city = dwCity.getName();
                }
                fCate2Presenter.getcate1list(
                        "/api/workbench/v2/region/single/app",
                        "",
                        "10",
                        "1",
                        "regional",
                        //----增加地域
                        city,
                        tabId);
            }

        });
        viewpager_my1_order = rootView.findViewById(R.id.vp_df121);
        mAdapter = new MkF5Adapter1();
        // Nested scrolling is off so the grid moves with its scrolling parent instead of scrolling
        // on its own; the layout is four columns, vertical.
        viewpager_my1_order.setNestedScrollingEnabled(false);
        viewpager_my1_order.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        viewpager_my1_order.setAdapter(mAdapter);
        // Child clicks and whole-item clicks do the same thing: the item's URL is handed to
        // HiosHelperNew.resolveAd.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                MkFCateBean item = (MkFCateBean) adapter.getItem(position);
                HiosHelperNew.resolveAd(getActivity(), getActivity(),
                        item.getUrl());
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MkFCateBean item = (MkFCateBean) adapter.getItem(position);
                HiosHelperNew.resolveAd(getActivity(), getActivity(),
                        item.getUrl());
            }
        });
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(DtFragment112.this);
        fCate2Presenter = new FCate2Presenter();
        fCate2Presenter.onCreate(DtFragment112.this);
        // The FshengjiPresenter is created and released along with the other two; its callbacks
        // below do nothing.
        fCate3Presenter = new FshengjiPresenter();
        fCate3Presenter.onCreate(DtFragment112.this);
        // Unlike the tab handlers, the first request keeps its city in a local, so the city field
        // is not set here.
        RegionBean.TreeBean saveRegionYewu = AppModel.Companion.getRegion();
        String city1 = "";
        if (saveRegionYewu == null) {
            DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            city1 = dwCity.getName();
        } else {
            city1 = saveRegionYewu.admName;
        }
        fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", city1, "");
    }

    @Override
    public void OnCate1Success(String cateId, BjyyBeanYewu4 bean) {
        // An empty category list hides the whole section and sends no app request.
        if (bean.getData().size() > 0) {
            ll_bdyy1.setVisibility(View.VISIBLE);
            list1 = new ArrayList<>();
            list1 = bean.getData();
            // Old tabs are removed before the new ones are added, so repeated responses don't
            // stack tabs.
            if (tabLayout_7.getChildCount() > 0) {
                tabLayout_7.removeAllTabs();
            }
            //----获取到数据后添加tab
            for (BjyyBeanYewu3 aa : bean.getData()) {
                // Each tab gets the category name as text and its id as tag, which onTabSelected
                // reads back as a String. For example, categories A (id "3") and B (id "5") give
                // tabs A and B, and the request below asks for category "3".
                tabLayout_7.addTab(tabLayout_7.newTab().setTag(aa.getId()).setText(aa.getName()));
            }
            //-----默认加载第一个
            DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            if (TextUtils.isEmpty(city)) {
                city = dwCity.getName();
            }
            fCate2Presenter.getcate1list(
                    "/api/workbench/v2/region/single/app",
                    "",
                    "10",
                    "1",
                    "regional",
                    //----增加地域
                    city,
                    list1.get(0).getId());
        } else {
            ll_bdyy1.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnCate1Nodata(String bean) {

    }

    @Override
    public void OnCate1Fail(String msg) {

    }

    @Override
    public void OnCate2Success(String cateId, BjyyBeanYewu4 bean) {
        // Each returned app becomes an MkFCateBean with its id, name, URL, image and enable flag,
        // with the two numeric fields fixed at 0; setNewData then replaces the grid contents. This
        // local list hides the category field of the same name.
        List<MkFCateBean> list1 = new ArrayList<>();
        for (int i = 0; i < bean.getData().size(); i++) {
            list1.add(new MkFCateBean(bean.getData().get(i).getId(), bean.getData().get(i).getName(), bean.getData().get(i).getUrl(), bean.getData().get(i).getImg(), 0, 0, bean.getData().get(i).isEnable()));
        }
        mAdapter.setNewData(list1);
    }

    @Override
    public void OnCate2Nodata(String bean) {

    }

    @Override
    public void OnCate2Fail(String msg) {

    }

    @Override
    public void OnFshengjiSuccess(FshengjiBean1 bean) {
    }

    @Override
    public void OnFshengjiNodata(String bean) {

    }

    @Override
    public void OnFshengjiFail(String msg) {

    }

    /**
     * @param cateId
     * @param isrefresh 是否刷新页面
     */
    @Override
    public void getCate(String cateId, boolean isrefresh) {
        // Only a refresh request shows the toast; otherwise nothing happens.
        if (!isrefresh) {
            return;
        }
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);

    }

    /**
     * False until the first tab selection has been skipped; nothing in this class sets it back.
     */
    private boolean once;

    /**
     * 定义广播接收器
     */
    public class MessageReceiverService extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                //-----判断切换的城市
                if ("DtFragmentService".equals(intent.getAction())) {
                    // A region change only updates the city field and sends no request, so the new
                    // city takes effect on the next tab selection or call. A null region leaves
                    // the previous city in place, and exceptions are dropped.
                    RegionBean.TreeBean saveRegionYewu = AppModel.Companion.getRegion();
                    if (saveRegionYewu != null) {
                        city = saveRegionYewu.admName;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

}
