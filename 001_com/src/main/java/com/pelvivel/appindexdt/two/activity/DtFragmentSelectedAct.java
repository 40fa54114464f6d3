/*
 * Activity that hosts one SelectedFragment, obtained through its Kotlin Companion getInstance with
 * an empty Bundle, in the container_framelayout of the activity_gztfragmentshouye layout.
 */
package com.pelvivel.appindexdt.two.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.two.education.SelectedFragment;

public class DtFragmentSelectedAct extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // brings back the earlier one.
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getSupportFragmentManager().m();
        int frameLayoutId = R.id.container_framelayout;
        Bundle tempBundle = new Bundle();
        SelectedFragment uFragment = SelectedFragment.Companion.getInstance(tempBundle);
        transaction.c(frameLayoutId, uFragment, SelectedFragment.class.getName()).B(uFragment).j();
    }
}
