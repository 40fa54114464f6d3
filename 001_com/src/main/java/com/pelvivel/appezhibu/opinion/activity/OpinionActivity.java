/*
 * Shows a tabbed screen of opinion lists, one tab per processing status. inittitle builds three
 * title/type pairs, then findView creates one OpinionListFragment per pair and hands them to a
 * ViewPager whose tabs follow the pager. mFragments and mTitles are indexed in parallel, so page i
 * shows the fragment built from mTitles.get(i) and is labelled with that entry's title. inittitle
 * must run before findView, because the fragment loop reads mTitles.
 */
package com.pelvivel.appezhibu.opinion.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appezhibu.opinion.fragment.OpinionListFragment;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.app.FragmentHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OpinionActivity extends SlbBase implements View.OnClickListener {

    private ImageView iv_left;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * Filled once in findView. The pager adapter reads its size and entries, so it must be
     * complete before setAdapter runs.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<TitleBean> mTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        inittitle();
        findView();
    }


    private void findView() {
        iv_left=findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        tabLayout=findViewById(R.id.tablayout);
        viewPager =findViewById(R.id.viewpager);
        // one list fragment per tab, filtered by the tab's category type
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle bundle=new Bundle();
            // Each fragment receives its tab's type string under the "categorytype" key.
            bundle.putString("categorytype", mTitles.get(i).getType());
            mFragments.add(FragmentHelper.newFragment(OpinionListFragment.class,bundle));
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter and takes their labels from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void inittitle() {
        mTitles = new ArrayList<>();
        // The order here is the tab order: entry 0 is the leftmost tab and the first page.
        mTitles.add(new TitleBean("全部", ""));
        mTitles.add(new TitleBean("未处理", "NOT_REPLAY"));
        mTitles.add(new TitleBean("已处理", "REPLAY"));
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, and it closes the screen.
        if (v.getId()==R.id.iv_left){
           finish();
        }
    }


    /**
     * Pairs the text shown on a tab with the type string that the tab's list fragment is given.
     */
    public class TitleBean{
        private String title;
        private String type;

        public TitleBean(String title, String type) {
            this.title = title;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * The page count comes from mFragments but the titles come from mTitles. Both lists are built
     * from the same three entries, so positions 0 to 2 line up.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getTitle();
        }

    }
}
