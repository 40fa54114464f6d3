/*
 * Hosts RegisterFragment in container_framelayout. It adds the fragment only when none with its
 * class-name tag exists, so a recreated activity whose fragment manager has restored it gets no
 * second copy.
 */
package com.pelvivel.applogin;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.libbase.base.SlbBaseActivity;

public class RegisterActivity extends SlbBaseActivity {

    @Override
    protected void setup(Bundle state) {
        super.setup(state);
        if (getSupportFragmentManager().findFragmentByTag(RegisterFragment.class.getName()) == null) {
            Fragment mFragment = RegisterFragment.getInstance(new Bundle());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_framelayout, mFragment, RegisterFragment.class.getName())
                    .show(mFragment).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }
}
