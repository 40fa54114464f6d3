/*
 * Shows PersonCenterFragment on a screen of its own: the base class inflates
 * activity_gztfragmentshouye, then setup adds the fragment into that layout's
 * container_framelayout.
 */
package com.pelvivel.appindexdt.index.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.PersonCenterFragment;
import com.pelvivel.appindexdt.R;

/**
 * 个人中心: the personal centre (PersonCenterFragment) on a screen of its own.
 */
public class PersonCenterAct extends SlbBase {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        Fragment mFragment;
        // The fragment is tagged with its class name, so findFragmentByTag can find it later.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_framelayout, mFragment = PersonCenterFragment.getInstance(new Bundle()), PersonCenterFragment.class.getName())
                .show(mFragment).commit();
    }
}
