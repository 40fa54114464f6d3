package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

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

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Job 33: an offline H5 app of the apps tab is downloaded as a zip, unpacked under its id and opened from there. */
    @Test
    public void theZipAppIsUnpackedAndItsPageOpened() throws Exception {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        // The older app's main screen, by its manifest entry, with the zip app in its apps tab.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        Activity main = AppRun.build(MainActivity.class, intent);
        tap(main, "应用");
        // The user allows storage when asked.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(main, "掌上党校");
        SlbLoginNewActivity login = MyRun.started(main, SlbLoginNewActivity.class);
        LhRun.signIn(login);
        BJWebActivity web = MyRun.started(login, BJWebActivity.class);
        File page = new File(FileUtils.H5_FILE + "zip-zsdx", "index.html");
        assertTrue(new String(Files.readAllBytes(page.toPath()), "UTF-8").contains("<h1>掌上党校</h1>"));
        assertTrue(new File(page.getParentFile(), "css/app.css").exists());
        WebView view = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        assertEquals("file://" + page.getPath(), AppRun.waitFor("the loaded page", () -> shadowOf(view).getLastLoadedUrl()));
    }

    /** Lays the screen out (its lists' rows show only then) and taps the view with the text. */
    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View view = AppRun.waitFor(text, () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return LhMainRun.find(root, text);
        });
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        MyRun.tap(view);
    }
}
