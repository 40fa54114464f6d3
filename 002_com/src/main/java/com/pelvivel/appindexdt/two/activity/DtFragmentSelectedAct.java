/*
 * Uses the shared container layout and adds a single SelectedFragment, created through its Kotlin
 * companion, only on first creation.
 */
package com.pelvivel.appindexdt.two.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.two.education.SelectedFragment;

public class DtFragmentSelectedAct extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // On recreation the fragment manager restores the fragment added before, so adding it
        // again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        final Fragment zcfgkFragment = SelectedFragment.Companion.getInstance(new Bundle());
        getSupportFragmentManager().beginTransaction().add(R.id.container_framelayout, zcfgkFragment, SelectedFragment.class.getName()).show(zcfgkFragment).commit();
    }
}
