/*
 * Builds a tabbed news screen. donetwork makes a fixed list of five categories and hands it to
 * OnCate1Success, which drops 专题 and 本地 when IdentityUtils.isSHow denies SYZT or SYBD.
 * OnCate1Success then makes one child fragment per remaining category and binds them to the
 * ViewPager and SlidingTabLayout through the inner ViewPagerAdapter. The first call creates the
 * adapter; later calls, such as from getCate on a tab switch, swap its data and bump its rebuild
 * count so every page is recreated. The fragment listens on EventBus from onCreate to onDestroy
 * and moves the pager when a BusEvent or SwitchDtSpecial arrives, so those handlers rely on setup
 * having set the views.
 */
package com.pelvivel.appindexdt.three;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.appcommon.event.SwitchDtSpecial;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.dtlocal.DtLocalFragment;
import com.pelvivel.appindexdt.dttopic.DtTopicFragment;
import com.pelvivel.appindexdt.main.fragment.NavMainFragment;
import com.pelvivel.appindexdt.main.fragment.NavRecommendFragment;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.MyLogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import events.BusEvent;

public class DtFragment3 extends SlbBaseLazyFragmentNew {



    private SlidingTabLayout tabLayout_7;
    /**
     * Moved by eventFun, updateUI and OnCate1Success, but its offscreen limit and scroll flag are
     * set only on the first build.
     */
    private ViewPagerSlide viewpager_my1_order;

    /**
     * Null until the first OnCate1Success; that null check decides between building a new adapter
     * and refreshing this one in place, so the pager keeps a single adapter.
     */
    private ViewPagerAdapter orderFragmentPagerAdapter;
    /**
     * Taken from the tablayoutId argument in setup and replaced by cate in getCate before each
     * rebuild.
     */
    private String tablayoutId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_dt3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the matching EventBus.getDefault().unregister(this) in onDestroy; keep the two calls in step.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        tabLayout_7 = rootView.findViewById(R.id.tl_713);
        //精选新闻列表
        viewpager_my1_order = rootView.findViewById(R.id.baserecycleview_viewpager3);
        // getInstance sets arguments only when it was given a non-null Bundle, so in that case
        // tablayoutId stays null.
        if (getArguments() != null) {
            tablayoutId=  getArguments().getString("tablayoutId");
        }

        // Builds the pages inside setup, so the pager has its adapter once setup returns.
        donetwork();

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventFun(BusEvent event) {

        try {
            // A null action throws here and the empty catch absorbs it, so such events do nothing;
            // index 1 is 要闻, which the permission filter never removes.
            if (event.getAction().equals("EVENT_DT_SANXIANG")) {
                viewpager_my1_order.setCurrentItem(1, true);
            }
        } catch (Exception e) {

        }

    }

    /**
     * A null args leaves the fragment without arguments, which setup allows for.
     */
    public static DtFragment3 getInstance(Bundle args) {
        DtFragment3 recFragment = new DtFragment3();
        if (null != args) {
            recFragment.setArguments(args);
        }
        return recFragment;
    }

    /**
     * A plain refresh (isSwitchTabLay false) returns without touching the pages; a switch goes
     * through donetwork and OnCate1Success, which take the setdata branch once the adapter exists.
     */
    @Override
    public void getCate(String cate, boolean isSwitchTabLay) {
        //刷新
        if (!isSwitchTabLay) {
            return;
        }
        tablayoutId=cate;
        donetwork();
    }

    @Override
    public void give_id(String cate) {

        // Only logs the id; no page state changes.
        MyLogUtil.e("tablayoutId->","give_id->"+cate);

    }

    /**
     * List order matters: OnCate1Success picks the first pages' fragment class by index, so index 0 is
     * 推荐, 1 要闻, 2 动态; 专题 and 本地 are picked by type.
     */
    private void donetwork() {

        BjyyBeanYewu4 yewu = new BjyyBeanYewu4();
        List<BjyyBeanYewu3> list = new ArrayList<BjyyBeanYewu3>();

        {
            BjyyBeanYewu3 i = new BjyyBeanYewu3();
            i.setName("推荐");
            i.setId("1");
            i.setType("recommend");
            list.add(i);
        }

        {
            BjyyBeanYewu3 i = new BjyyBeanYewu3();
            i.setName("要闻");
            i.setId("2");
            i.setType("news");
            list.add(i);
        }

        {
            BjyyBeanYewu3 i = new BjyyBeanYewu3();
            i.setName("动态");
            i.setId("3");
            i.setType("dynamic");
            list.add(i);
        }

      {
            BjyyBeanYewu3 i = new BjyyBeanYewu3();
            i.setName("专题");
            i.setId("4");
            i.setType("topic");
        list.add(i);
        }
        {

            BjyyBeanYewu3 i = new BjyyBeanYewu3();
            i.setName("本地");
            i.setId("5");
            i.setType("local");
            list.add(i);
        }

        // The list is handed over by reference, so the removals in OnCate1Success change it, and
        // the adapter then keeps that same list as its bean list.
        yewu.setData(list);

        OnCate1Success("regional",yewu);

    }


