/*
 * Top-level tab page with a city label and up to three category tabs. setup fills the label from
 * the stored region, then the saved city, then a failure text, and asks FCate1Presenter for
 * categories using that label as the city name. The success callback builds the tabs: the first
 * tab is a DtFragment11 and the others are DtFragmentCity1List pages, shown through a pager
 * adapter that is rebuilt or refreshed. A local broadcast receiver is registered in onCreate and
 * unregistered in onDestroy; its broadcasts change the label and reload. Every load shows a
 * progress dialog, and each of the three presenter callbacks dismisses it.
 */
package com.pelvivel.appindexdt.one;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.region.RegionBean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.ArrayList;
import java.util.List;

public class DtFragment1 extends SlbBaseLazyFragmentNew implements FCate1View {
    private ArrayList<Fragment> mFragmentList;
    private MkFCateBean addList2;
    private ViewPagerAdapter orderFragmentPagerAdapter;
    private ViewPagerSlide viewpager_my1_order;
    private SlidingTabLayout tabLayout_7;
    private TextView tv1;
    private ImageView iv1;
    private String tablayoutId;
    private FCate1Presenter fCate1Presenter;
    public MessageReceiverIndex mMessageReceiver;

    @Override
    public void OnCate1Success(String authorizedType, BjyyBeanYewu4 bean) {
        MProgressDialog.dismissProgress();
        RegionBean.TreeBean treeBean = AppModel.Companion.getRegion();
        String city;
        // The city comes from the current region's admName. If there is none, the "city" JSON
        // stored in MMKV is used, and if that is missing too, an empty prefix.
        if (treeBean == null) {
            DwCity bean1 = MmkvUtils.getInstance().get_common_json(("city"), DwCity.class);
            city = bean1 != null ? bean1.getName() : "";
        } else city = treeBean.admName;
        List<BjyyBeanYewu3> datas = bean.getData();
        List<BjyyBeanYewu3> datasNew = new ArrayList<>();
        // Uses at most the first three categories; a shorter data list builds fewer tabs.
        for (int i = 0; i < Math.min(3, datas.size()); i++) {
            BjyyBeanYewu3 bjyyBeanYewu3 = datas.get(i);
            if (i > 0)
                bjyyBeanYewu3.setName(city + bjyyBeanYewu3.getName());
            bjyyBeanYewu3.setPosition(i);
            datasNew.add(bjyyBeanYewu3);
        }
        setdata(datasNew);
    }

    @Override
    public void OnCate1Nodata(String bean) {
        MProgressDialog.dismissProgress();
    }

    @Override
    public void OnCate1Fail(String msg) {
        MProgressDialog.dismissProgress();
    }

    @Override
    public void onDestroy() {
        if (fCate1Presenter != null)
            fCate1Presenter.onDestory();
        // This pairs with the registration in onCreate, so the receiver stops touching this
        // fragment's views once it is gone.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    private LinearLayout ll1;
    private ImageView icon;

    /**
     * The bundle is optional. Without one, onCreate reads no "bean" and setup reads no
     * "tablayoutId".
     */
    public static DtFragment1 getInstance(Bundle bundle) {
        DtFragment1 mEasyWebFragment = new DtFragment1();
        if (null != bundle) mEasyWebFragment.setArguments(bundle);
        return mEasyWebFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            addList2 = (MkFCateBean) getArguments().getSerializable("bean");
        // The receiver is registered for two actions. Both lead to donetwork, so the tabs are
        // reloaded for the new city.
        mMessageReceiver = new DtFragment1.MessageReceiverIndex();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("gongzuotai");
        filter.addAction("DtFragmentService");
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, filter);
    }

