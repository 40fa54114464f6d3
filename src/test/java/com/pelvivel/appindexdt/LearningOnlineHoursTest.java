/*
 * Signs in through the personal centre, opens the learning tab's activity directly, and taps its
 * header icon to reach the study centre. Hours come from idxThreeStudyHours records stored for a
 * fixed idcardHash. The first test goes from the centre to the online page, then the offline group
 * page (including its year picker, switched to last year), then the training page and the centre's
 * two links. The second test checks only the centre's own online figure. Both stored objects are
 * fields so that the cleanup can remove them after the app closes.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.personcenter.LearningCenterActivitys1;
import com.pelvivel.appindexdt.personcenter.PersonHourDetailAct;
import com.pelvivel.appindexdt.personcenter.learning.LearningCentralizedActivitys;
import com.pelvivel.appindexdt.personcenter.learning.LearningTrainingCentralizedActivitys;
import com.pelvivel.appindexdt.personcenter.learning.LearningOnlineActivitys;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appstudycenter.MyCertificatesTest;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** The learning tab's study-centre icon → the online-study page shows the signed-in member's stored online hours of the year. */
@RunWith(RobolectricTestRunner.class)
public class LearningOnlineHoursTest {
    /**
     * Filled by each test with this year's hours for DYWLXY.
     */
    private final JsonObject hours = new JsonObject();
    /**
     * Filled and stored only partway through the first test. The second test leaves it empty.
     */
    private final JsonObject lastYearHours = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.list("idxThreeStudyHours").remove(hours);
        AppRun.server().store.list("idxThreeStudyHours").remove(lastYearHours);
    }

    @Test
    public void theOnlinePageShowsThisYearsStoredOnlineHours() {
        hours.addProperty("idcardHash", "hash-u-1001");
        hours.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        hours.addProperty("sourceCode", "DYWLXY");
        // Online and offline focus hours are both 2.5. The test expects the online page to show
        // 2.50 and a share of 50%.
        hours.addProperty("onlineStudyHour", 2.5);
        hours.addProperty("offlineFocusStudyHour", 2.5);
        AppRun.server().store.add("idxThreeStudyHours", hours);
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        // The tab's own header icon (its pages, laid out before it, have icons of that id too).
        android.view.ViewGroup header = (android.view.ViewGroup) AppRun.<android.view.View>waitFor("the tab strip", () -> tab.findViewById(R.id.tl_712)).getParent();
        // Only the direct children of the tab strip's parent are checked, so an icon with the same
        // id inside a page below it is never tapped.
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i).getId() == R.id.iv_icon) MyRun.tap(header.getChildAt(i));
        }
        Activity centre = MyRun.started(tab, LearningCenterActivitys1.class);
        // 学习中心's bar shows the year, and so does 线上学习's under its title.
        String thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // The centre's bar shows the current year as its right-hand text.
        assertEquals(thisYear, AppRun.onScreen(((FSNavBar) centre.findViewById(R.id.nav_bar)).getRightTextView()).getText().toString());
        MyRun.tapText(centre.getWindow().getDecorView(), "线上学习");
        Activity online = MyRun.started(centre, LearningOnlineActivitys.class);
        FSNavBar onlineBar = online.findViewById(R.id.nav_bar);
        assertEquals("线上学习", AppRun.onScreen(onlineBar.getTitleTextView()).getText().toString());
        assertEquals(thisYear, AppRun.onScreen(onlineBar.getRightTextView()).getText().toString());
        TextView sum = online.findViewById(R.id.xsxx_class_hournum);
        AppRun.waitFor("2.50", () -> "2.50".contentEquals(sum.getText()) ? true : null);
        assertEquals("50%", ((TextView) online.findViewById(R.id.xsxx_percentage)).getText().toString());
        // 线下集体学习: its hours lie under the bar, not over it.
        MyRun.tapText(centre.getWindow().getDecorView(), "线下集体学习");
        // Nothing stored this year counts toward this page, so its sum should read 0.00.
        Activity group = MyRun.started(centre, LearningCentralizedActivitys.class);
        TextView groupSum = group.findViewById(R.id.xxjzxx_class_hournum);
        AppRun.waitFor("0.00", () -> "0.00".contentEquals(groupSum.getText()) ? true : null);
        android.view.View bar = group.findViewById(R.id.nav_bar);
        int[] barAt = new int[2], sumAt = new int[2];
        bar.getLocationInWindow(barAt);
        AppRun.onScreen(groupSum).getLocationInWindow(sumAt);
        // Compares window positions: the top of the sum must be at or below the bottom of the bar.
        assertTrue("the hours lie under the bar", sumAt[1] >= barAt[1] + bar.getHeight());
        // Its bar shows the title and the year; the year tapped opens the years, and last year picked shows last year's hours.
        FSNavBar groupBar = (FSNavBar) bar;
        assertEquals("线下集体学习", AppRun.onScreen(groupBar.getTitleTextView()).getText().toString());
        String lastYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
        assertEquals(thisYear, AppRun.onScreen(groupBar.getRightTextView()).getText().toString());
        // Last year's record is stored only after this year's 0.00 has shown, so it can't affect
        // the earlier checks. Its 3 big-class hours should appear as 3.00 once last year is
        // picked.
        lastYearHours.addProperty("idcardHash", "hash-u-1001");
        lastYearHours.addProperty("year", lastYear);
        lastYearHours.addProperty("sourceCode", "DYWLXY");
        lastYearHours.addProperty("offlineBigClassHour", 3);
        AppRun.server().store.add("idxThreeStudyHours", lastYearHours);
        // Tapping the year shown in the bar opens the year picker.
        MyRun.tapText(group.getWindow().getDecorView(), thisYear);
        // The years show over a background, each year a cell of its own, 确定 48dp high.
        View ok = AppRun.waitFor("the years", () -> group.getWindow().getDecorView().findViewById(R.id.tv_ok));
        assertTrue(((View) ok.getParent()).getBackground() != null);
        // 48 dp converted to pixels: at density 1 that is 48 px, at density 2 it is 96 px.
        assertTrue(AppRun.onScreen(ok).getHeight() >= Math.round(48 * ok.getResources().getDisplayMetrics().density));
        ViewGroup years = ((View) ok.getParent()).findViewById(R.id.recyclerView);
        for (int i = 0; i < years.getChildCount(); i++) AppRun.onScreen(years.getChildAt(i).findViewById(R.id.tv_title), 48);
        MyRun.tapText(group.getWindow().getDecorView(), lastYear);
        RecyclerView cells = (RecyclerView) years;
        // Waits until last year's cell exists and is selected. The helper is called again each
        // time rather than keeping its result.
        TextView chosen = AppRun.waitFor("the chosen year", () -> MyCertificatesTest.cell(cells, lastYear) != null && MyCertificatesTest.cell(cells, lastYear).isSelected() ? MyCertificatesTest.cell(cells, lastYear) : null);
        // The selected year's text colour must differ from the unselected current year's colour.
        assertNotEquals(MyCertificatesTest.cell(cells, thisYear).getCurrentTextColor(), AppRun.onScreen(chosen).getCurrentTextColor());
        MyRun.tapText(group.getWindow().getDecorView(), "确定");
        AppRun.waitFor("3.00", () -> "3.00".contentEquals(groupSum.getText()) ? true : null);
        // After 确定, the bar's right-hand text moves to the picked year as well.
        assertEquals(lastYear, groupBar.getRightTextView().getText().toString());
        // 线下集中培训's bar shows its title and the year too.
        MyRun.tapText(centre.getWindow().getDecorView(), "线下集中培训");
        FSNavBar trainingBar = MyRun.started(centre, LearningTrainingCentralizedActivitys.class).findViewById(R.id.nav_bar);
        assertEquals("线下集中培训", AppRun.onScreen(trainingBar.getTitleTextView()).getText().toString());
        assertEquals(thisYear, AppRun.onScreen(trainingBar.getRightTextView()).getText().toString());
        // The centre's links carry their words: 学时明细 opens the hour details, 处罚声明 the statement's page.
        MyRun.tapText(centre.getWindow().getDecorView(), "学时明细");
        MyRun.started(centre, PersonHourDetailAct.class);
        MyRun.tapText(centre.getWindow().getDecorView(), "处罚声明");
        // The statement page opens in the web activity, and its "url" extra names the statement's
        // HTML file.
        assertEquals("https://resource.example/resource-base/uploads/file/处罚声明.html",
                MyRun.started(centre, H5WebAct.class).getIntent().getStringExtra("url"));
    }

    /** The study centre's own online-hours figure shows the year's stored online hours, whichever of its two replies comes first. */
    @Test
    public void theCentreShowsThisYearsOnlineHours() {
        hours.addProperty("idcardHash", "hash-u-1001");
        hours.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        hours.addProperty("sourceCode", "DYWLXY");
        // Only online hours are stored here, so the centre's figure depends on this one value:
        // 2.5, shown as 2.50.
        hours.addProperty("onlineStudyHour", 2.5);
        AppRun.server().store.add("idxThreeStudyHours", hours);
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        android.view.ViewGroup header = (android.view.ViewGroup) AppRun.<android.view.View>waitFor("the tab strip", () -> tab.findViewById(R.id.tl_712)).getParent();
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i).getId() == R.id.iv_icon) MyRun.tap(header.getChildAt(i));
        }
        Activity centre = MyRun.started(tab, LearningCenterActivitys1.class);
        // The wait accepts the figure only once it reads 2.50, whichever of its replies arrives
        // last.
        TextView online = centre.findViewById(R.id.tv_fcourse_num);
        AppRun.waitFor("2.50", () -> "2.50".contentEquals(online.getText()) ? true : null);
    }
}
