/*
 * Shows a tabbed library screen whose tabs come from a column list fetched through
 * DtLibraryPresenter. setup wires the views, starts the request and registers a local broadcast
 * receiver. onBookColumnSuccess then builds one child fragment per column and binds them to the
 * ViewPager and SlidingTabLayout. Other screens switch tabs by calling sendReceiver, whose
 * broadcast reaches myReceiver. The receiver stays registered from setup until onDestroy. The
 * search and bookshelf buttons wrap navigation in the login helper.
 */
package com.pelvivel.appindexdt.educate;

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

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSearchActivity;
import com.pelvivel.appcommon.util.BuriedPointUtils;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.apps.dtlibrary.activity.DtLibraryNActivity;
import com.pelvivel.appindexdt.two.dtLibrary.fragment.SZLibraryRecommand;
import com.pelvivel.biz2.bean.propaganda.BookColumnYewu;
import com.pelvivel.biz2.presenter.propaganda.DtLibraryPresenter;
import com.pelvivel.biz2.view.propagandad.BookColumnView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.SlbLoginUtil;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.tablib.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class SZLibraryFragment extends SlbBaseLazyFragmentNew implements BookColumnView {
    /**
     * Child pages, filled in the same loop as columnBeanList so that index i of both refers to the
     * same column; the pager adapter reads its count from this list and its titles from
     * columnBeanList.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private SmartRefreshLayout smartRefreshLayout;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private DtLibraryPresenter mPresenter;
    private MyPagerAdapter mAdapter;
    /**
     * Columns from the last successful response; it stays null until onBookColumnSuccess runs, and
     * the adapter only exists after that point.
     */
    private List<BookColumnYewu.BookColumnBean> columnBeanList;

    /**
     * Always attaches an empty Bundle, so getArguments() is non-null and the "index" lookup after
     * loading falls back to tab 0.
     */
    public static SZLibraryFragment newInstance() {
        SZLibraryFragment fragment = new SZLibraryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a null bundle no arguments are set, getArguments() returns null and the initial tab
     * jump after loading is skipped; a bundle holding "index" = 2 opens the third tab once the
     * columns arrive.
     */
    public static SZLibraryFragment getInstance(Bundle bundle) {
        SZLibraryFragment mEasyWebFragment = new SZLibraryFragment();
        if (bundle != null) {
            mEasyWebFragment.setArguments(bundle);
        }
        return mEasyWebFragment;
    }
    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smarkLayout);
        tabLayout = (SlidingTabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        mPresenter = new DtLibraryPresenter();
        // The fragment registers itself as the BookColumnView, so the presenter reports the result
        // through onBookColumnSuccess, onBookColumnNodata or onBookColumnFail.
        mPresenter.onCreate(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {

            }
        });
        // Pull-to-refresh is turned off, so the column list loads only once per setup, from the
        // request below.
        smartRefreshLayout.setEnableRefresh(false);
        mPresenter.getBookColumn("/api/edu/v1/app/library/column/list");
        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TAG_CHANGE_VIEWPAGER_POS);
        intentFilter.setPriority(1000);
        // Binds the TAG_CHANGE_VIEWPAGER_POS action to myReceiver; the matching unregister is in
        // onDestroy.
        LocalBroadcastManagers.getInstance(getContext()).registerReceiver(myReceiver,intentFilter);
        rootView.findViewById(R.id .et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search screen launch and the tracking event both run inside the Runnable
                // given to loginTowhere, so when they happen depends on that helper.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(requireActivity(), ReaderSearchActivity.class);
                        startActivity(intent);
                        BuriedPointUtils.setBuriedSearchResult("dt-dttsg_search","","灯塔图书馆搜索","dttsg","","","","");
                    }
                });
            }
        });
        rootView.findViewById(R.id.tv_book_shelter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        // Opens the bookshelf screen through an implicit intent whose action is
                        // the app package name plus a fixed suffix, so it resolves only if some
                        // activity declares that action.
                        startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyBookActivity"));
                        BuriedPointUtils.setBuriedSearchResult("dt-dttsg_wdsj","","我的书架列表","dttsg","","","","");
                    }
                });

            }
        });
        // When the host activity is DtLibraryNActivity the search entry is hidden, but its click
        // listener stays attached.
        if (requireActivity() instanceof DtLibraryNActivity){
            rootView.findViewById(R.id .et_search).setVisibility(View.GONE);
        }
    }

    private void setClick() {

    }

    @Override
    protected int getLayoutId() {
       return  R.layout.fragment_sz_library;
    }
    @Override
    public void onDestroyView() {
        // Detaches the presenter when the view goes away, so later callbacks from it do not reach
        // views that no longer exist.
        super.onDestroyView();
        if (mPresenter!=null){
            mPresenter.onDestory();
        }
    }

    @Override
    public void onBookColumnSuccess(BookColumnYewu bean) {
        // Ends the refresh indicator on each outcome, which is why the no-data and fail callbacks
        // call it too.
        smartRefreshLayout.finishRefresh();
        mFragments.clear();
        columnBeanList = bean.result;
        // Each column needs a non-null category, because equals is called on it; the column whose
        // category is "recommend" gets SZLibraryRecommand and every other column gets
        // SZLibraryCommonFragment, each receiving its category under "category".
        for (int i = 0; i < columnBeanList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("category", columnBeanList.get(i).category);
            if (columnBeanList.get(i).category.equals("recommend")) {
                mFragments.add(FragmentHelper.newFragment(SZLibraryRecommand.class, bundle));
            } else {
                mFragments.add(FragmentHelper.newFragment(SZLibraryCommonFragment.class, bundle));
            }
        }
        // A new adapter is built on each success, so the pager and tabs are bound again to the
        // freshly cleared and refilled lists.
        this.mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        if (getArguments() != null) {
            // Reads the starting tab from the arguments, defaulting to 0, and moves there with a
            // smooth scroll.
            int index = requireArguments().getInt("index", 0);
            viewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public void onBookColumnNodata(String bean) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onBookColumnFail(String bean) {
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

            // Titles come from columnBeanList while pages come from mFragments, so the two lists
            // must keep the same length and order.
            return columnBeanList.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * viewPager切换到动作，发送指令的tag
     */
    public final static String TAG_CHANGE_VIEWPAGER_POS = "TAG_CHANGE_VIEWPAGER_POS";
    /**
     * 创建广播接收者
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //更新页面状态
            int pos = intent.getIntExtra("pos", -1);
            // -1 is the default for a missing "pos" extra, so an intent without it leaves the
            // current tab unchanged; sendReceiver(ctx, 1) moves to the second tab.
            if (pos != -1) viewPager.setCurrentItem(pos, true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters in onDestroy, while registration happens in setup.
        LocalBroadcastManagers.getInstance(getContext()).unregisterReceiver(myReceiver);
    }
    /**
     * 发送广播
     */
    public static void sendReceiver(Context context, int pos) {
        // Sends the broadcast through the local broadcast manager with the tab index in "pos", and
        // any registered SZLibraryFragment reacts to it.
        Intent intent = new Intent();
        intent.setAction(TAG_CHANGE_VIEWPAGER_POS);
        intent.putExtra("pos", pos);
        LocalBroadcastManagers.getInstance(context).sendBroadcast(intent);
    }

}
