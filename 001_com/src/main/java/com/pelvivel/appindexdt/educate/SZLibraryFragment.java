/*
 * Shows library columns as tabs over a ViewPager. setup wires the views and a DtLibraryPresenter,
 * then asks it for the column list. The presenter answers through the BookColumnView callbacks,
 * and the success handler builds one child fragment per column and attaches the pager to the tab
 * strip. A local broadcast with a "pos" extra, sent through sendReceiver, switches the visible
 * page from anywhere that holds a Context. The search box and bookshelf entries each go through
 * SlbLoginUtil before opening their screen and recording a tracking event.
 */
package com.pelvivel.appindexdt.educate;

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

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SZLibraryFragment extends SlbBaseLazyFragmentNew implements BookColumnView {
    /**
     * 刷新ViewPage位置信息
     */
    public static final String TAG_CHANGE_VIEWPAGER_POS="TAG_CHANGE_VIEWPAGER_POS";

    private SmartRefreshLayout smartRefreshLayout;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * Holds pages in the same order as columnBeanList, so the fragment and the tab title at
     * position i both come from index i.
     */
    private ArrayList<Fragment> mFragments = new ArrayList();
    private DtLibraryPresenter mPresenter;

    /**
     * Stays null until the first successful column response, and MyPagerAdapter.getPageTitle
     * indexes into it.
     */
    private List<BookColumnYewu.BookColumnBean> columnBeanList;

    /**
     * Keeps the caller's Bundle, so an "index" int in it picks the page opened once the columns
     * load. With null args, getArguments stays null and the jump in onBookColumnSuccess is
     * skipped.
     */
    public static SZLibraryFragment getInstance(Bundle args) {
        SZLibraryFragment fragment = new SZLibraryFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Sets an empty Bundle, so getArguments is non-null and onBookColumnSuccess still calls
     * setCurrentItem with the default index 0.
     */
    public static SZLibraryFragment newInstance() {
        SZLibraryFragment fragment = new SZLibraryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For example, sendReceiver(ctx, 2) delivers pos 2 and myReceiver moves to the third tab. A
     * pos of -1 is ignored because the receiver uses -1 to mean the extra is missing.
     */
    public static void sendReceiver(Context context,int index){
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction(TAG_CHANGE_VIEWPAGER_POS);
        broadcastIntent.putExtra("pos", index);
        LocalBroadcastManagers.getInstance(context).sendBroadcast(broadcastIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sz_library;
    }
    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        smartRefreshLayout = rootView.findViewById(R.id.smarkLayout);
        tabLayout = rootView.findViewById(R.id.tablayout);
        viewPager = rootView.findViewById(R.id.viewpager);

        // The presenter is created per view. onCreate(this) binds this fragment as the
        // BookColumnView, so results arrive in the onBookColumn callbacks, and onDestroyView
        // releases it.
        mPresenter = new DtLibraryPresenter();
        mPresenter.onCreate(this);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Pull-to-refresh is switched off, so the column list loads once per view through the
        // request below.
        smartRefreshLayout.setEnableRefresh(false);

        // The response reaches exactly one of onBookColumnSuccess, onBookColumnNodata or
        // onBookColumnFail.
        mPresenter.getBookColumn("/api/edu/v1/app/library/column/list");

        IntentFilter filter = new IntentFilter();
        filter .addAction(TAG_CHANGE_VIEWPAGER_POS);
        filter.setPriority(1000);
        // Registers myReceiver on the local broadcast manager for TAG_CHANGE_VIEWPAGER_POS. It is
        // unregistered in onDestroy.
        LocalBroadcastManagers.getInstance(getContext()).registerReceiver(myReceiver, filter);


        rootView.findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a Runnable to SlbLoginUtil that opens ReaderSearchActivity and records
                // the search tracking event.
                SlbLoginUtil.get().loginTowhere(requireActivity(), new Runnable() {
                    @Override
                    public void run() {
                        Intent intent=new Intent(requireActivity(), ReaderSearchActivity.class);
                        startActivity(intent);

                        BuriedPointUtils.setBuriedSearchResult(
                                "dt-dttsg_search",
                                "",
                                "灯塔图书馆搜索",
                                "dttsg",
                                "",
                                "",
                                "",
                                ""
                        );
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
                        // Starts an implicit intent whose action is the app package name followed
                        // by ".hs.act.slbapp.MyBookActivity", so it resolves only against a
                        // component that declares that action.
                        startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyBookActivity"));

                        BuriedPointUtils.setBuriedSearchResult(
                                "dt-dttsg_wdsj",
                                "",
                                "我的书架列表",
                                "dttsg",
                                "",
                                "",
                                "",
                                ""
                        );
                    }
                });
            }
        });

        // Inside DtLibraryNActivity only the search box is hidden; the bookshelf entry stays
        // visible.
        if(requireActivity() instanceof DtLibraryNActivity){
            rootView.findViewById(R.id.et_search).setVisibility(View.GONE);
        }
    }
    /**
     * Reads "pos" with -1 as the default and moves the pager with smooth scrolling. It relies on
     * viewPager, which is assigned in setup before the receiver is registered.
     */
    private BroadcastReceiver myReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int index = intent.getIntExtra("pos", -1);
            if (index!=-1)
                viewPager.setCurrentItem(index, true);
        }
    };

    @Override
    public void onBookColumnSuccess(@NonNull BookColumnYewu data) {
        // Every callback ends the refresh state, whatever the outcome.
        smartRefreshLayout.finishRefresh();

        // Clearing first means a repeated success replaces the pages instead of appending
        // duplicates.
        mFragments.clear();
        columnBeanList = data.result;

        SZLibraryRecommand libraryRecommand;
        SZLibraryCommonFragment libraryCommonFragment;
        for (int i = 0; i <columnBeanList.size() ; i++) {
            Bundle bundle = new Bundle();
            bundle.putString("category",columnBeanList.get(i).category);
            // A column whose category is "recommend" becomes an SZLibraryRecommand page, and every
            // other column becomes an SZLibraryCommonFragment. Each page receives its category
            // under "category". For example, columns [recommend, A] give pages
            // [SZLibraryRecommand, SZLibraryCommonFragment].
            if(columnBeanList.get(i).category.equals("recommend")){
                libraryRecommand = FragmentHelper.newFragment(SZLibraryRecommand.class, bundle);
                mFragments.add(libraryRecommand);
            }else{
                libraryCommonFragment = FragmentHelper.newFragment(SZLibraryCommonFragment.class, bundle);
                mFragments.add(libraryCommonFragment);
            }
        }
        // A new adapter is built for each response on the child fragment manager, so the pages
        // belong to this fragment rather than the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip is attached after the adapter is set, so it reads the new page count and
        // titles.
        tabLayout.setViewPager(viewPager);

        // For example, arguments holding index 3 open the fourth tab once the pages exist.
        if (getArguments()!=null){
            Bundle bundle = requireArguments();
            int pos = bundle.getInt("index",0);
            viewPager.setCurrentItem(pos,true);
        }
    }

    @Override
    public void onBookColumnNodata(@Nullable String errmsg) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onBookColumnFail(@Nullable String errmsg) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManagers.getInstance(getContext()).unregisterReceiver(myReceiver);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mPresenter != null) {
            mPresenter.onDestory();
        }
    }
    private void setClick() {
    }
    /**
     * Count and items come from mFragments and titles from columnBeanList. Both are filled in the
     * same success handler, so their indices line up.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return columnBeanList.get(position).name;
        }
    }
}