    public void OnCate1Success(String func, BjyyBeanYewu4 bjyyBean2) {

        // 按权限移出专题和本地
        {
            // An Iterator is used so entries can be removed during the walk, since removing from
            // the list inside a for-each would throw ConcurrentModificationException; entries are
            // matched by name, not by type.
            Iterator<BjyyBeanYewu3> iter = bjyyBean2.getData().iterator();
            while (iter.hasNext()) {
                BjyyBeanYewu3 bean3 = iter.next();
                if (bean3.getName().equals("专题")) {
                    if (!IdentityUtils.isSHow("SYZT")) {
                        iter.remove();
                    }
                }else if (bean3.getName().equals("本地")) {
                    if (!IdentityUtils.isSHow("SYBD")) {
                        iter.remove();
                    }
                }
            }
        }

        // Fragment集合
        ArrayList<Fragment> detailsFragments = new ArrayList<>();
        // Example with both permissions granted: indices 0 to 4 give NavRecommendFragment,
        // NavMainFragment, DTCrewFragment, DtTopicFragment and DtLocalFragment. With SYZT denied,
        // 本地 moves to index 3 and still gets DtLocalFragment because it is matched by type.
        for (int i = 0; i < bjyyBean2.getData().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("parentCategory", bjyyBean2.getData().get(i));

            // The class is chosen by position in the filtered list, except topic and local, which go
            // by type; instantiateItem casts by the same rules and must change with this.
            if (i == 0) {
                NavRecommendFragment fragment = FragmentHelper.newFragment(NavRecommendFragment.class, bundle);
                detailsFragments.add(fragment);
                continue;
            }

            // This type check runs before the i == 1 and i == 2 cases, so a topic at those
            // positions would get DtTopicFragment, while local is checked only after them.
            if ("topic".equals(bjyyBean2.getData().get(i).getType())) {
                DtTopicFragment fragment = FragmentHelper.newFragment(DtTopicFragment.class, bundle);
                detailsFragments.add(fragment);
                continue;
            }
            if (i == 1) {
                NavMainFragment fragment = FragmentHelper.newFragment(NavMainFragment.class, bundle);
                detailsFragments.add(fragment);
                continue;
            }
            if (i == 2) {
                DTCrewFragment fragment = FragmentHelper.newFragment(DTCrewFragment.class, bundle);
                detailsFragments.add(fragment);
                continue;
            }
            if ("local".equals(bjyyBean2.getData().get(i).getType())) {
                DtLocalFragment fragment = FragmentHelper.newFragment(DtLocalFragment.class, bundle);
                detailsFragments.add(fragment);
                continue;
            }


            // Reached only for an index of 3 or more whose type is neither topic nor local, which
            // the list donetwork builds does not contain.
            DtFragment32 fragment = FragmentHelper.newFragment(DtFragment32.class, bundle);
            detailsFragments.add(fragment);
        }


        List<String> list = new ArrayList<>();
        // ss holds the tab titles in page order, and its length equals detailsFragments' size,
        // which getPageTitle depends on.
        String[]ss= new String[bjyyBean2.getData().size()];

        for (int i = 0; i < bjyyBean2.getData().size(); i++) {
            list.add(bjyyBean2.getData().get(i).getName());

            ss[i]=bjyyBean2.getData().get(i).getName();
        }

        if(orderFragmentPagerAdapter==null) {
            // Whatever the parameter is called, the value 1 is
            // FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the shown page
            // is resumed.
            orderFragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), ss, bjyyBean2.getData(), detailsFragments, 1);
            // A limit equal to the page count keeps every page alive, 5 when both permissions are
            // granted; it is set only here, so later rebuilds keep the first build's limit.
            viewpager_my1_order.setOffscreenPageLimit( detailsFragments.size());
            viewpager_my1_order.setScroll(true);
            viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        }else{
            // setdata swaps the lists and bumps rebuilds. notifyDataSetChanged then asks
            // getItemPosition, which answers POSITION_NONE for every page, so all old pages are
            // destroyed and new ones are instantiated under fresh ids.
            orderFragmentPagerAdapter.setdata(ss,bjyyBean2.getData(),detailsFragments);
            orderFragmentPagerAdapter.notifyDataSetChanged();
        }

        // Rebinding on every build lets the tab strip take the current titles and page count.
        tabLayout_7.setViewPager(viewpager_my1_order);
        // Each build returns to page 0, 推荐.
        viewpager_my1_order.setCurrentItem(0);

    }


    @Override
    public void call(Object obj) {

        // obj must be a String; any other type makes the cast throw ClassCastException.
        ToastUtils.showLong((String) obj);
    }

    /**
     * T is the category bean type; bean, fragmentList and titles must have the same length and
     * order, since one position indexes all three.
     */
    public class ViewPagerAdapter<T> extends FragmentPagerAdapter {
        //
        private Context mContext;
        private FragmentManager fm;
        private List<Fragment> fragmentList;

        private List<T> bean;
        private String[] titles;

        public ViewPagerAdapter(FragmentManager fm, Context cxt, String[] title, List<T> bean, List<Fragment> fragments, int BEHAVIOR_SET_USER_VISIBLE_HINT) {
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.fm = fm;
            this.mContext = cxt;
            this.bean = bean;
            this.fragmentList = fragments;
            this.titles = title;
        }


        /**
         * Return the Fragment associated with a specified position.
         */
        @Override
        public Fragment getItem(int position) {


            // The base class calls this only when the manager holds no fragment for this page's
            // item id; the prebuilt instance from the list is then added.
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            // super.instantiateItem returns the fragment already in the manager for this item id,
            // or adds the one from getItem. The casts follow the same position and type rules as
            // OnCate1Success, so a mismatch throws ClassCastException.
            if (position == 0) {
                NavRecommendFragment fragment = (NavRecommendFragment) super.instantiateItem(container, position);
                return fragment;
            }
            if (fragmentList.get(position) instanceof DtTopicFragment) {
                DtTopicFragment fragment = (DtTopicFragment) super.instantiateItem(container, position);
                return fragment;
            }

            if (position == 1) {
                NavMainFragment fragment = (NavMainFragment) super.instantiateItem(container, position);
                return fragment;
            }
            if (position == 2) {
                DTCrewFragment fragment = (DTCrewFragment) super.instantiateItem(container, position);
                // DTCrewFragment and DtFragment32 also get the category bean at this position each
                // time the page is instantiated.
                fragment.updateArguments(bean.get(position));
                return fragment;
            }

            if (fragmentList.get(position) instanceof DtLocalFragment) {
                DtLocalFragment fragment = (DtLocalFragment) super.instantiateItem(container, position);
                return fragment;
            }

            DtFragment32 fragment = (DtFragment32) super.instantiateItem(container, position);
            fragment.updateArguments(bean.get(position));
            return fragment;
        }

        /**
         * OnCate1Success follows this with notifyDataSetChanged, which makes the pager drop the
         * old pages and ask for the new ones.
         */
        public void setdata(String[] ttt,List<T> bean, List<Fragment> fragments) {
            this.bean = bean;
            this.fragmentList = fragments;
            this.titles = ttt;
            rebuilds++;
        }

        /**
         * Counts the rebuilds, so the new pages get ids (and tags) of their own and are not taken
         * for the old ones, which are still being removed.
         */
        private int rebuilds;

        @Override
        public long getItemId(int position) {
            // Example: after one rebuild, position 2 gives (1 << 32) + 2 = 4294967298, while the
            // first build's position 2 was 2; positions stay in the low 32 bits, so ids from
            // different rebuilds do not collide.
            return ((long) rebuilds << 32) + position;
        }

        /**
         * Get the number of views available.
         */
        @Override
        public int getCount() {//得到界面数量
            return fragmentList.size();
        }

        /**
         * This method return the title of the tab according to the position.
         */

        @Override
        public CharSequence getPageTitle(int position) {


            // Indexes the array set with the current fragment list, so its length must match
            // getCount.
            return titles[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Committed to run after this pass, not at once: the base adapter's setPrimaryItem
            // still moves the old shown page back to STARTED, which needs it in the manager.
            fm.beginTransaction()
                    .remove((Fragment) object)
                    .commitAllowingStateLoss();
        }


        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE: refresh all fragments when data set changed
            return -2;
        }

    }

    // 登录
    private void loginOrTurnToUserCenter() {
        // The Runnable starts an activity by an implicit action made of the app package name plus
        // a fixed suffix; if no activity declares that action, startActivity throws
        // ActivityNotFoundException.
        SlbLoginUtil.get().loginTowhere(getActivity(), new Runnable() {
            @Override
            public void run() {
                //启动个人中心页面
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PersonCenterAct");
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void updateUI(SwitchDtSpecial model) {
       // 切换页面到专题fragment
        viewpager_my1_order.setCurrentItem(3, true);


    }

}
