/*
 * Container fragment that places each child fragment listed by DtListenFragmentFactory into its
 * container view, tagged by class name. Pull-to-refresh sends a "refresh" message to four named
 * children by looking them up by those class-name tags. loadSuccess lets the refresh header
 * finish.
 */
package com.pelvivel.appindexdt.dtlisten;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appindexdt.R;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class DtListenFragment extends SlbBaseLazyFragmentNew {
    private SmartRefreshLayout refreshLayout;

    public static DtListenFragment newInstance() {
        DtListenFragment fragment = new DtListenFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dt_listen;
    }

    @Override
    protected void setup(View view, Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // The children are added before the refresh wiring, so that refresh has tagged fragments
        // to look up.
        setupFragments();
        findView(view);
    }

    private void findView(View view) {
        refreshLayout = view.findViewById(R.id.smarkLayout);
        // Sends refresh once directly, and autoRefresh then shows the header and runs the
        // listener, which sends it again.
        refresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void refresh() {
        // The tags are class names, matching the tags that setupFragments gives each child.
        callFragment("refresh", DtListenWSFragment1.class.getName(),
                DtListenAudioFragment.class.getName(),//灯塔有声
                DtListenVideoFragment.class.getName(),
                DtListenVideoFragment1.class.getName());
    }

    public void loadSuccess() {
        refreshLayout.finishRefresh();
    }

    /**
     * Empty tags are skipped, and a tag with no fragment, or whose fragment is not an
     * SlbBaseLazyFragmentNew, is ignored.
     */
    public void callFragment(Object object, String... tags) {
        FragmentManager fragmentManager = getChildFragmentManager();
        for (String tag : tags) {
            if (!TextUtils.isEmpty(tag)) {
                Fragment fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment instanceof SlbBaseLazyFragmentNew) {
                    SlbBaseLazyFragmentNew baseFragment = (SlbBaseLazyFragmentNew) fragment;
                    baseFragment.call(object);
                }
            }
        }
    }

    private void setupFragments() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The factory maps each container view id (the key) to the fragment class to put there.
        SparseArrayCompat<Class<? extends SlbBaseFragment>> fragments = DtListenFragmentFactory.get();
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            SlbBaseFragment fragment = FragmentHelper.newFragment(fragments.valueAt(i), bundle);
            // The key is the container id and the class name is the tag, so two entries of the
            // same class would share one tag.
            ft.replace(fragments.keyAt(i), fragment, fragment.getClass().getName());
        }
        // commitAllowingStateLoss commits even after state has been saved, at the cost of the
        // change not being restored.
        ft.commitAllowingStateLoss();
    }
}
