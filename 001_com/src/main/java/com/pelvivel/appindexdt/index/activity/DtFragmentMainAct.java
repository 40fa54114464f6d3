/*
 * Hosts a DtFragment3 screen inside the shared container layout. On a first launch, setup puts a
 * new DtFragment3, built from an empty Bundle, into R.id.container_framelayout, tagged with its
 * class name.
 */
package com.pelvivel.appindexdt.index.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.three.DtFragment3;

public class DtFragmentMainAct extends SlbBase {

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // On recreation the saved state is non-null, and Android restores the DtFragment3 added
        // earlier, so returning here avoids putting a second one into the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().m();
        DtFragment3 fragmentMain = DtFragment3.getInstance(new Bundle());
        fragmentTransaction.c(R.id.container_framelayout, fragmentMain, DtFragment3.class.getName()).B(fragmentMain).j();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }
}
