/*
 * Shows the library's book columns as tabs over a ViewPager. setup binds the views, creates a
 * DtLibraryPresenter reporting to this BookColumnView, asks it for the column list and registers a
 * local receiver. onBookColumnSuccess then builds one child fragment per column, attaches a new
 * pager adapter and binds the tab strip to the pager. Other code can switch the visible tab by
 * calling sendReceiver, whose broadcast the receiver turns into a page change, and onDestroy
 * unregisters that receiver.
 */
package com.pelvivel.appindexdt.two.dtLibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.educate.SZLibraryCommonFragment;
import com.pelvivel.appindexdt.two.dtLibrary.fragment.SZLibraryRecommand;
import com.pelvivel.biz2.bean.propaganda.BookColumnYewu;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.BookColumnView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SZNewLibraryFragment extends SlbBaseLazyFragmentNew implements BookColumnView {

    private SmartRefreshLayout smartRefreshLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Columns from the latest successful response; page titles are read from it by position, so it
     * must stay the same length and order as mFragments.
     */
    private List<BookColumnYewu.BookColumnBean> columnBeanList;
    /**
     * One page fragment per column, rebuilt on each successful column response.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private DtLibraryPresenter mPresenter;

    /**
     * Arguments are set only for a non-null bundle; passing null yields a fragment with no
     * arguments.
     */
    public static SZNewLibraryFragment getInstance(Bundle bundle) {
        SZNewLibraryFragment fragment = new SZNewLibraryFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static SZNewLibraryFragment newInstance() {
        SZNewLibraryFragment smartRefreshFragment = new SZNewLibraryFragment();
        Bundle bundle = new Bundle();
        smartRefreshFragment.setArguments(bundle);
        return smartRefreshFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library;
    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        smartRefreshLayout = view.findViewById(R.id.smarkLayout);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        mPresenter = new DtLibraryPresenter();
        mPresenter.onCreate(this);
        // The listener does nothing and pull-to-refresh is disabled right after, so the
        // finishRefresh calls in the callbacks only close any refresh state.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setEnableRefresh(false);
        mPresenter.getBookColumn("/api/edu/v1/app/library/column/list");

        IntentFilter filter = new IntentFilter();
        filter.addAction(TAG_CHANGE_VIEWPAGER_POS);
        filter.setPriority(1000);
        LocalBroadcastManagers.getInstance(getContext()).registerReceiver(myReceiver, filter);
    }

    public static final String TAG_CHANGE_VIEWPAGER_POS = "TAG_CHANGE_VIEWPAGER_POS";


    /**
     * Reads the "pos" extra with -1 as default, so an intent without it, or with -1, is ignored;
     * sendReceiver(context, 2) smoothly scrolls to the third page.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int pos = intent.getIntExtra("pos", -1);
            if (pos != -1) {
                viewPager.setCurrentItem(pos, true);
            }
        }
    };

    public static void sendReceiver(Context context, int pos) {
        Intent intent = new Intent();
        intent.setAction(TAG_CHANGE_VIEWPAGER_POS);
        intent.putExtra("pos", pos);
        LocalBroadcastManagers.getInstance(context).sendBroadcast(intent);
    }

    /**
     * @param data 成功返回
     */
    @Override
    public void onBookColumnSuccess(@NonNull BookColumnYewu data) {
        smartRefreshLayout.finishRefresh();
        // Clearing first makes a repeated success replace the pages instead of appending to them.
        mFragments.clear();
        columnBeanList = data.result;
        // Each column gets a Bundle holding its category; "recommend" selects SZLibraryRecommand
        // and any other value SZLibraryCommonFragment, so columns [recommend, novel] give a
        // recommend page, then a common page.
        for (int i = 0; i < columnBeanList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("category", columnBeanList.get(i).category);
            if (columnBeanList.get(i).category.equals("recommend")) {
                mFragments.add(FragmentHelper.newFragment(SZLibraryRecommand.class, bundle));
            } else {
                mFragments.add(FragmentHelper.newFragment(SZLibraryCommonFragment.class, bundle));
            }
        }
        // A fresh adapter on the child fragment manager is created each time, since the pages are
        // nested inside this fragment; the tab strip then takes its titles from getPageTitle.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * @param data 失败返回
     */
    @Override
    public void onBookColumnFail(@Nullable String data) {
        // Failure and the no-data case only end the refresh state and leave any existing pages as
        // they are.
        smartRefreshLayout.finishRefresh();
    }

    /**
     * @param data 无数据返回
     */
    @Override
    public void onBookColumnNodata(@Nullable String data) {
        smartRefreshLayout.finishRefresh();
    }

    private MyPagerAdapter mAdapter;

    /**
     * Count, page and title are all looked up by the same position in mFragments and
     * columnBeanList.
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
            return columnBeanList.get(position).name;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in setup so broadcasts no longer reach this destroyed
        // fragment's pager.
        LocalBroadcastManagers.getInstance(getContext()).unregisterReceiver(myReceiver);
    }
}
