package com.pelvolin.lighthouse.pelrirex;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.HelpNewsListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.situation.SituationListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.study.StudyDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.study.StudyListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.situation.SituationDetailActivity;
import com.pelvolin.qhdj.AppRun;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DigestListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The exchanges' "more" link lists the teams' published situation exchanges. */
    @Test
    public void theExchangeListShowsThePublishedExchanges() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_information_exchange_more));
        SituationListActivity list = MyRun.started(home, SituationListActivity.class);
        ModuleRun.shown(list, "历城区工作队开展冬季送温暖活动");
        ModuleRun.shown(list, "章丘区工作队推进特色产业项目");
        ModuleRun.tap(list, "历城区工作队开展冬季送温暖活动");
        SituationDetailActivity detail = MyRun.started(list, SituationDetailActivity.class);
        assertTrue(ModuleRun.shown(detail, "2026-12-05 10:00:00").contains("历城区工作队开展冬季送温暖活动"));
    }

    /** The help news' "more" link lists the stored province help news; its level 市, tapped in its group, lists the city's news only. */
    @Test
    public void theHelpNewsListShowsTheNews() {
        for (String[] news : new String[][] {{"city", "济南市驻村帮扶工作推进会召开"}, {"county", "历城区工作队走访脱贫户"}}) {
            ModuleRun.store("pelrirexHelpNews", com.pelvolin.standin.StandInServer.GSON.fromJson("{\"id\":\"ph-" + news[0] + "\",\"type\":\"1\",\"type_dict\":\"产业帮扶\","
                    + "\"areaType\":\"" + news[0] + "\",\"title\":\"" + news[1] + "\",\"releaseTime\":\"2026-12-03 09:00:00\",\"del\":false,\"top\":0}", com.google.gson.JsonObject.class));
        }
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_help_dynamic_more));
        HelpNewsListActivity list = MyRun.started(home, HelpNewsListActivity.class);
        ModuleRun.shown(list, "全省驻村帮扶产业项目观摩会召开");
        // The search icon is an icon's size (24dp, as the policies' one).
        AppRun.onScreen(list.findViewById(R.id.iv_search), 24);
        // The levels lie in their group with their words: 市 tapped is the group's checked level.
        android.widget.RadioGroup levels = list.findViewById(R.id.tab_help);
        android.view.View city = AppRun.onScreen(levels.findViewById(R.id.btn_help_city));
        assertTrue("市".contentEquals(((android.widget.TextView) city).getText()));
        ModuleRun.click(city);
        assertTrue(levels.getCheckedRadioButtonId() == R.id.btn_help_city);
        List<String> cityNews = ModuleRun.shown(list, "济南市驻村帮扶工作推进会召开");
        assertFalse(cityNews.toString(), cityNews.contains("全省驻村帮扶产业项目观摩会召开") || cityNews.contains("历城区工作队走访脱贫户"));
    }

    /** The study garden's "more" link lists the province items of the tab shown on the home; one opens with its attachment. */
    @Test
    public void theStudyListShowsTheProvinceItems() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_study_more));
        StudyListActivity list = MyRun.started(home, StudyListActivity.class);
        List<String> texts = ModuleRun.shown(list, "乡村振兴政策专题学习");
        assertFalse(texts.toString(), texts.contains("基层治理经验交流"));
        // An item opens its detail with its stored attachment.
        ModuleRun.tap(list, "乡村振兴政策专题学习");
        StudyDetailActivity detail = MyRun.started(list, StudyDetailActivity.class);
        ModuleRun.shown(detail, "乡村振兴政策专题学习");
        LhComRun.laidOut(detail, "乡村振兴促进法.pdf");
    }

    /** The study garden's 市级 lists the city items; the home pulled down from its top lists the province items again, under a checked 省级. */
    @Test
    public void aPulledHomeShowsTheProvinceStudiesUnderTheirTab() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.shown(home, "乡村振兴政策专题学习");
        ModuleRun.click(AppRun.scrolledTo(home.findViewById(R.id.btn_study_city)));
        ModuleRun.shown(home, "基层治理经验交流");
        // A finger drawn down from the page's top, then lifted past the pull distance.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = AppRun.onScreen(home.findViewById(R.id.zswipe_refresh));
        android.view.View page = (android.view.View) home.findViewById(R.id.gridlayout).getParent().getParent();
        page.scrollTo(0, 0);
        int[] at = new int[2];
        pull.getLocationInWindow(at);
        float x = at[0] + pull.getWidth() / 2f, y = at[1] + 50;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.View window = home.getWindow().getDecorView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x, y + 50 * i, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 210, android.view.MotionEvent.ACTION_UP, x, y + 1000, 0));
        AppRun.waitFor("the spinner", pull::isRefreshing);
        // The spinner's move ends at a drawn frame, which tells the page to load (robolectric/robolectric#5375): the test ends it as the frame does.
        try {
            android.view.View spinner = pull.getChildAt(pull.getChildAt(0) == page ? 1 : 0);
            java.lang.reflect.Method end = spinner.getClass().getMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppRun.waitFor("the province items", () -> AppRun.texts(home.getWindow().getDecorView()).contains("乡村振兴政策专题学习") ? true : null);
        assertTrue("省级 checked", ((android.widget.RadioButton) home.findViewById(R.id.btn_study_province)).isChecked());
    }
}
