/*
 * Shows a tabbed pager of child category pages whose tabs come from a category list fetched
 * through FCate1Presenter. setup binds the views, creates the presenter and, when a parentCategory
 * argument is present, requests the regional category list for the city stored under the "city"
 * key. updateArguments repeats that request once the views exist. OnCate1Success hides the
 * container on an empty list; otherwise setdata builds one DtFragment1121 per item and either
 * creates the nested ViewPagerAdapter or swaps its data. The adapter hands each page its item
 * again in instantiateItem, and getItemPosition makes the pager rebuild its pages after each data
 * change.
 */
package com.pelvivel.appindexdt.one;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.BjyyBeanYewu4;
import com.pelvivel.biz2.presenter.FCate1Presenter;
import com.pelvivel.biz2.view.FCate1View;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libbase.widgets.ViewPagerSlide;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class DtFragment112beifen extends SlbBaseLazyFragmentNew implements FCate1View {


    private String aaaa;

    /**
     * Holds the parentCategory item, set by setup and by updateArguments; updateArguments only
     * requests data when it is non-null.
     */
    private BjyyBeanYewu3 addList2;
    private SlidingTabLayout tabLayout_7;
    private ViewPagerSlide viewpager_my1_order;
    /**
     * Created on the first successful load and reused afterwards, so later loads only replace its
     * data.
     */
    private ViewPagerAdapter orderFragmentPagerAdapter;
    private LinearLayout ll_bdyy1;
    private ImageView iv_bdyy11;
    private FCate1Presenter fCate1Presenter;

    /**
     * The item is stored as a Serializable under "parentCategory", the key setup reads back; a
     * null item gives a fragment that never requests data.
     */
    public static DtFragment112beifen newInstance(BjyyBeanYewu3 messageNodeBean) {

        DtFragment112beifen fragment112Fragment = new DtFragment112beifen();
        Bundle args = new Bundle();
        args.putSerializable("parentCategory", messageNodeBean);
        fragment112Fragment.setArguments(args);
        return fragment112Fragment;
    }

    @Override
    public void OnCate1Success(String jsonString, BjyyBeanYewu4 bean1) {
        // An empty list hides the whole container and skips setdata, so any pager built earlier is
        // left as it was; with zero items the result is GONE and nothing else changes.
        if (bean1.getData().size() > 0) {
            ll_bdyy1.setVisibility(View.VISIBLE);
            setdata(bean1.getData());
        } else {
            ll_bdyy1.setVisibility(View.GONE);
        }

    }

    private void setdata(List<BjyyBeanYewu3> bean) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Pages and titles are built in list order, so tab i, page i and item i line up.
        for (int i = 0; i < bean.size(); i++) {
            DtFragment1121 newInstance = DtFragment1121.newInstance(bean.get(i));
            fragmentList.add(newInstance);
        }
        String[] titles = new String[bean.size()];
        for (int i = 0; i < bean.size(); i++) {
            titles[i] = bean.get(i).getName();
        }
        if (orderFragmentPagerAdapter == null) {
            // The last argument 1 goes to the FragmentPagerAdapter constructor as its behavior,
            // which in androidx resumes only the current page. The offscreen limit equals the page
            // count and is set only here, so with 4 items all 4 pages stay attached once created.
            orderFragmentPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), getActivity(), titles, bean, fragmentList, 1);
            viewpager_my1_order.setOffscreenPageLimit(fragmentList.size());
            viewpager_my1_order.setScroll(true);
            viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        } else {
            // Later loads replace titles, items and pages in place; notifyDataSetChanged then,
            // through getItemPosition, drops every existing page and instantiates the new ones.
            orderFragmentPagerAdapter.setdata(titles, bean, fragmentList);
            orderFragmentPagerAdapter.notifyDataSetChanged();
        }
        // The tab strip is rebound after each load so it reads the new titles, and the pager
        // returns to the first tab.
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
    }

    @Override
    public void getCate(String msg, boolean isLogin) {
        // Does nothing unless isLogin is true, and even then it only shows a fixed toast without
        // reloading.
        if (!isLogin) {
            return;
        }
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void call(final Object value) {
        // The value must be a String, or the cast throws ClassCastException.
        ToastUtils.showLong((String) value);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1_2beifen;
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }

    @Override
    public void onDestroy() {
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        super.onDestroy();
    }

    /**
     * Returns a new empty list; the argument is not read.
     */
    public List<MkFCateBean> addList2(String data) {
        List<MkFCateBean> addList1 = new ArrayList<>();
        return addList1;
    }

    @Override
    protected void setup(View root, @Nullable Bundle savedInstanceState) {
        super.setup(root, savedInstanceState);
        ll_bdyy1 = (LinearLayout) root.findViewById(R.id.ll_bdyy1);
        iv_bdyy11 = (ImageView) root.findViewById(R.id.iv_bdyy11);
        // Tapping the icon opens a category screen through HiosHelperNew, using a fixed query
        // built on the app package name.
        iv_bdyy11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(getActivity(), getActivity(), "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.FenleiAct2{act}?query1={s}1&query2={s}本地应用&query3={s}5");
            }
        });
        tabLayout_7 = (SlidingTabLayout) root.findViewById(R.id.tl_df121);
        viewpager_my1_order = (ViewPagerSlide) root.findViewById(R.id.vp_df121);

        // The presenter must exist before any request; onDestroy releases it through onDestory.
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        if (getArguments() != null) {
            BjyyBeanYewu3 messageNodeBean = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            addList2 = messageNodeBean;
            if (messageNodeBean != null) {
                //获取用户选中的城市
                DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                // Requests the regional category list with fixed parameters and the stored city's
                // name; the presenter answers through OnCate1Success, OnCate1Fail or
                // OnCate1Nodata.
                fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", city.getName(), "");
            }
        }

    }

    public void updateArguments(BjyyBeanYewu3 messageNodeBean) {
        addList2 = messageNodeBean;
        // Both views and the presenter are created only in setup, so a call made before setup just
        // stores the item, and setup's own request covers it.
        if (tabLayout_7 != null && viewpager_my1_order != null) {
            if (addList2 != null) {
                //获取用户选中的城市
                DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", city.getName(), "");
            }
        }
    }

    @Override
    public void OnCate1Fail(String msg) {
    }

    @Override
    public void OnCate1Nodata(String msg) {
    }

    /*通用的ViewPagerAdapter*/
    public class ViewPagerAdapter<T> extends FragmentPagerAdapter {
        private Context mContext;
        private List<T> bean;
        private FragmentManager fm;
        private List<Fragment> fragmentList;
        private String[] titles;

        /**
         * heyong is passed to FragmentPagerAdapter as its behavior. titles, bean and fragmentList
         * must line up by index, because getCount counts fragmentList while getPageTitle and
         * instantiateItem index the other two by the same position.
         */
        public ViewPagerAdapter(FragmentManager fm, Context mContext, String[] titles, List<T> bean, List<Fragment> fragmentList, int heyong) {
            super(fm, heyong);
            this.fm = fm;
            this.mContext = mContext;
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either a new page from getItem or one the FragmentManager
            // already holds; either way the page is given the item for its position, so a reused
            // page sees replaced data. Every page must be a DtFragment1121 for the cast to hold.
            DtFragment1121 fragment = (DtFragment1121) super.instantiateItem(container, position);
            fragment.updateArguments(bean.get(position));
            return fragment;
        }

        public void setdata(String[] titles, List<T> bean, List<Fragment> fragmentList) {
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            fm.m().t((Fragment) object).j();
        }


        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as removed on
            // notifyDataSetChanged, so all pages are destroyed and instantiated again.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


}
