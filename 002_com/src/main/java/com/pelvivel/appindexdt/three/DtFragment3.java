/*
 * Builds the tabbed home screen: a pager whose pages and tab titles come from a category list
 * fetched through FCate1Presenter. setup finds the views, creates the presenter and reads the
 * optional "tablayoutId" argument, then requests the list. OnCate1Success turns the reply into at
 * most four fixed page types, then either builds the pager adapter or swaps its data. getCate
 * re-requests with a new id on refresh, and a SwitchDtSpecial event posted on EventBus jumps the
 * pager to its fourth page. The presenter and the EventBus registration are both released in
 * onDestroy.
 */
package com.pelvivel.appindexdt.three;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.event.SwitchDtSpecial;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.appindexdt.dtlisten.DtListenFragment;
import com.pelvivel.appindexdt.main.fragment.NavMainFragment;
import com.pelvivel.appindexdt.three.home.DtHotListFragment1;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.bean.home.HotTitlebean;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DtFragment3 extends SlbBaseLazyFragmentNew implements FCate1View {


    private SlidingTabLayout tabLayout_7;
    private ViewPagerSlide viewpager_my1_order;

    /**
     * Built on the first successful reply and reused afterwards; later replies go through setdata
     * and notifyDataSetChanged instead of a new adapter.
     */
    private ViewPagerAdapter orderFragmentPagerAdapter;
    private MkFCateBean addList2;

    private FCate1Presenter fCate1Presenter;
    /**
     * Category id sent with every list request; it comes from the "tablayoutId" argument and is
     * replaced by getCate on a refresh.
     */
    private String tablayoutId;

    public DtFragment3() {
    }

    @Override
    public void onDestroy() {
        // The presenter exists only after setup, so a fragment destroyed before its view was built
        // has none to release.
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // this destroyed fragment and keep delivering SwitchDtSpecial to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Arguments are attached only when a bundle is given; with null the fragment has none, so
     * setup reads no tablayoutId and the first request carries a null id.
     */
    public static DtFragment3 getInstance(Bundle bundle) {
        DtFragment3 frag = new DtFragment3();
        if (bundle != null) {
            frag.setArguments(bundle);
        }
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);


    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the pager is touched from the UI thread
     * even when the event is posted elsewhere. Index 3 is the fourth tab; ViewPager clamps a
     * larger index to the last page when fewer pages exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateUI(SwitchDtSpecial event) {
        viewpager_my1_order.setCurrentItem(3, true);
    }

    @Override
    public void call(Object o) {

        // The payload must be a String; anything else fails the cast with ClassCastException.
        String ids = (String) o;
        ToastUtils.showLong(ids);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt3;
    }

    @Override
    protected void setup(final View v, Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);

        tabLayout_7 = (SlidingTabLayout) v.findViewById(R.id.tl_713);
        viewpager_my1_order = (ViewPagerSlide) v.findViewById(R.id.baserecycleview_viewpager3);

        // The presenter is bound to this view before donetwork runs, because donetwork needs it to
        // send the request.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        // Read before donetwork so that the very first request already carries the passed id.
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");

        }

        donetwork();


    }

    private void donetwork() {
        // The city is read from MMKV JSON stored under "city", and its name is sent as the
        // regional value; until a region is picked none is stored and the city goes empty. The reply
        // arrives in OnCate1Success.
        DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        if (fCate1Presenter != null) {
            fCate1Presenter.getcate1list("/api/workbench/navigationtop", "", "10", "1",
                    "regional", dwCity == null ? "" : dwCity.getName(),tablayoutId);
        }

    }

    private void loginOrTurnToUserCenter() {
        // Hands SlbLoginUtil a Runnable that opens the person-center screen through an implicit
        // intent whose action is the app package name plus a fixed suffix.
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonCenterAct");
                startActivity(intent);
            }
        });
    }

    @Override
    public void getCate(String id, boolean isrefresh) {
        // Only refresh requests are acted on; for those the new id is stored first so that
        // donetwork sends it.
        if(!isrefresh)return;
        this.tablayoutId=id;
        donetwork();
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->","give_id->"+id);
    }

    @Override
    public void OnCate1Nodata(String msg) {

    }

    @Override
    public void OnCate1Fail(String str) {

    }

    @Override
    public void OnCate1Success(String msg, final BjyyBeanYewu4 bjyyBeanYewu4) {


        // only the first four tabs are shown
        if (bjyyBeanYewu4.getData().size()>4){
            // subList returns a view over the first four items, so six categories become four
            // pages; this capped list then feeds the tab titles and the adapter's bean list.
            bjyyBeanYewu4.setData(bjyyBeanYewu4.getData().subList(0,4));
        }

        // Page order here must match the casts in ViewPagerAdapter.instantiateItem: index 0
        // NavMainFragment, 1 DTHotFragment, 2 DTHotTypeFragment, 3 DtHotListFragment1; a mismatch
        // throws ClassCastException.
        List<Fragment> mFragmentList = new ArrayList<>();
        DTHotFragment hotFragment;
        DTHotTypeFragment hotFragment2;


        for (int i = 0; i < bjyyBeanYewu4.getData().size(); i++) {

            Bundle bundle = new Bundle();
            // Each page gets its own Bundle holding the category at the same index.
            bundle.putSerializable("parentCategory", bjyyBeanYewu4.getData().get(i));
            if (i==0){
                NavMainFragment fragment = FragmentHelper.newFragment(NavMainFragment.class, bundle);
                mFragmentList.add(fragment);
            }else if(i==3){
                // This page ignores the bundle and is built from a fixed id and title instead.
                DtHotListFragment1 frCrew =  DtHotListFragment1.newInstance("3202","组工言论");
                mFragmentList.add(frCrew);
            }else if (i==1){
                hotFragment = FragmentHelper.newFragment(DTHotFragment.class, bundle);
                mFragmentList.add(hotFragment);
            }else if (i==2){
                // Sub-categories for the third page are fixed pairs of title and id rather than
                // taken from the reply.
                List<HotTitlebean.ResultBean> typesBeanList = new ArrayList<>();
                typesBeanList.add(new HotTitlebean.ResultBean(false, "基层党建", "3099"));
                typesBeanList.add(new HotTitlebean.ResultBean(false, "干部工作", "3192"));
                typesBeanList.add(new HotTitlebean.ResultBean(false, "人才工作", "3193"));
                typesBeanList.add(new HotTitlebean.ResultBean(false, "党员队伍", "3194"));



                hotFragment2 = FragmentHelper.newFragment(DTHotTypeFragment.class, bundle);
                bundle.putSerializable("types", (Serializable) typesBeanList);
                mFragmentList.add(hotFragment2);
            }else if(i==4){
                DtListenFragment fragment = FragmentHelper.newFragment(DtListenFragment.class, bundle);
                mFragmentList.add(fragment);
            } else {
                DtFragment32 fragment = FragmentHelper.newFragment(DtFragment32.class, bundle);
                mFragmentList.add(fragment);
            }

        }



        List<String> titles = new ArrayList<>();
        String[] stockArray = new String[bjyyBeanYewu4.getData().size()];
         for (int i = 0; i < bjyyBeanYewu4.getData().size(); i++) {

             // The server names at the first four positions are replaced with fixed titles before
             // they are read, so these tabs show the fixed labels whatever the reply holds.
             switch (i){
                 case 0:
                     bjyyBeanYewu4.getData().get(i).setName("首页");
                     break;
                 case 1:
                     bjyyBeanYewu4.getData().get(i).setName("党建要闻");
                     break;
                 case 2:
                     bjyyBeanYewu4.getData().get(i).setName("组织工作");
                     break;
                 case 3:
                     bjyyBeanYewu4.getData().get(i).setName("组工言论");
                     break;
             }


         }


        // stockArray lines up by index with the pages and is what the adapter returns as page
        // titles.
        for (int i = 0; i < bjyyBeanYewu4.getData().size(); i++) {
            titles.add(bjyyBeanYewu4.getData().get(i).getName());
            stockArray[i] = bjyyBeanYewu4.getData().get(i).getName();
        }


        // On the first reply this creates the adapter, keeps every page alive by setting the
        // offscreen limit to the page count, and enables swiping. Later replies reuse the adapter;
        // because getItemPosition returns POSITION_NONE, notifyDataSetChanged drops the old pages
        // and builds the pages from the new list.
        if (orderFragmentPagerAdapter == null) {
            orderFragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), stockArray, bjyyBeanYewu4.getData(), mFragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
            viewpager_my1_order.setScroll(true);
            viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        } else {
            orderFragmentPagerAdapter.setdata(stockArray, bjyyBeanYewu4.getData(), mFragmentList);
            orderFragmentPagerAdapter.notifyDataSetChanged();
        }

        // Rebinding after each reply makes the tab strip rebuild its tabs from the adapter's
        // current titles.
        tabLayout_7.setViewPager(viewpager_my1_order);


        // Each reply resets the pager to the first page.
        viewpager_my1_order.setCurrentItem(0);


    }



    /**
     * Pager adapter over a prebuilt fragment list. The count comes from fragmentList, so titles
     * needs at least as many entries, and bean must have an entry at position 1, which
     * instantiateItem reads.
     */
    public class ViewPagerAdapter<T> extends FragmentPagerAdapter {
        private String[] titles;
        private Context mContext;
        private List<T> bean;
        private List<Fragment> fragmentList;
        private FragmentManager fm;

        public ViewPagerAdapter(FragmentManager fm, Context mContext, String[] titles, List<T> list, List<Fragment> fragmentList, int behavior) {
            super(fm, behavior);
            this.fm = fm;
            this.mContext = mContext;
            this.bean = list;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        /**
         * Swaps references only; the caller must then call notifyDataSetChanged for the pager to
         * use them.
         */
        public void setdata(String[] titles, List<T> list, List<Fragment> fragmentList) {
            this.bean = list;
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
            return titles[position];
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            if (position == 0) {
                NavMainFragment fragment = (NavMainFragment) super.instantiateItem(container, position);
                return fragment;
            }else if (position==3){
                DtHotListFragment1 fragment = (DtHotListFragment1) super.instantiateItem(container, position);
                return fragment;
            } else if(position==1){

                DTHotFragment fragment = (DTHotFragment) super.instantiateItem(container, position);
                fragment.updateArguments(this.bean.get(position));
                return fragment;

            } else if(position==2){

                DTHotTypeFragment fragment = (DTHotTypeFragment) super.instantiateItem(container, position);
                return fragment;

            } else if (position==4){
                DtListenFragment fragment = (DtListenFragment) super.instantiateItem(container, position);
                return fragment;

            }else {
                DtFragment32 fragment = (DtFragment32) super.instantiateItem(container, position);
                fragment.updateArguments(this.bean.get(position));
                return fragment;
            }

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page outright rather than detaching it. With the offscreen limit equal
            // to the page count, this mostly happens when notifyDataSetChanged discards pages.
            fm.beginTransaction().remove((Fragment) object).commitAllowingStateLoss();
        }

        // forces the pager to recreate items after notifyDataSetChanged
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


    }



}
