package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJWebActivity;
import com.pelvolin.lighthouse.common.util.FileUtils;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LhZipAppTest {

    /**
     * Entry added to the store's "zipH5Apps" list by the second test; it stays null in the first,
     * so the teardown removes only what was added.
     */
    private JsonObject free;

    @After
    public void closeTheApp() {
        AppRun.close();
        // Removes that same entry so later tests see the list as it was.
        if (free != null) AppRun.server().store.list("zipH5Apps").remove(free);
    }

    /** An offline H5 app of the apps tab is downloaded as a zip, unpacked under its id and opened from there. */
    @Test
    public void theZipAppIsUnpackedAndItsPageOpened() throws Exception {
        Activity main = appsTab();
        tap(main, "掌上党校");
        // The zsdx entry needs a login, so a login screen starts before the web screen.
        SlbLoginNewActivity login = MyRun.started(main, SlbLoginNewActivity.class);
        LhRun.signIn(login);
        BJWebActivity web = MyRun.started(login, BJWebActivity.class);
        // The app's id names its unpack folder, so the zsdx zip is expected under H5_FILE plus
        // "zip-zsdx".
        File page = new File(FileUtils.H5_FILE + "zip-zsdx", "index.html");
        assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("<h1>掌上党校</h1>"));
        assertTrue(new File(page.getParentFile(), "css/app.css").exists());
        // Polled until the web screen's view tree holds a WebView, then its last loaded URL is
        // compared with the unpacked index.html.
        WebView view = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        assertEquals("file://" + page.getPath(), AppRun.waitFor("the loaded page", () -> shadowOf(view).getLastLoadedUrl()));
    }

    /** An offline H5 app that asks for no login is downloaded and opened at once. */
    @Test
    public void aZipAppWithoutLoginOpensAtOnce() {
        // Deep copy, so changing id, name, needLogin and zipPath leaves the stored zsdx entry
        // untouched.
        free = AppRun.server().store.find("zipH5Apps", "id", "zip-zsdx").deepCopy();
        free.addProperty("id", "zip-lhm3-free");
        free.addProperty("name", "学习手册");
        // With needLogin 0, tapping the app goes straight from main to BJWebActivity, with no
        // login screen between.
        free.addProperty("needLogin", 0);
        free.addProperty("zipPath", "/h5zip/lhm3-free-1.0.zip");
        AppRun.server().store.add("zipH5Apps", free);
        Activity main = appsTab();
        tap(main, "学习手册");
        BJWebActivity web = MyRun.started(main, BJWebActivity.class);
        assertEquals("file://" + new File(FileUtils.H5_FILE + "zip-lhm3-free", "index.html").getPath(), web.getIntent().getStringExtra("url"));
    }

    /** From the app's start to the apps tab of the older app's main screen (its manifest entry), storage allowed. */
    private static Activity appsTab() {
        // Accepting the privacy screen starts the next screen, which is waited for and then built.
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        // MainActivity is then built from an explicit class-name intent, since its apps tab is the
        // one under test.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        Activity main = AppRun.build(MainActivity.class, intent);
        tap(main, "应用");
        // The user allows storage when asked.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return main;
    }

    /** Lays the screen out (its lists' rows show only then) and taps the view with the text. */
    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View view = AppRun.waitFor(text, () -> {
            // Each attempt measures and lays out at exactly 1080x1920, so rows that arrive after
            // an earlier attempt get sized and become findable.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return LhMainRun.find(root, text);
        });
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // The tap goes to the found view or, failing that, to the nearest ancestor with a click
        // listener; if none has one, the walk ends at the topmost View parent.
        MyRun.tap(view);
    }
}
