/*
 * Builds the library screen as a tabbed pager whose tabs come from a column list the presenter
 * fetches once in setup. On success, each column becomes a child fragment with its category in the
 * arguments: columns with category "recommend" get SZLibraryRecommand and all others get
 * SZLibraryCommonFragment. Tab titles come from the column names at the same index. A local
 * broadcast with action TAG_CHANGE_VIEWPAGER_POS and an int extra "pos" switches the visible tab,
 * and sendReceiver is the helper that posts it. The receiver is registered in setup and
 * unregistered in onDestroy.
 */
package com.pelvivel.appindexdt.two.dtLibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SZNewLibraryFragment extends SlbBaseLazyFragmentNew implements BookColumnView {
    private SmartRefreshLayout smartRefreshLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    private DtLibraryPresenter mPresenter;

    /**
     * mFragments and columnBeanList are parallel lists: index i in one matches index i in the
     * other. The adapter reads the fragment from one and the title from the other, so both must
     * keep the same length and order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<BookColumnYewu.BookColumnBean> columnBeanList;

    public static SZNewLibraryFragment newInstance() {
        SZNewLibraryFragment fragment = new SZNewLibraryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unlike newInstance, which always attaches an empty Bundle, this attaches arguments only when
     * a non-null bundle is given.
     */
    public static SZNewLibraryFragment getInstance(Bundle bundle) {
        SZNewLibraryFragment mEasyWebFragment = new SZNewLibraryFragment();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        smartRefreshLayout = rootView.findViewById(R.id.smarkLayout);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mPresenter = new DtLibraryPresenter();
        // Registers this fragment as the BookColumnView, so the request below reports back through
        // the onBookColumn callbacks.
        mPresenter.onCreate(this);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        // Pull-to-refresh is turned off and its listener does nothing, so the columns load once
        // per setup. The callbacks still call finishRefresh.
        smartRefreshLayout.setEnableRefresh(false);
        mPresenter.getBookColumn("/api/edu/v1/app/library/column/list");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TAG_CHANGE_VIEWPAGER_POS);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // Registered after viewPager is found, so the receiver never sees a null pager. It is
        // paired with the unregister in onDestroy.
        LocalBroadcastManagers.getInstance(getContext()).registerReceiver(myReceiver, intentFilter);
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra falls back to -1 and is ignored, and an explicit -1 is ignored too.
            // Any other value becomes a smooth-scrolled page change.
            int pos = intent.getIntExtra("pos", -1);
            if (pos != -1) {
                viewPager.setCurrentItem(pos,true);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library;
    }

    @Override
    public void onBookColumnSuccess(BookColumnYewu bean) {
        // Rebuilds everything from scratch. For example, a result of categories ["recommend",
        // "news"] gives tab 0 a SZLibraryRecommand and tab 1 a SZLibraryCommonFragment, each with
        // its own "category" argument.
        smartRefreshLayout.finishRefresh();
        mFragments.clear();
        columnBeanList = bean.result;
        for (int i=0; i < columnBeanList.size(); i++) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("category",columnBeanList.get(i).category);
            if (columnBeanList.get(i).category.equals("recommend")) {
                mFragments.add(FragmentHelper.newFragment(SZLibraryRecommand.class,bundle1));
            } else {
                mFragments.add(FragmentHelper.newFragment(SZLibraryCommonFragment.class,bundle1));
            }
        }
        // A new adapter on the child fragment manager is set on each success, so the pages are
        // nested under this fragment. The tab layout is bound afterwards so it reads the new count
        // and titles.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onBookColumnNodata(String bean) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onBookColumnFail(String msg) {
        smartRefreshLayout.finishRefresh();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the name from the column at the same position as the fragment returned by
            // getItem.
            return columnBeanList.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * One action string is shared by the receiver's filter and sendReceiver, so the two always
     * match.
     */
    public static final String TAG_CHANGE_VIEWPAGER_POS = "TAG_CHANGE_VIEWPAGER_POS";

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManagers.getInstance(getContext()).unregisterReceiver(myReceiver);
    }

    /**
     * For example, sendReceiver(context, 2) asks a registered library fragment to scroll to its
     * third tab.
     */
    public static void sendReceiver(Context context,int pos) {
        Intent intent = new Intent();
        intent.setAction(TAG_CHANGE_VIEWPAGER_POS);
        intent.putExtra("pos",pos);
        LocalBroadcastManagers.getInstance(context).sendBroadcast(intent);
    }
}
