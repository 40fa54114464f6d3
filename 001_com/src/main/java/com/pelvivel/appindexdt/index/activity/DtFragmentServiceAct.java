/*
 * Hosts the DtFragmentService page in the shared container layout. The fragment is built from an
 * empty Bundle and tagged with its class name.
 */
package com.pelvivel.appindexdt.index.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.index.fragment.DtFragmentService;

public class DtFragmentServiceAct extends SlbBase {

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // No savedInstanceState check precedes this, so a fresh DtFragmentService is created each
        // time setup runs.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().m();
        DtFragmentService fragmentMain = DtFragmentService.getInstance(new Bundle());
        fragmentTransaction.c(R.id.container_framelayout, fragmentMain, DtFragmentService.class.getName()).B(fragmentMain).j();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }
}
