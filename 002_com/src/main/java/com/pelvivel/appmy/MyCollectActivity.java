/*
 * Shows the user's collections in three tabs (图文, 图书, 视频), with a ViewPager linked to a TabLayout.
 * The inner adapter records whichever fragment the pager makes primary. The toolbar's batch button
 * reads that fragment to decide where to send the toggled edit state. All three fragments are
 * built once in setup and reused for the life of the activity.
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

import com.pelvolin.frame.util.ToastUtil;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appmy.fragment.MyNewsListFragment;
import com.pelvivel.appmy.fragment.MyNewsListFragment1;
import com.pelvivel.appmy.fragment.MyReaderCollectListFragment;
import com.pelvivel.appmy.fragment.MyVideoCollectFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends SlbBase{
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyReaderCollectListFragment readerFragment;
    private MyNewsListFragment newsFragment;
    private MyVideoCollectFragment viodFragment;
    private ViewPagerAdapter mPagerAdapter;
    private int curPosition = 0;
    private ImageView iv_left;
    private TextView base_tv_title;
    private TextView tv_right_piliang,tvDelete;

    /**
     * Batch-edit flag, false at start. Each tap on tv_right_piliang flips it and sets the label to
     * "完成" when true and "批量" when false, so the label always shows the action the next tap will
     * take.
     */
    private boolean ischeck;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect1;
    }


    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        iv_left=findViewById(R.id.iv_left);
        base_tv_title=findViewById(R.id.tv_title);
        tv_right_piliang =findViewById(R.id.tv_right_piliang);

        // Titles and fragments are matched by index: getPageTitle(i) reads titles and getItem(i)
        // reads fragmentList, so both lists must be added in the same order (0 图文, 1 图书, 2 视频).
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();

        titles.add("图文");
        titles.add("图书");
        titles.add("视频");

        newsFragment = new MyNewsListFragment();
        readerFragment = MyReaderCollectListFragment.newInstance(0);
        viodFragment = new MyVideoCollectFragment();

        fragmentList.add(newsFragment);
        fragmentList.add(readerFragment);
        fragmentList.add(viodFragment);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        tvDelete =findViewById(R.id.tv_delete);
        // With three pages the largest distance from the current page is 2, so a limit of 3 keeps
        // every page and its state alive while the user swipes.
        viewPager.setOffscreenPageLimit(3);
        mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewPager.setAdapter(mPagerAdapter);
        // The TabLayout builds one tab per adapter page and takes its text from getPageTitle, so
        // the tab labels come from the titles list.
        tabLayout.setupWithViewPager(viewPager);
        base_tv_title.setText("我的收藏");

        tv_right_piliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag and label change before the fragment type is checked. If the adapter
                // has no current fragment yet, no branch matches and only the label changes.
                if(ischeck) {
                    ischeck =false;
                    tv_right_piliang.setText("批量");
                    // The branch is chosen by the runtime type of the page now shown. Only the
                    // MyNewsListFragment1 branch passes the new flag on, through a static call;
                    // the reader and video branches only show a toast with the tab name.
                    if(mPagerAdapter.getCurrentFragment() instanceof MyNewsListFragment1) {
                        MyNewsListFragment1.bottomStatus(ischeck);
                    }else if(mPagerAdapter.getCurrentFragment() instanceof MyReaderCollectListFragment){
                        ToastUtil.toastShort("图书");
                    }else if(mPagerAdapter.getCurrentFragment() instanceof MyVideoCollectFragment){
                        ToastUtil.toastShort("视频");
                    }
                }else {
                    ischeck =true;
                    tv_right_piliang.setText("完成");
                    if(mPagerAdapter.getCurrentFragment() instanceof MyNewsListFragment1) {
                        MyNewsListFragment1.bottomStatus(ischeck);
                    }else if(mPagerAdapter.getCurrentFragment() instanceof MyReaderCollectListFragment){
                        ToastUtil.toastShort("图书");
                    }else if(mPagerAdapter.getCurrentFragment() instanceof MyVideoCollectFragment){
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


    /**
     * Pager adapter over a fixed, prebuilt fragment list. It also remembers the primary page so
     * code outside the pager can ask which fragment is on screen.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;
        private ArrayList<String> titles;
        private FragmentManager fm;
        /**
         * Null until the ViewPager first calls setPrimaryItem. After that it always holds the
         * fragment of the page being shown.
         */
        private Fragment mCurrentFragment;

        public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, ArrayList<String> titles) {
            super(fm);
            this.fragmentList = fragmentList;
            this.titles = titles;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance for the position. FragmentPagerAdapter calls this only
            // when the fragment manager holds no fragment for that position yet.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // For a FragmentPagerAdapter, the object passed here is the Fragment that
            // instantiateItem returned, which is what makes the cast hold. It is stored before the
            // superclass call.
            mCurrentFragment = (Fragment) object;
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return mCurrentFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
