/*
 * Shows the user's saved items as three tabbed pages, in a ViewPager linked to a TabLayout. The
 * tab titles and fragments are kept in parallel lists, so the title at each index labels the
 * fragment at the same index. The adapter records which fragment is on screen. The header's batch
 * button uses that record to decide which page its toggle applies to.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appmy.fragment.MyAudioCollectFragment;
import com.pelvivel.appmy.fragment.MyNewsListFragment;
import com.pelvivel.appmy.fragment.MyNewsListFragment1;
import com.pelvivel.appmy.fragment.MyReaderCollectListFragment;
import com.pelvivel.appmy.fragment.MyVideoCollectFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import com.pelvolin.frame.util.ToastUtil;

public class MyCollectActivity extends SlbBase {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter mPagerAdapter;
    private ImageView iv_left;
    private TextView base_tv_title;
    private TextView tv_right_piliang;
    private TextView tvDelete;
    /**
     * Batch mode flag, flipped by tv_right_piliang; false means normal mode.
     */
    private boolean ischeck;
    private int curPosition=0;
    private MyNewsListFragment newsFragment;
    private MyAudioCollectFragment audioFragment;
    private MyReaderCollectListFragment readerFragment;
    private MyVideoCollectFragment viodFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect1;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        base_tv_title = (TextView) findViewById(R.id.tv_title);
        tv_right_piliang = (TextView) findViewById(R.id.tv_right_piliang);

        // The order must match the fragment list built below, because getPageTitle reads titles by
        // the same position.
        ArrayList<String> mTitles = new ArrayList<>(); //页卡标题集合
        mTitles.add("图文");
        mTitles.add("图书");
        mTitles.add("视频");
        newsFragment=new MyNewsListFragment();
        readerFragment=MyReaderCollectListFragment.newInstance(0);
        viodFragment=new MyVideoCollectFragment();

        List<Fragment> list = new ArrayList<>();
        list.add(newsFragment);
        list.add(readerFragment);
        list.add(viodFragment);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        // A limit of 3 with only three pages keeps every page alive while the user switches tabs,
        // so none is rebuilt.
        viewPager.setOffscreenPageLimit(3);
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), list, mTitles);
        viewPager.setAdapter(mPagerAdapter);
        // Links the tabs to the pager. The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        base_tv_title.setText("我的收藏");



        tv_right_piliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips batch mode and sets the label to match. It then acts on the page now on
                // screen: the first branch passes the new mode to the static bottomStatus call,
                // and the other two pages only show a toast with their tab name. If
                // getCurrentFragment is still null, none of the instanceof checks pass, so only
                // the label and the flag change.
                if (ischeck) {
                    ischeck = false;
                    tv_right_piliang.setText("批量");
                    if (mPagerAdapter.getCurrentFragment() instanceof MyNewsListFragment1) {
                        MyNewsListFragment1.bottomStatus(ischeck);
                    } else if (mPagerAdapter.getCurrentFragment() instanceof MyReaderCollectListFragment) {
                        ToastUtil.toastShort("图书");
                    } else if (mPagerAdapter.getCurrentFragment() instanceof MyVideoCollectFragment) {
                        ToastUtil.toastShort("视频");
                    }
                } else {
                    ischeck = true;
                    tv_right_piliang.setText("完成");
                    if (mPagerAdapter.getCurrentFragment() instanceof MyNewsListFragment1) {
                        MyNewsListFragment1.bottomStatus(ischeck);
                    } else if (mPagerAdapter.getCurrentFragment() instanceof MyReaderCollectListFragment) {
                        ToastUtil.toastShort("图书");
                    } else if (mPagerAdapter.getCurrentFragment() instanceof MyVideoCollectFragment) {
                        ToastUtil.toastShort("视频");
                    }
                }
            }
        });


        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //viewpager的适配器
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        /**
         * Serves fragments from the list it is given, by position. mCurrentFragment holds the page
         * most recently made primary by the ViewPager, and stays null until the first
         * setPrimaryItem call.
         */
        private Fragment mCurrentFragment;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this whenever the primary page changes, so the field follows tab
            // switches.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        private List<Fragment> fragmentList;
        private ArrayList<String> titles;
        private FragmentManager fm;

        /**
         * The lists are stored as given, not copied. Changes the caller makes to them later show
         * up in the adapter.
         */
        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, ArrayList<String> titles) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titles = titles;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, so titles must have at least as many
            // entries.
            return fragmentList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
