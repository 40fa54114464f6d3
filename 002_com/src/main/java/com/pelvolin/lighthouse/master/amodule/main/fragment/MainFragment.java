/*
 * Builds the home screen: a header padded for the status bar, a search button, and a TabLayout
 * bound to a ViewPager whose pages are news-list fragments created on demand. The tab list comes
 * from user and location state in UserMgr and is kept in `list`. HomePagerAdapter, setUpTab and
 * getFragByPosition all index that list, and arrTabFrag caches one fragment per position. onResume
 * rebuilds the list, the cache and the adapter when the fragment is visible and
 * AppsConst.FRESH_CHANGE is set. At view creation it also requests the phone-state permission and,
 * once granted, stores the device ID under "serial_no" in the "SystemInfo" preferences.
 */
package com.pelvolin.lighthouse.master.amodule.main.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ScreenUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.util.PermissionUtil;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.HomePagerAdapter;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.consts.SiteIdConfig;
import com.pelvolin.lighthouse10.master.entity.TabMainEntity;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主模块Fragment
 */
public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final int TAB_SIZE = 6;
    private TabLayout tabLayout;
    private ZViewPager viewPager;
    /**
     * Child fragments cached by tab position and filled only when getFragByPosition asks for one.
     * Its length is taken from list.size(), so it must be recreated whenever list is rebuilt.
     */
    private BaseFrameFrag[] arrTabFrag;
    private HomePagerAdapter mainChildPagerAdapter;
    private List<TabMainEntity> list;
    private ImageView ivSearch;
    /**
     * Holds the last value passed to setUserVisibleHint; onResume rebuilds the tabs only while
     * this is true.
     */
    boolean isVisible;

    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        resizeHeaderLayout();
        requestReadPhoneState();
        super.createView(savedInstanceState);
    }

    // 重新设置顶部标题的高度，主要是为了增加状态栏的高度
    private void resizeHeaderLayout() {
        RelativeLayout rlTab = getView(R.id.rl_tab);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(mActivity);
        // Status bar height is added both as top padding and to the layout height, so the area
        // under the padding keeps its old height. For example, a 100px header with a 60px status
        // bar becomes 160px with 60px padding, leaving 100px for the tabs.
        rlTab.setPadding(0, statusBarHeight, 0, 0);
        rlTab.getLayoutParams().height += statusBarHeight;
    }

    /**
     * 请求读取手机状态的权限，授权后保存设备ID
     */
    private void requestReadPhoneState() {
        // The permission request is started only when PermissionUtil.checkPermisson returns true
        // for READ_PHONE_STATE.
        if (PermissionUtil.checkPermisson(requireContext(), Manifest.permission.READ_PHONE_STATE)) {
            PermissionHelper.requestReadPhoneStatePermission(this, new PermissionsResultAction() {
                @Override
                public void onGranted() {
                    // The callback can arrive after the fragment has left its activity; in that
                    // case nothing is read or stored.
                    if (getActivity() == null) {
                        return;
                    }

                    TelephonyManager mTm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                    String serial_no;
                    // getDeviceId can throw SecurityException; the callback then returns early and
                    // any earlier "serial_no" value stays as it was.
                    try {
                        serial_no = mTm.getDeviceId();
                    } catch (SecurityException e) {
                        return;
                    }
                    SharedPreferences sp = Utils.getApp().getSharedPreferences("SystemInfo", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("serial_no", serial_no);
                    // commit writes to storage synchronously on the calling thread.
                    editor.commit();
                }

                @Override
                public void onDenied(String permission) {
                    // Same detached-fragment guard as onGranted, so no toast is shown once the
                    // context is gone.
                    if (getContext() == null) {
                        return;
                    }
                    PermissionUtil.showToast(getContext(), permission);
                }
            });
        }
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        tabLayout = getView(R.id.tabs);
        // 解决tab文字标签的间隔问题
        tabLayout.getChildAt(0).setPadding(DisplayUtil.dip2px(Utils.getApp(), 20), 0, DisplayUtil.dip2px(Utils.getApp(), 20), 0);
        viewPager = getView(R.id.viewpager);
        ivSearch = getView(R.id.iv_search);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.startActivity(mActivity, SearchActivity.class);//首页搜索
            }
        });
        // The tab list must exist before the fragment array and the adapter, because both take
        // their size from it.
        list = getTabMainArrayList();
        /* 初始化子Fragment数组 */
        arrTabFrag = new BaseFrameFrag[list.size()];
        /* 实例化适配器 */
        mainChildPagerAdapter = new HomePagerAdapter(this, list, getChildFragmentManager());
        viewPager.setAdapter(mainChildPagerAdapter);
        // The offscreen limit equals the tab count, so once a page has been created it is kept
        // alive rather than destroyed while the user swipes.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.addOnPageChangeListener(this);
        setUpTab();
    }

    /**
     * Order is the home tab at index 0, the optional Zaozhuang tab at index 1, then three fixed
     * tabs. That gives five tabs when Zaozhuang applies and four otherwise.
     */
    private List<TabMainEntity> getTabMainArrayList() {
        List<TabMainEntity> list = new ArrayList<>();
        TabMainEntity home = new TabMainEntity();
        home.id = SiteIdConfig.DJYW_PAGE;
        home.title = "首页";
        TabMainEntity dongWen = new TabMainEntity();
        dongWen.id = "6";
        dongWen.title = "党建要闻";
        TabMainEntity zuZhi = new TabMainEntity();
        zuZhi.id = SiteIdConfig.ZZGZ_MAIN_PAGE;
        zuZhi.title = "组织工作";
        TabMainEntity xianJin = new TabMainEntity();
        xianJin.id = SiteIdConfig.XJDX_PAGE;
        xianJin.title = "先进典型";
        list.add(home);
        // Inserting right after home keeps position 0 as the home tab, which getNewFragByPos and
        // refreshViewPager both depend on.
        TabMainEntity zaoZhuang = isZaoZhuang();
        if (zaoZhuang != null) {
            list.add(zaoZhuang);
        }
        list.add(dongWen);
        list.add(zuZhi);
        list.add(xianJin);
        return list;
    }

    /**
     * 登录城市为枣庄、未登录且定位在枣庄，或组织编码属于枣庄时显示枣庄tab
     *
     * @return 枣庄模块的tab或者null
     */
    private TabMainEntity isZaoZhuang() {
        String loginCity = UserMgr.getLoginCity();
        String locationCity = UserMgr.getLocationCity();
        // Any one of three conditions is enough: login city matches, location city matches while
        // logged out, or the org code contains the same code used as this tab's id.
        if ("枣庄市".equals(loginCity) || ("枣庄市".equals(locationCity) && !UserMgr.isLogin()) || UserMgr.getOrgCode().contains("000002000008000004")) {
            TabMainEntity zaoZhuang = new TabMainEntity();
            zaoZhuang.id = "000002000008000004";
            zaoZhuang.title = "枣庄";
            return zaoZhuang;
        }
        return null;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // FRESH_CHANGE is a static flag shared with other code; it is cleared first so that one
        // change causes exactly one rebuild.
        if (isVisible && AppsConst.FRESH_CHANGE) {
            AppsConst.FRESH_CHANGE = false;
            // Refreshes the old home page through the old adapter before the references below are
            // dropped.
            refreshViewPager();
            list = null;
            arrTabFrag = null;
            mainChildPagerAdapter = null;
            // Old tabs are removed so that setUpTab does not append the new tab count onto the
            // existing tabs.
            tabLayout.removeAllTabs();
            list = getTabMainArrayList();
            arrTabFrag = new BaseFrameFrag[list.size()];
            mainChildPagerAdapter = new HomePagerAdapter(this, list, getChildFragmentManager());
            viewPager.setAdapter(mainChildPagerAdapter);
            viewPager.setOffscreenPageLimit(list.size());
            viewPager.addOnPageChangeListener(this);
            setUpTab();
        }
    }


    /**
     * 设置顶部导航栏,注意此方法一定要在 viewPager.setAdapter(adapter) 后面调用
     */
    private void setUpTab() {
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab());
        }

        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Creates the fragment on first request and then returns the cached one. pos must lie in
     * 0..list.size()-1, matching the current list.
     */
    public BaseFrameFrag getFragByPosition(int pos) {
        if (arrTabFrag[pos] == null) {
            arrTabFrag[pos] = getNewFragByPos(pos);
        }
        return arrTabFrag[pos];
    }

    /*获取新闻列表*/
    private BaseFrameFrag getNewFragByPos(int i) {
        BaseFrameFrag frag;
        // Position 0 always gets the home list fragment. The Zaozhuang fragment is chosen by
        // matching the title, so this string must stay in step with the title set in isZaoZhuang.
        if (i == 0) {
            frag = NewsMainListSiteFragment.newInstance(list.get(i).id, list.get(i).title);//首页新闻列表
        } else if ("枣庄".equals(list.get(i).title)) {
            frag = ZaoZhuangNewsFragment.newInstance(list.get(i).id, list.get(i).title);
        } else {
            frag = NewsListSiteFragment.newInstance(list.get(i).id, list.get(i).title);//其他新闻列表
        }
        return frag;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void refreshViewPager() {
        if (mainChildPagerAdapter != null) {
            // The cast holds because position 0 is always built by
            // NewsMainListSiteFragment.newInstance; the call also creates that fragment if it has
            // not been cached yet.
            NewsMainListSiteFragment frag = (NewsMainListSiteFragment) getFragByPosition(0);
            frag.refreshPage();
            mainChildPagerAdapter.notifyDataSetChanged();
        }
    }
}
