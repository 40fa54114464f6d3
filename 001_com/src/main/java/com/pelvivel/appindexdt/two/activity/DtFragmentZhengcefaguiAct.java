/*
 * Activity that shows one LorlevexHomrTopFragment from an empty Bundle in the
 * container_framelayout of activity_gztfragmentshouye, the same layout, fragment and tag as the
 * 干部网络学院 activity.
 */
package com.pelvivel.appindexdt.two.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appindexdt.R;
import com.pelvivel.appindexdt.fragments.LorlevexHomrTopFragment;

// 政策法规
public class DtFragmentZhengcefaguiAct extends SlbBase {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gztfragmentshouye;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Skipped when restoring from saved state so the restored fragment is not joined by a
        // duplicate in the container.
        if (savedInstanceState != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().m();
        int frameLayoutId = R.id.container_framelayout;
        Bundle tempBundle = new Bundle();
        LorlevexHomrTopFragment uFragment = LorlevexHomrTopFragment.getInstance(tempBundle);
        transaction.c(frameLayoutId, uFragment, LorlevexHomrTopFragment.class.getName()).B(uFragment).j();
    }
}
