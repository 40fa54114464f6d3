package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The learning tab (started by its host's manifest entry) builds its tabs from the
 * stored navigation; its first page, 教育精选, shows the stored open books and open classes.
 */
@RunWith(RobolectricTestRunner.class)
public class LearningTabTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theTabsAndTheSelectedEducationComeFromTheStandIn() {
        Activity tab = ScrRun.byManifest(DtFragmentPropagandaAct.class);
        List<String> texts = HomeRun.shown(tab, "开卷有益：红岩");
        assertTrue(texts.toString(), texts.contains("推荐") && texts.contains("基层党务干部公开班"));
        // The tab's page lies on screen as wide as the window.
        View whole = AppRun.onScreen(HomeRun.fragment(tab, com.pelvivel.appindexdt.two.DtFragment2.class).requireView());
        assertEquals(tab.getWindow().getDecorView().getWidth(), whole.getWidth());
        // The lecturers', red halls' and education positions' lists show their stored rows; 最新 switches the positions.
        for (String row : new String[]{"王教授", "红色展馆：革命纪念馆", "党员教育示范基地"}) HomeRun.shown(tab, row);
        HomeRun.tap(tab, "最新");
        HomeRun.shown(tab, "新建党性教育馆");
        // The page's blocks stand one under another: none lies over another.
        View page = HomeRun.fragment(tab, EducationSelectedFragment.class).requireView();
        int bottom = 0;
        for (int id : new int[]{R.id.fl_one, R.id.fl_three, R.id.fl_four, R.id.fl_five, R.id.fl_six, R.id.fl_seven, R.id.fl_eight, R.id.fl_nine}) {
            View block = page.findViewById(id);
            assertTrue(block.getTop() + " < " + bottom, block.getTop() >= bottom);
            bottom = block.getBottom();
        }
        assertTrue(bottom > 0);
    }

    /** With a city picked, the tab's navigation is asked for that city. */
    @Test
    public void theNavigationIsAskedForThePickedCity() throws Exception {
        String top = "/gwapi/workbench/api/workbench/navigationtop";
        Method registered = StandInServer.class.getDeclaredMethod("registered", String.class);
        registered.setAccessible(true);
        StandInServer.Handler original = (StandInServer.Handler) registered.invoke(AppRun.server(), top);
        List<String> asked = new CopyOnWriteArrayList<>();
        AppRun.server().route(top, req -> {
            if ("regional".equals(req.param("code"))) {
                asked.add(req.param("city"));
            }
            return original.handle(req);
        });
        try {
            HomeRun.main();
            DwCity city = new DwCity();
            city.setName("青岛市");
            MmkvUtils.getInstance().set_common_json2("city", city);
            asked.clear();
            Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
            HomeRun.shown(tab, "开卷有益：红岩");
            assertTrue(asked.toString(), asked.contains("青岛市"));
        } finally {
            AppRun.server().route(top, original);
        }
    }
}
