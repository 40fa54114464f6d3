/*
 * Hosts the education-interaction screen: a tab strip over a pager whose pages come from a fixed
 * three-entry list that JyhdFragmentFactory maps to child fragments by numeric id. setup finds the
 * views, wires the search button and calls donetwork, which builds the list and hands it to
 * setdata to create the adapter and tabs. A page-change listener writes the selected index into
 * the search field, and the search button's click reads that field to choose which search screen
 * to open. The fragment registers with the event bus in onCreate and unregisters in onDestroy, so
 * it only receives getMessage events in between.
 */
package com.pelvivel.appindexdt.jyhd.fragment;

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
import com.pelvivel.appindexdt.jyhd.JyhdFragmentFactory;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPagerAdapter;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.lihang.ShadowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelvolin.frame.util.ActivityUtil;
import events.BusEvent;
import events.EventBusHelper;

/**
 * 教育互动
 *
 */
public class DtFragmentJyhd extends SlbBaseLazyFragmentNew {

    /**
     * Child fragments in tab order, rebuilt on each setdata call and read by getMessage to pick a
     * page.
     */
    private ArrayList<Fragment> mFragmentList;
    private SlbBaseFragmentViewPagerAdapter orderFragmentPagerAdapter;
    private SlidingTabLayout tabLayout_7;
    private ViewPagerSlide viewpager_my1_order;

    private FragmentManager fragmentManager;
    /**
     * Kept so setdata can detach the previous listener before adding a new one.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    private ShadowLayout view_search;
    /**
     * Index of the selected page as a string ("0", "1", …), written by onPageSelected and read by
     * the search button's click handler.
     */
    private String search = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_jyhd;
    }

    @Override
    public void call(Object obj) {
        // The cast assumes a String payload, so any other type throws ClassCastException before
        // the toast shows.
        String result = (String) obj;
        ToastUtils.showLong(result);
    }

    /**
     * 接受信息方法
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String event) {
        if ("EVENT_DT_LIBRARY".equals(event)) {
            // Moves to the second-to-last page; with the three tabs built in donetwork, 3 - 2
            // gives index 1. It relies on setdata having filled mFragmentList first.
            viewpager_my1_order.setCurrentItem(mFragmentList.size() - 2, true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);

        super.onDestroy();
    }

    /**
     * fragment的 show、hide 状态改变时的回调
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Only the hide transition posts the pause event, so video in a child page stops when
            // this fragment is hidden; showing it again posts nothing.
            EventBusHelper.post(new BusEvent("EVENT_BUS_EDUCATION_VIDEO_PAUSE"));
        }
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);

        tabLayout_7 = rootView.findViewById(R.id.tl_712);
        view_search = rootView.findViewById(R.id.view_search);

        viewpager_my1_order = rootView.findViewById(R.id.baserecycleview_viewpager2);
        fragmentManager = getChildFragmentManager();

        // Chooses the search target from the selected page index held in search: "0" and "1" open
        // the search-list action, "2" opens the reader search and records a search event, "3"
        // opens ZCFGKActivity.
        view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (search.equals("0")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity");
                    intent.putExtra("search_key", "搜索");
                    startActivity(intent);
                } else if (search.equals("1")) {
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity");
                    intent.putExtra("search_key", "搜索");
                    startActivity(intent);
                } else if (search.equals("2")) {
                    Intent intent = new Intent(requireActivity(), ReaderSearchActivity.class);
                    startActivity(intent);
                    BuriedPointUtils.setBuriedSearchResult("dt-dttsg_search", "", "灯塔图书馆搜索", "dttsg", "", "", "", "");
                } else if (search.equals("3")) {
                    ActivityUtil.startActivity(requireActivity(), ZCFGKActivity.class);
                }
            }
        });

        // Runs after the views are found, because setdata uses the pager and tab layout.
        donetwork();
    }

    //获取教育互动标签列表数据

    private void donetwork(){
        List<BjyyBeanYewu3> bjyyBeanList = new ArrayList<>();

        bjyyBeanList.add(new BjyyBeanYewu3("1", "", "学习身边榜样", "", "", true));
        bjyyBeanList.add(new BjyyBeanYewu3("2", "", "党课开讲啦", "", "", true));
        bjyyBeanList.add(new BjyyBeanYewu3("3", "", "我和我的支部", "", "", true));

        setdata(bjyyBeanList);
    }

    public static DtFragmentJyhd getInstance(Bundle params) {
        DtFragmentJyhd fragment = new DtFragmentJyhd();
        if (params != null) {
            fragment.setArguments(params);
        }
        return fragment;
    }

    /**
     * Can run more than once (getCate calls donetwork again), so it rebuilds the list, adapter and
     * listener on each call.
     */
    private void setdata(List<BjyyBeanYewu3> bjyyBeanList) {
        mFragmentList = new ArrayList<>();

        JyhdFragmentFactory factory = new JyhdFragmentFactory(bjyyBeanList);
        factory.navTabUpdate(bjyyBeanList);
        for (int i = 0; i < bjyyBeanList.size(); i++) {
            // Each id must be a numeric string, or Long.parseLong throws NumberFormatException.
            Fragment fragment = factory.getNavigationClass(Long.parseLong(bjyyBeanList.get(i).getId()));
            // Built only for the log line below: id + name + fragment class name.
            String tag1 = bjyyBeanList.get(i).getId() + bjyyBeanList.get(i).getName() + fragment.getClass().getSimpleName();
            mFragmentList.add(fragment);
            MyLogUtil.e("DtFragment2->initFragments->tag1", tag1);
        }

        List<String> titles = new ArrayList<>();
        String[] tablayoutList = new String[bjyyBeanList.size()];
        for (int i = 0; i < bjyyBeanList.size(); i++) {
            titles.add(bjyyBeanList.get(i).getName());
            tablayoutList[i] = bjyyBeanList.get(i).getName();
        }
        orderFragmentPagerAdapter = new SlbBaseFragmentViewPagerAdapter(getChildFragmentManager(), getActivity(), titles, mFragmentList, 1);
        viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);    // 设置适配器
        // A limit equal to the page count keeps every child fragment alive while switching tabs.
        viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
        viewpager_my1_order.setScroll(false);
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
        // Reset by hand because the listener is added after setCurrentItem(0), so that selection
        // does not reach onPageSelected.
        search = "0";
        // Removing the old listener first keeps repeated setdata calls from stacking listeners
        // that all write search.
        if (pageChangeListener != null) {
            viewpager_my1_order.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                search = String.valueOf(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewpager_my1_order.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void getCate(String id, boolean isSuccess) {
        // A failed result leaves the current tabs as they are; only a success rebuilds them.
        if (!isSuccess) {
            return;
        }
        donetwork();
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }

    @Override
    public void onPause() {
        super.onPause();

    }
}
