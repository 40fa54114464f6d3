package com.pelvivel.appindexdt;

import android.app.Activity;

import com.pelvivel.appindexdt.two.activity.DtFragmentDywlxyAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 42: the policy library page (its host started by its manifest entry) lists the stored regulations. */
@RunWith(RobolectricTestRunner.class)
public class ZcfgkLibraryTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theStoredRegulationsAreListed() {
        Activity library = ScrRun.byManifest(DtFragmentDywlxyAct.class);
        HomeRun.shown(library, "省委关于加强基层党组织建设的意见");
    }
}
