package com.pelvivel.appindexdt;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appindexdt.dtlisten.DtFragmentDjstAct;
import com.pelvivel.appindexdt.dtlisten.DtListenDktFragment1;
import com.pelvivel.appindexdt.dtlisten.DtListenWSFragment1;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 44: the audio-visual section, opened by the action that the 党建视听 tile starts (the stand-in
 * lists no such tile), shows its parts: each is set up before it resumes.
 */
@RunWith(RobolectricTestRunner.class)
public class DtListenTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theSectionOpensWithItsParts() {
        Activity section = ScrRun.byManifest(DtFragmentDjstAct.class, new Intent("com.pelvolin.qhdj.hs.act.slbapp.DtFragmentDjstAct"));
        DtListenWSFragment1 micro = HomeRun.fragment(section, DtListenWSFragment1.class);
        DtListenDktFragment1 lecture = HomeRun.fragment(section, DtListenDktFragment1.class);
        AppRun.waitFor("the parts resumed", () -> micro.isResumed() && lecture.isResumed());
        assertFalse(section.isFinishing());
    }
}
