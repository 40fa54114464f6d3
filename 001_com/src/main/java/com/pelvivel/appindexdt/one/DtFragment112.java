/*
 * Shows a region-based app menu: a row of category tabs above a four-column grid of app entries,
 * each of which opens its URL through HiosHelperNew. setup registers a local broadcast receiver,
 * wires the tab and grid listeners, creates the presenters and requests the category list for the
 * current region. OnCate1Success rebuilds the tabs and requests the apps of the first category.
 * Each later tab selection requests the apps of that tab's category, and OnCate2Success fills the
 * grid. The `city` field is shared by the tab listener, the receiver and the success callback, and
 * it is the city sent with every app request.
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

import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * 菜单栏1
 */
public class DtFragment112 extends SlbBaseLazyFragmentNew implements FCate1View, FCate2View, FshengjiView {

    /**
     * Created in setup and detached in onDestroy. The first loads category tabs, the second loads
     * one category's apps, and the third is only registered as this fragment's view here.
     */
    private FCate1Presenter fCate1Presenter;
    private FCate2Presenter fCate2Presenter;
    private FshengjiPresenter fCate3Presenter;
    private MkF5Adapter1 mAdapter;
    private LinearLayout ll_bdyy1;
    private ImageView iv_bdyy11;
    private UnAnimTabLayout tabLayout_7;
    private XRecyclerView viewpager_my1_order;
    private List<BjyyBeanYewu3> list1;
    private BjyyBeanYewu3 bean;
    /**
     * Lets the first tab selection pass without a request. After that, every selection with a
     * non-empty tag requests its apps.
     */
    private boolean once=false;
    private String pendingText;
    /**
     * Filled from the stored "city" entry when empty, and replaced by the region's admName
     * whenever the DtFragmentService broadcast arrives.
     */
    private String city;
    private MessageReceiverService mMessageReceiver;
    /**
     * Stores the parent category in the arguments under "parentCategory".
     */
    public static DtFragment112 newInstance(BjyyBeanYewu3 part1) {
        DtFragment112 fragment = new DtFragment112();
        Bundle args = new Bundle();
        args.putSerializable("parentCategory", part1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1_2;
    }
    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // Unregisters the receiver from an earlier setup before registering a new one, so the
        // broadcast is not handled twice.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
        }
        mMessageReceiver = new MessageReceiverService();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(1000);
        intentFilter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).registerReceiver(mMessageReceiver,intentFilter);

        ll_bdyy1=(LinearLayout)rootView.findViewById(R.id.ll_bdyy1);
        iv_bdyy11=(ImageView)rootView.findViewById(R.id.iv_bdyy11);
        iv_bdyy11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.FenleiAct2{act}?query1={s}1&query2={s}本地应用&query3={s}5");
            }
        });
        tabLayout_7= rootView.findViewById(R.id.tl_df121);
        tabLayout_7.addOnTabSelectedListener(new TabSelectAdapter(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the category id set when the tab was built in OnCate1Success.
                String tag = (String) tab.getTag();
                // Adding the first tab to an empty TabLayout selects it, and OnCate1Success
                // already requests that first category itself, so this first selection is skipped.
                if (!once){
                    once=true;
                }else {
                    if (TextUtils.isEmpty(tag))return;
                    // The stored city is read on every selection but used only when the field is
                    // still empty.
                    DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                    if (TextUtils.isEmpty(DtFragment112.this.city)) {
                        DtFragment112.this.city = city.getName();
                    }
                    fCate2Presenter.getcate1list("/api/workbench/v2/region/single/app","","10","1","regional",
                            DtFragment112.this.city,tag);
                }
            }
        });

        viewpager_my1_order=(XRecyclerView)rootView.findViewById(R.id.vp_df121);
        mAdapter = new MkF5Adapter1();
        viewpager_my1_order.setNestedScrollingEnabled(false);
        // Four columns in a vertical grid, with nested scrolling off so the grid scrolls with its
        // parent.
        viewpager_my1_order.setLayoutManager(new GridLayoutManager(getActivity(),4, GridLayoutManager.VERTICAL,false));//列数
        viewpager_my1_order.setAdapter(mAdapter);

        //只获取view的子控件的点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks and whole-item clicks do the same thing: they open the item's URL.
                MkFCateBean bean = (MkFCateBean)adapter.getItem(position);
                HiosHelperNew.resolveAd(getActivity(), getActivity(), bean.getUrl());

            }
        });
        //获取view以及view的子控件的点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MkFCateBean bean = (MkFCateBean)adapter.getItem(position);
                HiosHelperNew.resolveAd(getActivity(), getActivity(), bean.getUrl());

            }
        });

        //tab菜单
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        //横栏菜单列表
        fCate2Presenter =new FCate2Presenter();
        fCate2Presenter.onCreate(this);
        fCate3Presenter =new FshengjiPresenter();
        fCate3Presenter.onCreate(this);

        // Prefers the selected region's admName and falls back to the stored "city" name when no
        // region is set.
        RegionBean.TreeBean region = AppModel.Companion.getRegion();
        String name="";
        if (region==null){
            name = MmkvUtils.getInstance().get_common_json("city", DwCity.class).getName();
        }else {
            name=region.admName;
        }

        // Starts the chain: the category list arrives in OnCate1Success, which then requests the
        // apps of the first category.
        fCate1Presenter.getcate1list("/api/workbench/v2/region/cate","","10","1","regional",name,"");

    }
    @Override
    public void call(Object o) {
        // The argument must be a String or the cast throws. The reload uses the `city` field, not
        // the region lookup that setup uses.
        String s =(String) o;
        fCate1Presenter.getcate1list("/api/workbench/v2/region/cate","","10","1","regional",city,"");
    }

    //区域信息改变时更新城市
    public class MessageReceiverService extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the field changes here. The new city takes effect with the next tab or
                // category request.
                if ("DtFragmentService".equals(intent.getAction())) {
                    RegionBean.TreeBean region = AppModel.Companion.getRegion();
                    if (region!=null){
                        DtFragment112.this.city=region.admName;
                    }
                }
            } catch (Exception exception) {


            }

        }
    }
    @Override
    public void OnCate1Success(String Message,BjyyBeanYewu4 bjyyBeanYewu2) {
        // An empty category list hides the whole menu block. A non-empty list shows it and
        // rebuilds the tabs.
        if (bjyyBeanYewu2.getData().size()>0){
            ll_bdyy1.setVisibility(View.VISIBLE);
            list1=new ArrayList<>();
            list1=bjyyBeanYewu2.getData();
            // Clears the previous tabs so that a reload replaces them instead of appending to
            // them.
            if (tabLayout_7.getChildCount()>0){
                tabLayout_7.removeAllTabs();
            }
            for (BjyyBeanYewu3 bjyyBeanYewu23:bjyyBeanYewu2.getData()) {
                // Each tab carries its category id as its tag and its name as its text. The
                // selection listener sends that tag as the category.
                tabLayout_7.addTab(tabLayout_7.newTab().setTag(bjyyBeanYewu23.getId()).setText(bjyyBeanYewu23.getName()));
            }
            DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            if (TextUtils.isEmpty(this.city)) {
                this.city = city.getName();
            }


            // Requests the first category's apps directly. For example, data [A, B] gives tabs A
            // and B and an app request for A.
            fCate2Presenter.getcate1list("/api/workbench/v2/region/single/app","","10","1","regional"
                    ,this.city,list1.get(0).getId());
        }else{
            ll_bdyy1.setVisibility(View.GONE);
        }
    }
    @Override
    public void OnCate1Fail(String Message) {
    }
    @Override
    public void OnCate1Nodata(String Message) {
    }
    @Override
    public void OnCate2Success(String Message, BjyyBeanYewu4 bjyyBeanYewu2) {
        // Converts each returned item into a grid entry with its id, name, URL, image and enable
        // flag, with the two numeric fields set to 0.
        List<MkFCateBean> cateBeans= new ArrayList<>();
        for (int i = 0; i < bjyyBeanYewu2.getData().size(); i++) {
            MkFCateBean cateBean = new MkFCateBean( bjyyBeanYewu2.getData().get(i).getId(),
                    bjyyBeanYewu2.getData().get(i).getName(), bjyyBeanYewu2.getData().get(i).getUrl(),
                    bjyyBeanYewu2.getData().get(i).getImg(), 0, 0,
                    bjyyBeanYewu2.getData().get(i).isEnable());
            cateBeans.add(cateBean);
        }
        // Replaces the grid contents, so an empty response clears the grid.
        mAdapter.setNewData(cateBeans);
    }
    @Override
    public void OnCate2Fail(String Message) {

    }
    @Override
    public void OnCate2Nodata(String Message) {

    }
    @Override
    public void OnFshengjiSuccess(FshengjiBean1 bjyyBeanYewu2) {

    }
    @Override
    public void OnFshengjiFail(String Message) {
    }
    @Override
    public void OnFshengjiNodata(String Message) {
    }
    @Override
    public void getCate(String cateid, boolean refresh) {
        // Only shows a toast when refresh is true and loads nothing.
        if(refresh){
            ToastUtils.showLong("下拉刷新啦");
        }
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
        // The receiver was registered on the activity's application context, so it is unregistered
        // only while the activity is still reachable.
        if (mMessageReceiver != null && getActivity() != null) {
            LocalBroadcastManagers.getInstance(getActivity().getApplicationContext()).unregisterReceiver(mMessageReceiver);
            mMessageReceiver = null;
        }
        super.onDestroy();
    }
    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->","give_id->"+id);
    }

    /**
     * Needs setup to have run first, because fCate1Presenter is created there. It reloads the
     * category tabs for the current region.
     */
    public void updateArguments(BjyyBeanYewu3 data) {
      this.bean = data;

        RegionBean.TreeBean region = AppModel.Companion.getRegion();
        String name="";
        if (region==null){
            name = MmkvUtils.getInstance().get_common_json("city", DwCity.class).getName();
        }else {
            name=region.admName;
        }

        fCate1Presenter.getcate1list("/api/workbench/v2/region/cate","","10","1","regional",name,"");
    }
}
