/*
 * Hosts three list fragments in a ViewPager linked to a TabLayout, with a back icon that closes
 * the screen. setup first builds the tab titles, then findView creates the fragments, attaches
 * MyPagerAdapter and links the tabs. The adapter reads mFragments and mTitles at the same
 * position, so both lists must keep the same length and order.
 */
package com.pelvivel.appezhibu.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.ezhibu.R;
import com.pelvivel.libutils.app.FragmentHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class BranchDynamicActivity extends SlbBase implements View.OnClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Pages in tab order: notices, party affairs, branch shares. Index i here pairs with index i
     * in mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private ImageView iv_left;
    private List<TitleBean> mTitles;

    private void findView() {
        iv_left = findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        Bundle mBundle = new Bundle();
        // All three fragments receive the same empty Bundle instance.
        mFragments.add(FragmentHelper.newFragment(AdvertiseMagListFragment.class, mBundle));
        mFragments.add(FragmentHelper.newFragment(SwgkArticleListFragment.class, mBundle));
        mFragments.add(FragmentHelper.newFragment(EzbshareListFragment.class, mBundle));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setupWithViewPager asks the adapter for each page title, so mTitles must already be
        // filled when this runs.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void inittitle() {
        mTitles = new ArrayList<>();
        // The second argument is stored as type, but the pager reads only the title.
        mTitles.add(new TitleBean("通知公告", "NOT_REPLAY"));
        mTitles.add(new TitleBean("党务公开", "REPLAY"));
        mTitles.add(new TitleBean("支部分享", "REPLAY"));


    }

    public class TitleBean {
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

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * Serves the prebuilt fragments instead of creating new ones per position. getCount follows
     * mFragments, so getPageTitle would throw IndexOutOfBoundsException if mTitles held fewer
     * entries.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_branch_dynamic;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // inittitle must run before findView. In the other order mTitles is still null when the
        // tabs are linked.
        inittitle();
        findView();
    }
}
