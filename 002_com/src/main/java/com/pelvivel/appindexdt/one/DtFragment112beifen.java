/*
 * Builds a pager of local-app categories: one DtFragment1121 page per category under a sliding tab
 * strip. A request is sent when setup finds a parentCategory argument, or when updateArguments
 * gets a non-null bean after the views exist. FCate1Presenter then asks for the category list
 * using the cached MMKV city. OnCate1Success hands the result to setdata, which creates the pager
 * adapter the first time and swaps its data later. The nested ViewPagerAdapter gives each page its
 * category whenever the page is instantiated, and it forces all pages to be rebuilt when the data
 * changes.
 */
package com.pelvivel.appindexdt.one;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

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
import com.just.agentweb.geek.hois3.HiosHelperNew;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地应用
 */

public class DtFragment112beifen extends SlbBaseLazyFragmentNew implements FCate1View {

    private LinearLayout ll_bdyy1;
    private SlidingTabLayout tabLayout_7;
    private ViewPagerSlide viewpager_my1_order;
    private ViewPagerAdapter orderFragmentPagerAdapter;

    public static DtFragment112beifen newInstance(BjyyBeanYewu3 bean) {
        DtFragment112beifen fragment = new DtFragment112beifen();
        Bundle args = new Bundle();
        args.putSerializable("parentCategory", bean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The request is sent only once the tab strip and pager are bound in setup and the bean is
     * non-null; otherwise the bean is just stored.
     */
    public void updateArguments(BjyyBeanYewu3 bean) {
        this.addList2 = bean;
        if (tabLayout_7 != null && viewpager_my1_order != null) {
            if (bean != null) {
                DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", dwCity.getName(), "");
            }
        }
    }

    private FCate1Presenter fCate1Presenter;
    private BjyyBeanYewu3 addList2;
    private ImageView iv_bdyy11;

    @Override
    public void onDestroy() {
        if (fCate1Presenter != null) {
            fCate1Presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void call(Object ids) {
        // Shows the passed value, cast to String, as a toast.
        String id = (String) ids;
        ToastUtils.showLong(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt1_1_2beifen;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        ll_bdyy1 = rootView.findViewById(R.id.ll_bdyy1);
        iv_bdyy11 = rootView.findViewById(R.id.iv_bdyy11);
        iv_bdyy11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HiosHelperNew.resolveAd(getActivity(), getActivity(),
                        "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.FenleiAct2{act}?query1={s}1&query2={s}本地应用&query3={s}5");
            }
        });
        tabLayout_7 = rootView.findViewById(R.id.tl_df121);
        viewpager_my1_order = rootView.findViewById(R.id.vp_df121);
        fCate1Presenter = new FCate1Presenter();
        fCate1Presenter.onCreate(this);
        // Without a parentCategory argument no request is sent and the section keeps its layout
        // state.
        if (getArguments() != null) {
            addList2 = (BjyyBeanYewu3) getArguments().getSerializable("parentCategory");
            if (addList2 != null) {
                DwCity dwCity = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
                fCate1Presenter.getcate1list("/api/workbench/v2/region/cate", "", "10", "1", "regional", dwCity.getName(), "");
            }
        }
    }

    /**
     * Builds one fragment and one title per category, both in list order, so page i and tab i show
     * the same category. For example, categories [A, B] give two DtFragment1121 pages titled A and
     * B.
     */
    private void setdata(List<BjyyBeanYewu3> name) {
        ArrayList<Fragment> mFragmentList = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            mFragmentList.add(DtFragment1121.newInstance(name.get(i)));
        }
        String[] titlesString = new String[name.size()];
        for (int i = 0; i < name.size(); i++) {
            titlesString[i] = name.get(i).getName();
        }
        if (orderFragmentPagerAdapter == null) {
            orderFragmentPagerAdapter = new ViewPagerAdapter<BjyyBeanYewu3>(
                    getChildFragmentManager(),
                    getActivity(),
                    titlesString,
                    name,
                    mFragmentList, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            // The offscreen limit equals the page count, so every page stays alive while swiping
            // and destroyItem only runs when the data changes.
            viewpager_my1_order.setOffscreenPageLimit(mFragmentList.size());
            viewpager_my1_order.setScroll(true);
            viewpager_my1_order.setAdapter(orderFragmentPagerAdapter);
        } else {
            // Reusing the adapter keeps it bound to the pager; notifyDataSetChanged then rebuilds
            // the pages because getItemPosition reports every old page as gone.
            orderFragmentPagerAdapter.setdata(titlesString, name, mFragmentList);
            orderFragmentPagerAdapter.notifyDataSetChanged();
        }
        // The tab strip is bound again after each data change so its tabs follow the new titles,
        // and the pager goes back to the first page.
        tabLayout_7.setViewPager(viewpager_my1_order);
        viewpager_my1_order.setCurrentItem(0);
    }

    @Override
    public void OnCate1Success(String cateId, BjyyBeanYewu4 bean) {
        if (bean.getData().size() > 0) {
            ll_bdyy1.setVisibility(View.VISIBLE);
            setdata(bean.getData());
        } else {
            ll_bdyy1.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnCate1Nodata(String bean) {

    }

    @Override
    public void OnCate1Fail(String msg) {

    }

    /**
     * Returns a new empty list whatever the argument.
     */
    public List<MkFCateBean> addList2(String aaaaa) {
        List<MkFCateBean> mList = new ArrayList<>();
        return mList;
    }

    /**
     * @param cateId
     * @param isrefresh 是否刷新页面
     */
    @Override
    public void getCate(String cateId, boolean isrefresh) {
        if (!isrefresh) {
            return;
        }
        ToastUtils.showLong("下拉刷新啦");
    }

    @Override
    public void give_id(String id) {
        MyLogUtil.e("tablayoutId->", "give_id->" + id);
    }
    public class ViewPagerAdapter<T> extends FragmentPagerAdapter {
        private List<T> bean;
        //内容
        private List<Fragment> fragmentList;
        private Context mContext;
        //标题
        private String[] titles;
        private FragmentManager fm;

        /**
         * Replaces titles, beans and fragments together; the caller must call notifyDataSetChanged
         * afterwards, as setdata does.
         */
        public void setdata(String[] titles, List<T> bean, List<Fragment> fragmentList) {
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }

        public ViewPagerAdapter(FragmentManager fm, Context context, String[] titles, List<T> bean, List<Fragment> fragmentList, int behavior) {
            super(fm, behavior);
            this.fm = fm;
            this.mContext = context;
            this.bean = bean;
            this.fragmentList = fragmentList;
            this.titles = titles;
        }


        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        // ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the array passed with the fragments, so its length must match the
            // fragment list.
            return titles[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The base class returns either an existing fragment or a new one from getItem. In
            // both cases the page gets its category again, so every page shown reflects the
            // current bean list.
            DtFragment1121 fragment = (DtFragment1121) super.instantiateItem(container, position);
            fragment.updateArguments(bean.get(position));
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's fragment from the fragment manager instead of detaching it as the
            // base class does, so a later instantiateItem has to add it again.
            fm.beginTransaction().remove((Fragment) object).commit();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the pager that no old page keeps its place, so
            // notifyDataSetChanged destroys and recreates all pages.
            return POSITION_NONE;
        }

    }
}
