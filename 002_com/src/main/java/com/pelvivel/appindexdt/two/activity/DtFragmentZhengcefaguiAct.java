/*
 * Adds the fragment only on first creation; after recreation the fragment manager restores the one
 * it already holds.
 */
package com.pelvivel.appindexdt.two.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.LorlevexHomrTopFragment;

/**
 * Hosts a LorlevexHomrTopFragment as the only content of the shared container layout.
 */
public class DtFragmentZhengcefaguiAct extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // The class name is the tag, so the fragment can be looked up later with
        // findFragmentByTag.
        final Fragment zcfgkFragment = LorlevexHomrTopFragment.getInstance(new Bundle());
        getSupportFragmentManager().beginTransaction().add(R.id.container_framelayout, zcfgkFragment, LorlevexHomrTopFragment.class.getName()).show(zcfgkFragment).commit();
    }
}
