/*
 * Shows a location-dependent strip of up to three category tabs and rebuilds it whenever the
 * chosen area changes. setup works out a location label: the stored region first, then the cached
 * city, then a failure text. It then creates the presenter and requests categories. OnCate1Success
 * trims the reply to three entries, prefixes the location to every title after the first, and
 * passes them to setdata. setdata builds one DtFragment11 page followed by DtFragmentCity1List
 * pages. The text in tv1 is shared state: setup, getCate and the broadcast receiver all send it to
 * the server as the location.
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

import androidx.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialogUtil;
import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragment1 extends SlbBaseLazyFragmentNew implements FCate1View {
    /**
     * Created on the first load and reused afterwards, so later loads swap data into the same
     * adapter instead of attaching a new one.
     */
    private ViewPagerAdapter orderFragmentPagerAdapter;
    private ViewPagerSlide viewpager_my1_order;
    private SlidingTabLayout tabLayout_7;
    private ArrayList<Fragment> mFragmentList;
    private MkFCateBean addList2;
    private FCate1Presenter fCate1Presenter;
    public MessageReceiverIndex mMessageReceiver;
    /**
     * Tab id sent with every category request; it is read from the arguments in setup and replaced
     * on each refresh through getCate.
     */
    private String tablayoutId;
    /**
     * Its displayed text doubles as the location parameter for requestCategories.
     */
    private TextView tv1;
    private ImageView iv1;
    private LinearLayout ll1;
    private ImageView icon;

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }

    @Override
    public void getCate(String tablayoutId, boolean isRefresh) {
        // Calls that are not refreshes are ignored entirely, including the new tab id they carry.
        if (!isRefresh) {
            return;
        }
        this.tablayoutId = tablayoutId;

        // Reuses the label currently shown, so a refresh asks for the same area the user sees.
        requestCategories(tv1.getText().toString().trim());
    }

    private void requestCategories(String dingwei) {
        // The presenter is null until setup creates it, so earlier calls silently do nothing; each
        // of the three presenter callbacks dismisses the loading dialog shown here.
        if (fCate1Presenter != null) {
            LoadingDialogUtil.show(getActivity(), "加载中...");
            fCate1Presenter.getcate1list("/api/workbench/navigationtop", "", "10", "1", "regional", dingwei, tablayoutId);
        }
    }


    public static DtFragment1 getInstance(Bundle bundle) {
        DtFragment1 fragment = new DtFragment1();
        // A null bundle leaves arguments unset, so onCreate and setup skip reading them.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public List<MkFCateBean> addList2(String first) {
        // Always returns a new empty list; the argument is not read.
        List<MkFCateBean> list = new ArrayList<>();
        return list;
    }

    @Override
    public void onCreate(@Nullable Bundle save) {
        super.onCreate(save);
        if (getArguments() != null) {
            // The "bean" argument is expected to be a serialized MkFCateBean; any other type fails
            // this cast.
            addList2 = (MkFCateBean) getArguments().getSerializable("bean");
        }
        mMessageReceiver = new MessageReceiverIndex();
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.setPriority(1000);
        intentFilter2.addAction("gongzuotai");
        intentFilter2.addAction("DtFragmentService");
        // Registered in onCreate rather than setup, so the receiver stays active from creation
        // until onDestroy, across view recreation.
        LocalBroadcastManagers.getInstance(getActivity()).registerReceiver(mMessageReceiver, intentFilter2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt1;
    }

    @Override
    public void onDestroy() {
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        // Pairs with the registration in onCreate.
        LocalBroadcastManagers.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        ll1 = v.findViewById(R.id.ll1);
        icon = v.findViewById(R.id.icon);
        icon.setImageResource(R.drawable.icon_app);

        ll1.setVisibility(View.GONE);

        tv1 = v.findViewById(R.id.tv_right);
        tv1.setVisibility(View.VISIBLE);
        tv1.setCompoundDrawablePadding(20);
        Drawable drawableRight = ContextCompat.getDrawable(getActivity(), R.drawable.icon_area_change);
        // setCompoundDrawables draws with the drawable's existing bounds, so without this call the
        // arrow icon would have zero size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        tv1.setCompoundDrawables(null, null, drawableRight, null);
        tv1.setOnClickListener(view -> {
            set_loc();
        });

        iv1 = v.findViewById(R.id.iv1);
        iv1.setVisibility(View.GONE);

        tabLayout_7 = v.findViewById(R.id.tl_df1);
        viewpager_my1_order = v.findViewById(R.id.vp_df1);
        // Label precedence: the stored region wins over the city cached as JSON under "city". If
        // neither exists, the failure text "定位失败" is shown and is itself sent as the location.
        DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        RegionBean.TreeBean treeBean = AppModel.Companion.getRegion();
        if (treeBean != null) {
            tv1.setText(treeBean.admName);
        } else if (dwCity != null) {
            tv1.setText(dwCity.getName());
        } else {
            tv1.setText("定位失败");
        }
        // Must exist before requestCategories below, or the initial request is skipped.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
        }
        requestCategories(tv1.getText().toString().trim());
    }

    //打开选择城市的页面
    private void set_loc() {
        // Opens the city selection screen through a URI built from the app package name.
        HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.CitySelectActivity{act}");
    }

    @Override
    public void OnCate1Success(String method, BjyyBeanYewu4 bjyyBeanYewu4) {
        LoadingDialogUtil.dismiss();
        RegionBean.TreeBean treeBean = AppModel.Companion.getRegion();
        // The title prefix is recomputed from the stored region or cached city, in the same order
        // as setup, not taken from tv1; it is empty if neither exists.
        String dingwei = "";
        if (treeBean == null) {
            DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
            dingwei = dwCity != null ? dwCity.getName() : "";
        } else {
            dingwei = treeBean.admName;
        }

        List<BjyyBeanYewu3> bjyyBeanList = bjyyBeanYewu4.getData();
        List<BjyyBeanYewu3> bjyyBeanList2 = new ArrayList<>();
        // Keeps at most the first three entries. For example, five entries and location "X" give
        // the titles name0, Xname1 and Xname2. An empty data list produces no tabs.
        for (int i = 0; i < Math.min(3, bjyyBeanList.size()); i++) {
            BjyyBeanYewu3 bjyyBean = bjyyBeanList.get(i);
            if (i > 0) {
                bjyyBean.setName(dingwei + bjyyBean.getName());
            }
            // The position is the index within the trimmed list, which matches the page index used
            // by the adapter.
            bjyyBean.setPosition(i);
            bjyyBeanList2.add(bjyyBean);
        }
        setdata(bjyyBeanList2);

    }


    /**
     * 根据分类数据填充标签页
     * @param bjyyBeanList 分类数据
     */
    private void setdata(List<BjyyBeanYewu3> bjyyBeanList) {
        // A new list on every load. Index 0 is always DtFragment11 and every later index is
        // DtFragmentCity1List; the casts in instantiateItem depend on this layout.
        mFragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < bjyyBeanList.size(); i++) {
            if (i == 0) {
                mFragmentList.add(i, DtFragment11.newInstance(bjyyBeanList.get(i)));
            } else {
                mFragmentList.add(i, DtFragmentCity1List.newInstance(bjyyBeanList.get(i)));
            }
        }

        //初始化TitleList
        List<String> titleList = new ArrayList<>();
        for (int i = 0; i < bjyyBeanList.size(); i++) {
            titleList.add(bjyyBeanList.get(i).getName());
        }

        if (orderFragmentPagerAdapter == null) {
            // Behavior 1 is FragmentPagerAdapter's mode that resumes only the current page.
            orderFragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), titleList, bjyyBeanList, mFragmentList, 1);
            // 预加载
            viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
            viewpager_my1_order.setScroll(true);
            viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        } else {
            // Because getItemPosition returns POSITION_NONE, notifying treats every existing page
            // as removed, and each page is instantiated again with the new beans.
            orderFragmentPagerAdapter.setdata(titleList, bjyyBeanList, mFragmentList);
            orderFragmentPagerAdapter.notifyDataSetChanged();
        }

        // Relinking makes the tab strip rebuild its titles from the adapter's current data.
        tabLayout_7.setViewPager(viewpager_my1_order);
        // Every load, including one caused by a location change, returns the pager to the first
        // tab.
        viewpager_my1_order.setCurrentItem(0);
    }

    /**
     * Holds three parallel lists: titles, bean and fragmentList. The same index must refer to the
     * same category in all three.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private List<String> titles, tags;
        private Context mContext;
        private FragmentManager fm;
        private List<BjyyBeanYewu3> bean;

        public ViewPagerAdapter(FragmentManager fm, Context context, List<String> titles,
                                List<BjyyBeanYewu3> bean, List<Fragment> fragmentList, int behavior) {
            super(fm, behavior);
            this.fm = fm;
            this.mContext = context;
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is already attached under the
            // page's tag; otherwise the existing instance is reused.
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
            // super may hand back a fragment kept from an earlier load, so updateArguments pushes
            // the current position's bean into it.
            if(position==0) {
                DtFragment11 fragment = (DtFragment11) super.instantiateItem(container, position);
                fragment.updateArguments(bean.get(position));
                return fragment;
            }else{
                DtFragmentCity1List fragment = (DtFragmentCity1List) super.instantiateItem(container, position);
                fragment.updateArguments(bean.get(position));
                return fragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            fm.beginTransaction().remove(fragment);
        }

        @Override
        public int getItemPosition(Object object) {
            // Forces every page to be rebuilt after notifyDataSetChanged, so each reused fragment
            // receives fresh data through instantiateItem.
            return POSITION_NONE;
        }

        /**
         * Replaces only the list references; the caller must call notifyDataSetChanged afterwards.
         */
        public void setdata(List<String> titles, List<BjyyBeanYewu3> bjyyBeanList, List<Fragment> mFragmentList) {
            this.bean = bjyyBeanList;
            this.fragmentList = mFragmentList;
            this.titles = titles;
        }
    }

    @Override
    public void OnCate1Fail(String method) {
        // On failure the previous tabs stay as they were; only the loading dialog is closed.
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnCate1Nodata(String method) {
        LoadingDialogUtil.dismiss();
    }

    // 广播接收者，接收定位城市变化事件
    public class MessageReceiverIndex extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if ("gongzuotai".equals(intent.getAction())) {
                    String dingwei = intent.getStringExtra("dingwei");
                    if (!TextUtils.isEmpty(dingwei)) {
                        tv1.setText(dingwei);
                        requestCategories(dingwei);
                    }

                } else if ("DtFragmentService".equals(intent.getAction())) {
                    RegionBean.TreeBean treeBean = AppModel.Companion.getRegion();
                    // If no region is stored, this dereference throws, and the catch below drops
                    // the broadcast.
                    tv1.setText(treeBean.admName);
                    requestCategories(tv1.getText().toString().trim());
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void call(Object obj) {
        // Expects a String; any other object throws ClassCastException.
        String str = (String) obj;
        ToastUtils.showLong(str);
    }

}
