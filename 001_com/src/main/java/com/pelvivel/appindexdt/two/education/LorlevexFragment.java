/*
 * Fills the containers of this fragment's layout with child fragments described by a shared tab
 * config. setup calls setupFragments, which walks each index of the config, creates that index's
 * fragment class with an empty Bundle and places it in that index's container. All of these
 * changes go into one transaction that is committed once at the end.
 */
package com.pelvivel.appindexdt.two.education;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.three.LorlevexIndexActFragment;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.FragmentHelper;

import tabs.FragmentTabConfig;

public class LorlevexFragment extends SlbBaseLazyFragmentNew {


    private void setupFragments() {
        // The activity's fragment manager is used, so the new fragments belong to the host
        // activity; requireActivity throws if this fragment is detached.
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        FragmentTabConfig config = LorlevexIndexActFragment.Companion.get();
        int fragmentSize = config.size();
        for (int i = 0; i < fragmentSize; i++) {
            Class<? extends SlbBaseFragment> clz = (Class<? extends SlbBaseFragment>) config.getFragmentClass(i);
            Bundle args = new Bundle();
            SlbBaseFragment f = (SlbBaseFragment) FragmentHelper.newFragment(clz, args);
            // replace empties each container before adding, and the class name becomes the tag for
            // later lookup.
            tr.replace(config.getContainerId(i), f, f.getClass().getName());
        }
        // State loss is accepted, so the commit does not throw if the activity has already saved
        // its state.
        tr.commitAllowingStateLoss();
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        setupFragments();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_two_lorlevex;
    }
}
