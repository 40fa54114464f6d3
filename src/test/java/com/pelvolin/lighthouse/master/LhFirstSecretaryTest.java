/*
 * Opens the NATIVE dysj app through a home banner and checks that DYSJMainActivity lists the
 * stored work news for its first site.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.master.amodule.dysj.DYSJMainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhFirstSecretaryTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The first secretary app (dysj) lists the stored work news of its first site, newest first. */
    @Test
    public void theFirstSecretaryAppListsTheWorkNews() {
        DYSJMainActivity dysj = LhMainRun.openBanner(
                LhMainRun.appBanner("第一书记", "NATIVE", "dysj", ""), DYSJMainActivity.class);
        // Waiting for the first headline means the adapter already has its data when it is read
        // below.
        LhMainRun.shown(dysj, "驻村第一书记走访困难群众");
        List<String> titles = new ArrayList<>();
        for (NewsBean n : LhMainRun.adapter(dysj, NewsListSiteAdapter.class).getDatas()) titles.add(n.title);
        // Comparing the exact list checks newest-first order and that only these two stored items
        // appear.
        assertEquals(Arrays.asList("驻村第一书记走访困难群众", "第一书记带领村民发展特色产业"), titles);
    }
}
