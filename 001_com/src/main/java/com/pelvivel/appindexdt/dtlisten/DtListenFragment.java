/*
 * Hosts the listening page: setup first adds one child fragment for each entry of
 * DtListenFragmentFactory's table, then wires the pull-to-refresh layout. A pull calls refresh,
 * which sends the string "refresh" to the children through callFragment. Children are found by
 * their class name, which is also the tag they were added under, so the names listed in refresh
 * must match the classes in the factory.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import tabs.FragmentTabConfig;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DtListenFragment extends SlbBaseLazyFragmentNew {
    private SmartRefreshLayout refreshLayout;

    private void findView(View v) {
        refreshLayout = v.findViewById(R.id.smarkLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(@NonNull RefreshLayout rLayout) {
                refresh();
            }
        });
        refreshLayout.e();
    }

    public static DtListenFragment newInstance() {
        DtListenFragment fragment = new DtListenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_listen;
    }

    /**
     * Each table entry pairs a container view id with a fragment class; every child is created
     * with an empty Bundle and tagged with its class name, which callFragment later uses to find
     * it.
     */
    private void setupFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();

        FragmentTabConfig<Class<? extends SlbBaseFragment>> indexFragments =
                DtListenFragmentFactory.get();
        int count = indexFragments.size();

        for (int i = 0; i < count; i++) {
            Bundle args = new Bundle();
            SlbBaseFragment fragment = (SlbBaseFragment) FragmentHelper.newFragment(indexFragments.valueAt(i), args);
            ft.v(indexFragments.keyAt(i), fragment, fragment.getClass().getName());
        }
        ft.k();
    }

    /**
     * Empty names are skipped, and a tag with no fragment, or a fragment that is not an
     * SlbBaseLazyFragmentNew, is ignored without error; each match receives the same result object
     * through call.
     */
    public void callFragment(Object result, String... classNames) {
        FragmentManager fm = getChildFragmentManager();
        for (String className : classNames) {
            if (TextUtils.isEmpty(className)) {
                continue;
            }
            Fragment fragment = fm.findFragmentByTag(className);
            if (fragment instanceof SlbBaseLazyFragmentNew) {
                SlbBaseLazyFragmentNew baseLazyFragment = (SlbBaseLazyFragmentNew) fragment;
                baseLazyFragment.call(result);
            }
        }
    }

    @Override protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        setupFragments();
        findView(v);
    }
    public void loadSuccess() {
        refreshLayout.t();
    }
    /**
     * Names the same six classes the factory registers; a class added to the factory but not here
     * would not receive the refresh message.
     */
    private void refresh() {
        callFragment("refresh",
                DtListenDktFragment1.class.getName(),
        DtListenDywlxynetFragment.class.getName(),
        DtListenWSFragment1.class.getName(),
        DtListenAudioFragment.class.getName(),
        DtListenVideoFragment.class.getName(),
        DtListenVideoFragment1.class.getName());
    }
}
