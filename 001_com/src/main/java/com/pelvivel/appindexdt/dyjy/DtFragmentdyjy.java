/*
 * Hosts four fixed tabs in a swipeable pager tied to a SlidingTabLayout, with each tab backed by a
 * child fragment from PropagDyjyFragmentFactory. setup binds the views and calls donetwork, which
 * builds the tab list and hands it to setdata; getCate rebuilds the tabs the same way when
 * authState is true. The selected page index is kept as text in search, and the search bar uses it
 * to choose which search screen to open. EventBus stays registered from onCreate to onDestroy, so
 * getMessage can switch pages and onHiddenChanged can post a pause event.
 */
package com.pelvivel.appindexdt.dyjy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapter;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lihang.ShadowLayout;

import com.pelvolin.frame.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import events.BusEvent;
import events.EventBusHelper;

public class DtFragmentdyjy extends SlbBaseLazyFragmentNew {

    private ShadowLayout view_search;

    private ViewPagerSlide viewpager_my1_order;

    private SlbBaseFragmentViewPagerAdapter orderFragmentPagerAdapter;
    /**
     * Rebuilt on every setdata call; getMessage reads its size to find the target page.
     */
    private ArrayList<Fragment> mFragmentList;
    private SlidingTabLayout tabLayout_7;
    private FragmentManager fragmentManager;
    /**
     * Kept so that setdata can remove the listener from an earlier build before it adds a new one;
     * without this, each rebuild would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * 当前选中tab的位置
     */
    private String search="0";

    /**
     * The tab list is fixed in code, with ids "1" to "4" and the titles 课程, 师资, 阵地 and 班级 in that
     * order, so pager indexes 0 to 3 follow the same order.
     */
    private void donetwork() {
        List<BjyyBeanYewu3> tabHeaderBean3 = new ArrayList<>();
        tabHeaderBean3.add(new BjyyBeanYewu3("1", "", "课程", "", "", true));
        tabHeaderBean3.add(new BjyyBeanYewu3("2", "", "师资", "", "", true));
        tabHeaderBean3.add(new BjyyBeanYewu3("3", "", "阵地", "", "", true));
        tabHeaderBean3.add(new BjyyBeanYewu3("4", "", "班级", "", "", true));
        setdata(tabHeaderBean3);
    }

    public static DtFragmentdyjy getInstance(Bundle tab) {
        DtFragmentdyjy sf = new DtFragmentdyjy();
        if (tab != null) {
            sf.setArguments(tab);
        }
        return sf;
    }

    /*
     * 顶部tab数据
     * */
    private void setdata(List<BjyyBeanYewu3> tab) {
        mFragmentList = new ArrayList<>();
        // The factory gets the tab list twice, once in its constructor and once through
        // navTabUpdate, before any fragment is requested from it.
        PropagDyjyFragmentFactory fenlei1 = new PropagDyjyFragmentFactory(tab);
        fenlei1.navTabUpdate(tab);
        for (int i = 0; i < tab.size(); i++) {
            // Each id goes through Long.parseLong, so ids must be numeric strings. The fragment
            // list keeps the same order as the tabs.
            Fragment fragment = fenlei1.getNavigationClass(Long.parseLong(tab.get(i).getId()));
            // The tag is only logged; it is never used to add or find a fragment.
            String tag1 = tab.get(i).getId() + tab.get(i).getName() + fragment.getClass().getSimpleName();
            mFragmentList.add(fragment);
            MyLogUtil.e("DtFragment2->initFragments->tag1", tag1);
        }
        List<String> titleList = new ArrayList<>();
        String[] mTitles1 = new String[tab.size()];
        for (int i = 0; i < tab.size(); i++) {
            titleList.add(tab.get(i).getName());
            mTitles1[i] = tab.get(i).getName();
        }
        // 实例化适配器
        orderFragmentPagerAdapter = new SlbBaseFragmentViewPagerAdapter(getChildFragmentManager(), getActivity(), titleList, mFragmentList, 1);
        // 绑定适配器
        viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        // The offscreen limit equals the page count, so with four tabs every page stays created
        // while the user swipes between them.
        viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
        viewpager_my1_order.setScroll(true);
        //联系viewpager和SlidingTabLayout
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
        // search is reset by hand because the new page-change listener is attached only after the
        // pager has been moved back to page 0.
        search = "0";
        if (pageChangeListener != null) {
            viewpager_my1_order.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores the index as text, for example "2" for the third tab, which is the form
                // the search click handler compares against.
                search = String.valueOf(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewpager_my1_order.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void call(Object data) {
        com.blankj.utilcode.util.ToastUtils.showLong((String) data);
    }

    /**
     * 获取 EventBus 订阅事件
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String event) {
        if ("EVENT_DT_LIBRARY".equals(event)) {
            // Jumps with animation to the second-to-last page. With the four built tabs that is
            // index 2, the 阵地 tab, where the search bar opens ReaderSearchActivity.
            viewpager_my1_order.setCurrentItem(mFragmentList.size() - 2, true);
        }
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the whole fragment lifetime, not only while it is visible, and is
        // undone in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void getCate(String tag, boolean authState) {
        // Nothing happens when authState is false. Otherwise the tabs, fragments and adapter are
        // all built again from scratch.
        if (!authState){
            return;
        }
        donetwork();
    }

    /**
     * @param hidden true代表隐藏，false代表显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding posts the pause event; showing the fragment again posts nothing.
        if (hidden) {
            EventBusHelper.post(new BusEvent("EVENT_BUS_EDUCATION_VIDEO_PAUSE"));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dyjy;
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        tabLayout_7 = v.findViewById(R.id.tl_712);
        view_search = v.findViewById(R.id.view_search);
        viewpager_my1_order = v.findViewById(R.id.baserecycleview_viewpager2);
        fragmentManager = getChildFragmentManager();
        view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the search screen from the selected tab. "0" and "1" both open the
                // action-based SearchListActivity with search_key set, "2" opens
                // ReaderSearchActivity and records a search event, and "3" opens ZCFGKActivity;
                // any other value does nothing.
                if (search.equals("0")) {
                    Intent Intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity");
                    Intent.putExtra("search_key","搜索");
                    startActivity(Intent);
                } else if (search.equals("1")) {
                    Intent Intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity");
                    Intent.putExtra("search_key","搜索");
                    startActivity(Intent);
                }  else if (search.equals("2")) {
                    Intent intent = new Intent(requireActivity(), ReaderSearchActivity.class);
                    startActivity(intent);
                    BuriedPointUtils.setBuriedSearchResult("dt-dttsg_search",
                            "", "灯塔图书馆搜索", "dttsg",
                            "", "", "", "");
                } else if (search.equals("3")) {
                    ActivityUtil.startActivity(requireActivity(), ZCFGKActivity.class);
                }
            }
        });
        // The views must be bound above before this call, because setdata uses the pager and the
        // tab layout.
        donetwork();
    }
}
