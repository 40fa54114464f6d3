/*
 * Serves a ViewPager from fragments, page titles and MkFCateBean items supplied by the caller. All
 * three lists are read at the same position, so titles and bean must be at least as long as
 * fragmentList, which alone sets the page count. Each time the pager instantiates a page, the
 * fragment it gets back is handed its bean. setdata swaps the three lists without notifying the
 * pager, and because getItemPosition reports POSITION_NONE, a later notifyDataSetChanged rebuilds
 * every page rather than keeping the old ones.
 */
package com.pelvivel.appindexdt.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvivel.appindexdt.beans.MkFCateBean;
import com.pelvivel.appindexdt.one.DtFragment12;

import java.util.List;

public class SlbBaseFragmentViewPagerAdapter2 extends FragmentPagerAdapter {
    private FragmentManager fm;
    private Context mContext;
    private List<MkFCateBean> bean;
    private List<String> tags;
    private List<Fragment> fragmentList;
    private List<String> titles;

    public SlbBaseFragmentViewPagerAdapter2(FragmentManager fm, Context context, List<String> titles, List<MkFCateBean> bean, List<Fragment> fragmentList, int behavior) {
        super(fm, behavior);
        this.fm = fm;
        this.mContext = context;
        this.bean = bean;
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The fragment may be reused from the FragmentManager instead of coming from getItem, so
        // refreshing its arguments here keeps reused pages in step with bean. Every entry must be
        // a DtFragment12, or the cast throws.
        DtFragment12 fragment = (DtFragment12) super.instantiateItem(container, position);
        fragment.updateArguments(bean.get(position));
        return fragment;
    }

    public void setdata(List<String> titles, List<MkFCateBean> bean, List<Fragment> fragmentList) {
        this.bean = bean;
        this.fragmentList = fragmentList;
        this.titles = titles;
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
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
