/*
 * Adds a THIRD-type item to the stored service group 学习服务 and registers a launcher activity for
 * its package in Robolectric's package manager. The test then passes the privacy screen to reach
 * the older shell, opens the 服务 tab and taps the item, expecting an intent for that package's
 * MainActivity. The launcher entry is registered before the tap, and cleanup drops the group's
 * last item, the one the test appended.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhThirdAppTest {
    /**
     * The item's url field holds this package name, and the launcher entry below registers the
     * same package.
     */
    private static final String PACKAGE = "org.example.study";

    @After
    public void closeTheApp() {
        AppRun.close();
        // Removes by position, so the test's item must still be the last one in the group.
        items().remove(items().size() - 1);
    }

    /** A third-party app in the service tab starts that installed app. */
    @Test
    public void aThirdPartyServiceStartsTheInstalledApp() {
        JsonObject app = new JsonObject();
        app.addProperty("id", "lhm3-s-third");
        app.addProperty("name", "学习助手");
        app.addProperty("appType", "THIRD");
        app.addProperty("icon", "");
        app.addProperty("url", PACKAGE);
        app.addProperty("status", "1");
        app.addProperty("serviceType", "1");
        items().add(app);
        Activity privacy = AppRun.launch();
        // A ResolveInfo for an ACTION_MAIN, CATEGORY_LAUNCHER intent restricted to the package
        // makes the package manager report that package as installed with a launcher activity.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = PACKAGE;
        launcher.activityInfo.name = PACKAGE + ".MainActivity";
        shadowOf(privacy.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE), launcher);
        // The main screen's intent has to be started before AppRun.next moves on from the privacy
        // screen.
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        // The service tab of the older app's shell (its manifest entry).
        Activity main = AppRun.build(MainActivity.class, new Intent().setClassName(privacy, MainActivity.class.getName()));
        // 服务 is looked up only within the tab bar; the tap goes to its nearest ancestor with a
        // click listener, or to its list row.
        LhShellRun.tap(main, main.findViewById(R.id.view_tabview), "服务");
        View service = AppRun.waitFor("学习助手", () -> LhMainRun.find(main.getWindow().getDecorView(), "学习助手"));
        while (!service.hasOnClickListeners() && service.getParent() instanceof View) service = (View) service.getParent();
        // The loop above climbs to the nearest ancestor with a click listener, since the label
        // itself need not have one.
        service.performClick();
        Intent started = AppRun.started(main, PACKAGE + ".MainActivity");
        assertEquals(PACKAGE, started.getComponent().getPackageName());
    }

    /** The items of the stored service group "学习服务". */
    private static JsonArray items() {
        // Looks the group up by serviceName on each call, so the test and the cleanup work on the
        // same live array; with no match it fails with an AssertionError.
        for (JsonElement g : AppRun.server().store.list("lhServiceGroups")) {
            if ("学习服务".equals(g.getAsJsonObject().get("serviceName").getAsString())) return g.getAsJsonObject().getAsJsonArray("serviceItems");
        }
        throw new AssertionError("no group 学习服务");
    }
}
