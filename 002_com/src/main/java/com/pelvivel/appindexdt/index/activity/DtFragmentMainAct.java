/*
 * Hosts a single DtFragment3 in container_framelayout of the shared activity_gztfragmentshouye
 * layout. The fragment is added with an empty argument bundle and tagged with its class name.
 */
package com.pelvivel.appindexdt.index.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.three.DtFragment3;

/**
 * 单F模式
 */


public class DtFragmentMainAct extends SlbBase {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Fragment mFragment;
        // Adding only on a fresh start avoids stacking a second DtFragment3 on top of the one the
        // fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_framelayout, mFragment = DtFragment3.getInstance(new Bundle()), DtFragment3.class.getName())
                    .show(mFragment).commit();
        }

    }


}
