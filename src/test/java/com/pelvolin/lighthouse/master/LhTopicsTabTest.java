/*
 * Starts the main shell, taps the 推荐 tab and checks that two topic titles show in its fragment;
 * closing the app after each test keeps state from carrying over.
 */
package com.pelvolin.lighthouse.master;

import android.view.View;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhTopicsTabTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The recommend tab lists the stand-in's special topics. */
    @Test
    public void theRecommendTabListsTheTopics() {
        MainActivity main = LhShellRun.shell();
        LhShellRun.tap(main, main.findViewById(R.id.view_tabview), "推荐");
        // The 推荐 tab is taken to be the fragment at position 1, and the titles are searched only
        // within that fragment's view.
        View topics = main.getFragByPosition(1).getView();
        LhShellRun.shown(main, topics, "学习贯彻党的创新理论");
        LhShellRun.shown(main, topics, "基层治理创新案例");
    }
}
