package com.galdarix.cellarette.baselibrary;

import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galdarix.cellarette.baselibrary.coordinatorlayout.CoordinatorLayoutAct6;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoordinatorDemoTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The base library's pull-to-refresh demo (opened by its manifest entry) opens and shows its refresh area. */
    @Test
    public void theRefreshDemoShowsItsRefreshArea() {
        CoordinatorLayoutAct6 demo = LhComRun.byManifest(CoordinatorLayoutAct6.class, new Intent());
        AppRun.onScreen((SwipeRefreshLayout) demo.findViewById(R.id.refresh));
    }
}