    @Override
    public void call(Object value) {
        String ids = (String) value;
        ToastUtils.showLong(ids);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt1;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        ll1 = (LinearLayout) rootView.findViewById(R.id.ll1);
        icon = (ImageView) rootView.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.icon_app);
        ll1.setVisibility(View.GONE);
        tv1 = (TextView) rootView.findViewById(R.id.tv_right);
        tv1.setVisibility(View.VISIBLE);
        tv1.setCompoundDrawablePadding(20);
        Drawable drawableRight = ContextCompat.getDrawable(getActivity(), R.drawable.icon_area_change);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tv1.setCompoundDrawables(null, null, drawableRight, null);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_loc();
            }
        });
        iv1 = (ImageView) rootView.findViewById(R.id.iv1);
        iv1.setVisibility(View.GONE);
        tabLayout_7 = (SlidingTabLayout) rootView.findViewById(R.id.tl_df1);
        viewpager_my1_order = (ViewPagerSlide) rootView.findViewById(R.id.vp_df1);
        DwCity bean1 = MmkvUtils.getInstance().get_common_json(("city"), DwCity.class);
        RegionBean.TreeBean bean = AppModel.Companion.getRegion();
        // Label priority: the region's admName, then the stored city name, then a failure text.
        // The label text is what donetwork sends as the city, so the failure text is sent too when
        // both sources are absent.
        if (bean != null)
            tv1.setText(bean.admName);
        else if (bean1 != null)
            tv1.setText(bean1.getName());
        else tv1.setText("定位失败");
        // The presenter must exist before donetwork. Before setup it is null, and donetwork does
        // nothing.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        if (getArguments() != null)
            tablayoutId = getArguments().getString("tablayoutId");
        donetwork(tv1.getText().toString().trim());
    }

    private void donetwork(String cityName) {
        if (fCate1Presenter != null) {
            // This dialog is closed in OnCate1Success, OnCate1Nodata and OnCate1Fail.
            MProgressDialog.showProgress(getActivity(), "加载中...");
            fCate1Presenter.getcate1list("/api/workbench/navigationtop", "", "10", "1", "regional", cityName, tablayoutId);
        }
    }

    private void set_loc() {
        // Opens the city selection screen through HiosHelperNew. The chosen city is expected to
        // come back through this fragment's broadcast receiver.
        HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.CitySelectActivity{act}");
    }

    /**
     * The page order must match ViewPagerAdapter.instantiateItem, which casts position 0 to
     * DtFragment11 and every other position to DtFragmentCity1List.
     */
    private void setdata(List<BjyyBeanYewu3> items) {
        mFragmentList = new ArrayList<>();
        // 将fragment添加进fragment数组中
        for (int i = 0; i < items.size(); i++)
        {
            if (i == 0)
                mFragmentList.add(DtFragment11.newInstance(items.get(i)));
            else
                mFragmentList.add(DtFragmentCity1List.newInstance(items.get(i)));
        }
        List<String> titlesString = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            titlesString.add(items.get(i).getName());
        }
        // The first load creates the adapter. An offscreen limit equal to the page count keeps
        // every tab alive, and behavior 1 resumes only the visible page.
        if (orderFragmentPagerAdapter == null) {
            orderFragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), titlesString, items, mFragmentList, 1);
            viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
            viewpager_my1_order.setScroll(true);
            viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        } else {
            // Later loads swap in the new lists. Because getItemPosition returns POSITION_NONE,
            // notifyDataSetChanged re-instantiates every page.
            orderFragmentPagerAdapter.setdata(titlesString, items, mFragmentList);
            orderFragmentPagerAdapter.notifyDataSetChanged();
        }
        // The tab strip is rebound after each load so its titles follow the new adapter data, and
        // the pager returns to the first tab.
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
    }

    public List<MkFCateBean> addList2(String cateName) {
        List<MkFCateBean> mList = new ArrayList<>();
        return mList;
    }

    @Override
    public void getCate(String cateId, boolean isrefresh) {
        if (!isrefresh) return;
        tablayoutId = cateId;
        donetwork(tv1.getText().toString().trim());
    }

    @Override
    public void give_id(String cateId) {
        MyLogUtil.e("tablayoutId->", "give_id->" + cateId);
    }

    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A non-empty "dingwei" extra becomes both the label and the city for the reload;
                // an empty one is ignored.
                if ("gongzuotai".equals(intent.getAction())) {
                    String data = intent.getStringExtra("dingwei");
                    if (!TextUtils.isEmpty(data)) {
                        tv1.setText(data);
                        donetwork(data);
                    }
                } else if ("DtFragmentService".equals(intent.getAction())) {
                    // This action takes the city from the current region instead of an extra.
                    RegionBean.TreeBean bean = AppModel.Companion.getRegion();
                    tv1.setText(bean.admName);
                    donetwork(tv1.getText().toString().trim());
                }
            } catch (Exception ignored) {
            }
        }
    }

    //下半部分 viewpager适配
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<BjyyBeanYewu3> bean;
        private List<String> tags;
        private List<Fragment> fragmentList;
        private List<String> titles;
        private Context mContext;
        private FragmentManager fm;

        public ViewPagerAdapter(FragmentManager fm, Context context, List<String> titles, List<BjyyBeanYewu3> bean, List<Fragment> fragmentList, int behavior) {
            super(fm, behavior);
            this.fm = fm;
            this.mContext = context;
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        public void setdata(List<String> titles, List<BjyyBeanYewu3> bean, List<Fragment> fragmentList) {
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0) {
                // super.instantiateItem may return a fragment that the FragmentManager has already
                // restored. updateArguments pushes the current category into it, so reused pages
                // still show fresh data.
                DtFragment11 fragment = (DtFragment11) super.instantiateItem(container, position);
                fragment.updateArguments(bean.get(position));
                return fragment;
            } else {
                DtFragmentCity1List fragment = (DtFragmentCity1List) super.instantiateItem(container, position);
                fragment.updateArguments(bean.get(position));
                return fragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal is only queued on a transaction started here.
            fm.beginTransaction().remove(((Fragment) object));
        }

        /**
         * 是在更新fragment是用，当发现数据更新了，旧的会被销毁， 然后instantiateItem会调用，重新生成新的fragment，这样就刷新了 若不重写，则一直缓存原来的fragment
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
