/*
 * Builds a four-page tabbed screen (video, audio, books, policy) whose tab list is defined
 * locally, not fetched. setup finds the views and wires the search button, then donetwork feeds
 * the tab list to setdata, which creates the page fragments, adapter and page listener. The page
 * listener records the selected position in `search`, and the search button reads it to choose
 * which screen to open. EventBus messages can jump to the books page, and hiding the fragment
 * posts a video-pause event.
 */
package com.pelvivel.appindexdt.xxzy;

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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.pelvolin.frame.util.ActivityUtil;
import event.EventActionInfo;
import events.EventBusHelper;

public class DtFragmentxxzy extends SlbBaseLazyFragmentNew {
    private ArrayList<Fragment> mFragmentList;
    private ViewPagerSlide viewpager_my1_order;
    private SlidingTabLayout tabLayout_7;
    private ShadowLayout view_search;
    private FragmentManager fragmentManager;
    private SlbBaseFragmentViewPagerAdapter orderFragmentPagerAdapter;
    /**
     * Selected page position as a string; it starts at "0" to match the first page shown.
     */
    private String search="0";
    /**
     * Kept so a rebuild can remove the old listener before adding a new one, preventing duplicate
     * callbacks.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Ids must be numeric because setdata parses them as long. The order matters: the search
     * button and the swipe lock both go by position, so position 3 must stay the policy tab.
     */
    private void donetwork(){
        List<BjyyBeanYewu3> bjyyBeansyewu  = new ArrayList<>();
        bjyyBeansyewu.add(new BjyyBeanYewu3("1","","视频资源","","",true));
        bjyyBeansyewu.add(new BjyyBeanYewu3("2","","音频资源","","",true));
        bjyyBeansyewu.add(new BjyyBeanYewu3("3","","图书资料","","",true));
        bjyyBeansyewu.add(new BjyyBeanYewu3("4","","政策法规","","",true));
        setdata(bjyyBeansyewu);
    }
    /**
     * Arguments are attached only when a bundle is given.
     */
    public static DtFragmentxxzy getInstance(Bundle bundle) {
        DtFragmentxxzy musicPlayFragment = new DtFragmentxxzy();
        if (bundle != null) {
            musicPlayFragment.setArguments(bundle);
        }
        return musicPlayFragment;
    }

    /**
     * Needs the views found in setup, so it runs only after setup; getCate can call it again to
     * rebuild everything.
     */
    private void setdata(List<BjyyBeanYewu3> bjyyBeansyewu)
    {
        mFragmentList  = new ArrayList<Fragment>();
        //初始化业务Fragment
        PropagXxzyFragmentFactory navanigationFragmentFactory = new PropagXxzyFragmentFactory(bjyyBeansyewu);
        navanigationFragmentFactory.navTabUpdate(bjyyBeansyewu);

        for (int i = 0; i < bjyyBeansyewu.size(); i++)
        {
            // A non-numeric id would throw NumberFormatException here.
            Fragment fragment = navanigationFragmentFactory.getNavigationClass(Long.parseLong(bjyyBeansyewu.get(i).getId()));
            // The tag is used only for logging.
            String tag = bjyyBeansyewu.get(i).getId() + bjyyBeansyewu.get(i).getName() + fragment.getClass().getSimpleName();
            mFragmentList.add(fragment);

            MyLogUtil.e("DtFragment2->initFragments->tag1", tag);
    }
        List<String> mTabStrings = new ArrayList<>();
        String[] mExtraTime = new String[bjyyBeansyewu.size()];
        for (int i = 0; i < bjyyBeansyewu.size(); i++) {
            mTabStrings.add(bjyyBeansyewu.get(i).getName());
            mExtraTime[i] = bjyyBeansyewu.get(i).getName();
        }
        // Uses the child fragment manager because the pages are nested inside this fragment.
        orderFragmentPagerAdapter = new SlbBaseFragmentViewPagerAdapter(getChildFragmentManager(), getActivity(), mTabStrings, mFragmentList, 1);
        viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        // The limit equals the page count, so every page stays alive once created and keeps its
        // state when the user switches tabs.
        viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
        viewpager_my1_order.setScroll(true); //设置ViewPager可以滑动
        // Bound after the adapter is set, because the tab layout takes its titles from the pager's
        // adapter.
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
        if (pageChangeListener != null) {
            viewpager_my1_order.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i ) {


                // For example, selecting the third tab stores "2", and the search button then
                // opens the reader search.
                search= String.valueOf(i);
                // On the policy page (position 3) swiping is disabled, so the user leaves it
                // through the tabs; every other page enables swiping again.
                if (i==3){
                    viewpager_my1_order.setScroll(false);
                }else {
                    viewpager_my1_order.setScroll(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewpager_my1_order.addOnPageChangeListener(pageChangeListener);
    }
    @Override
    public void call(Object obj) {
        // Casts to String, so any other object type would throw ClassCastException.
        ToastUtils.showLong((String) obj);
    }
    //判断是否要页面的切换
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(String message) {
        if ("EVENT_DT_LIBRARY".equals(message)) {
            // Goes to the second-to-last page: with four pages, 4 - 2 = 2, the books tab. It
            // relies on setdata having filled mFragmentList first.
            viewpager_my1_order.setCurrentItem(mFragmentList.size() -2, true);
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events stop when the
        // fragment is destroyed.
        EventBusHelper.register(this); // 注册EventBus
    }
    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);// 注销EventBus
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding posts an event; showing the fragment again does not resume playback.
        if (hidden) {
            // 暂停视频播放
            EventBusHelper.post(new EventActionInfo("EVENT_BUS_EDUCATION_VIDEO_PAUSE"));
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_xxzy;
    }
    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        tabLayout_7 = (SlidingTabLayout) v.findViewById(R.id.tl_712);
        view_search=v.findViewById(R.id.view_search);
        viewpager_my1_order = (ViewPagerSlide) v.findViewById(R.id.baserecycleview_viewpager2);
        fragmentManager=getChildFragmentManager();
         view_search.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
              // Positions 0 and 1 open the same search list, 2 opens the reader search and records
              // an event, and 3 opens the policy screen; any other value does nothing.
              if (search.equals("0")){
                  // The action is built from the app's package name, so an activity must declare
                  // this action under that prefix or startActivity will fail to resolve.
                  Intent poIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity");
                  poIntent.putExtra("search_key", "搜索");
                  startActivity(poIntent);
              }else if (search.equals("1")){
                  Intent poIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SearchListActivity");
                  poIntent.putExtra("search_key", "搜索");
                  startActivity(poIntent);
              }else if (search.equals("2")){
                  Intent intent = new Intent(requireActivity(), ReaderSearchActivity.class);
                  startActivity(intent);
                  BuriedPointUtils.setBuriedSearchResult("dt-dttsg_search", "", "灯塔图书馆搜索", "dttsg", "", "", "", "");
              }else if (search.equals("3")){
                  ActivityUtil.startActivity(requireActivity(), ZCFGKActivity.class);
              }
             }
         });
        // The first build of the tabs happens here, after all the views are found.
        donetwork();
     }
    @Override
    public void getCate(String catesub, boolean havesubnav) {
        // Rebuilds only when sub-navigation is present; a rebuild replaces the fragments and
        // adapter and returns the pager to page 0.
        if (!havesubnav) {
            return;
        }
        donetwork();
    }
    @Override
    public void give_id(String give_id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + give_id);
    }
    @Override
    public void onPause() {
        super.onPause();
    }

}
