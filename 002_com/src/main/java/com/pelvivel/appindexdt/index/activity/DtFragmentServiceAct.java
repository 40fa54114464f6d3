/*
 * Hosts a single DtFragmentService in container_framelayout of the shared
 * activity_gztfragmentshouye layout. The fragment is added with an empty argument bundle and
 * tagged with its class name.
 */
package com.pelvivel.appindexdt.index.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.index.fragment.DtFragmentService;

/**
 * 单F模式
 */


public class DtFragmentServiceAct extends SlbBase {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Fragment mFragment;
        // The fragment is assigned inside add, so the same instance can be passed to show in one
        // commit.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_framelayout, mFragment = DtFragmentService.getInstance(new Bundle()), DtFragmentService.class.getName())
                .show(mFragment).commit();

    }


}
