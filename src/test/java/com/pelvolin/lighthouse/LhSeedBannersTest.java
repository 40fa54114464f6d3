/*
 * Checks that every module entry in the home carousel's seed data opens its module screen from the
 * app's start, and that some modules' bottom bars use labels of at least 11sp. open() copies the
 * stored "banners" into seed, then trims the list to the one matching entry. It then launches
 * through the privacy screen, taps the title and builds the screen the tap starts, signing in
 * first when the login screen comes up. closeTheApp puts the copied list back, so each later test
 * sees the full carousel again. tab() finds a bar label by walking the view tree.
 */
package com.pelvolin.lighthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZTabView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home carousel of the seed alone (the stand-in's "banners", /index/v1/app/carousel) holds a native
 * entry for each module its tap code opens; each opens its module from the app's start, and the
 * modules' bottom bars show readable labels.
 */
@RunWith(RobolectricTestRunner.class)
public class LhSeedBannersTest {
    /**
     * Copy of the carousel taken by open() before trimming; it stays null when a test never
     * reached open(), and then there is nothing to put back.
     */
    private JsonArray seed;

    @After
    public void closeTheApp() {
        AppRun.close();
        // The app is closed first, so nothing reads the list while it is being refilled.
        if (seed == null) return;
        // The stored list is edited in place rather than replaced, so whatever holds that array
        // sees the restored entries.
        JsonArray banners = AppRun.server().store.list("banners");
        while (banners.size() > 0) banners.remove(0);
        banners.addAll(seed);
    }

    @Test
    public void theCollegeOpensFromTheSeedsCarousel() {
        labelsReadable(open("干部网络学院", LorlevexMainActivity.class), "班级", "专栏", "课程", "个人");
    }

    @Test
    public void cadreStudyOpensFromTheSeedsCarousel() {
        labelsReadable(open("干部网络学习", GBXXMainActivity.class), "首页", "网上班级", "统一考试", "参学档案");
    }

    @Test
    public void theWorkTeamOpensFromTheSeedsCarousel() {
        // These two modules are only checked for opening; their bottom bars are not checked for
        // label size.
        assertNotNull(open("驻村工作队", AppointMainActivity.class));
    }

    @Test
    public void partyEducationOpensFromTheSeedsCarousel() {
        labelsReadable(open("灯塔党员教育", DYJYMainActivity.class), "首页", "网上班级", "统一考试", "参学档案");
    }

    @Test
    public void theBigClassroomOpensFromTheSeedsCarousel() {
        assertNotNull(open("灯塔大课堂", DtdktVideoPlayActivity.class));
    }

    @Test
    public void theLibraryOpensFromTheSeedsCarousel() {
        labelsReadable(open("灯塔数字图书馆", ReaderMain2Activity.class), "阅读排行", "灯塔图书", "书架");
    }

    /**
     * From the app's start, taps the seed's carousel entry of that title (shown alone: the carousel
     * turns by itself) and gives the module screen it opens, signing in where asked.
     */
    private <T extends Activity> T open(String title, Class<T> screen) {
        JsonArray banners = AppRun.server().store.list("banners");
        // The copy is deep, so emptying the live list below leaves the copy intact; the entry is
        // taken from the copy and added back as the only banner.
        seed = banners.deepCopy();
        JsonObject entry = null;
        for (JsonElement b : seed) {
            // No break, so if two entries share the title, the last one wins.
            if (title.equals(b.getAsJsonObject().get("title").getAsString())) entry = b.getAsJsonObject();
        }
        assertNotNull("the seed's carousel entry " + title, entry);
        assertEquals("5", entry.get("operation").getAsString());
        assertEquals("NATIVE", entry.getAsJsonObject("appInfo").get("appType").getAsString());
        while (banners.size() > 0) banners.remove(0);
        banners.add(entry);
        // Drains activity intents left over from earlier steps or tests, so the lookups below see
        // only what this tap starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Activity main = null;
        // Up to three launches: the first two failures close the app and retry, the third rethrows
        // the failure.
        for (int attempt = 1; main == null; attempt++) {
            try {
                Activity privacy = AppRun.launch();
                privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
                main = MyRun.started(privacy, IndexAct.class);
                LhRun.tap(main, title);
            } catch (AssertionError notShown) {
                // As in LhEduRun: after other tests the home page sometimes comes up without its banner.
                if (attempt == 3) throw notShown;
                main = null;
                AppRun.close();
            }
        }
        Intent first = LhEduRun.startedOf(main, screen.getName(), SlbLoginNewActivity.class.getName());
        // When the tap led to the login screen, that screen is built and signed in, and the
        // module's own intent is looked up afterwards.
        if (SlbLoginNewActivity.class.getName().equals(first.getComponent().getClassName())) {
            LhRun.signIn(AppRun.build(SlbLoginNewActivity.class, first));
            first = LhEduRun.startedOf(main, screen.getName());
        }
        return AppRun.build(screen, first);
    }

    /** The bottom bar's labels are on screen at 11sp or more (textsize_small). */
    private static void labelsReadable(Activity module, String... labels) {
        // scaledDensity turns sp into pixels; at 2.0, 11sp is 22px, so a 20px label fails and
        // reports "10.0sp".
        float sp = module.getResources().getDisplayMetrics().scaledDensity;
        for (String label : labels) {
            TextView tab = AppRun.onScreen(AppRun.waitFor("the tab " + label, () -> tab(module.getWindow().getDecorView(), label)));
            assertTrue(label + " is " + tab.getTextSize() / sp + "sp", tab.getTextSize() >= 11 * sp);
        }
    }

    private static TextView tab(View view, String label) {
        // Only ZTabView tabs match, so the same text elsewhere on screen, such as a page title, is
        // not taken for a bar label.
        if (view instanceof ZTabView.ZTab && label.contentEquals(((TextView) view).getText())) return (TextView) view;
        // The loop condition tests for ViewGroup, so a plain view ends the walk without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = tab(((ViewGroup) view).getChildAt(i), label);
            if (found != null) return found;
        }
        return null;
    }
}
