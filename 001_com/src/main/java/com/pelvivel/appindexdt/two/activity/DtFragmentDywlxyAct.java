/*
 * Activity that fills the container_framelayout of the activity_gztfragmentshouye layout with one
 * ZcfgkFragment, created from an empty Bundle.
 */
package com.pelvivel.appindexdt.two.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.ZcfgkFragment;

// 党员网络学院
public class DtFragmentDywlxyAct extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // On recreation from saved state no new fragment is built, since the fragment manager
        // restores the one added earlier and a second copy would stack on it.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().m();
        int frameLayoutId = R.id.container_framelayout;
        Bundle tempBundle = new Bundle();
        ZcfgkFragment uFragment = ZcfgkFragment.getInstance(tempBundle);
        transaction.c(frameLayoutId, uFragment, ZcfgkFragment.class.getName()).B(uFragment).j();
    }
}
