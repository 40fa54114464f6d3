package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonObject;
import com.pelvivel.appcommon.web.activity.H5WebAct2;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.OnLineVideoActivity;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

/**
 * A web page the app opens asks the app, through the JS bridge, to open another page
 * (AppActions.openUrlPage: the in-app web screen) and that page asks for the signed-in user's
 * data (AppActions.getUserInfoJson); a page hands the app a short video, which the player opens.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageActionsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aPageOpensAPageThatReadsTheUser() throws Exception {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "支部信息", TextView.class));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        MyRun.tap(tile);
        Activity h5 = MyRun.started(main, H5WebAct2.class);
        WebView page = AppRun.waitFor("the web view", () -> find(h5.getWindow().getDecorView(), null, WebView.class));
        // the page signals a message, the app fetches the queue, the page hands it over
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"startcsjcdjmore\"}]");

        Activity web = MyRun.started(h5, CommonYewuWebActivity.class);
        WebView next = AppRun.waitFor("the page's web view", () -> find(web.getWindow().getDecorView(), null, WebView.class));
        assertEquals(app.api.ApiUrls.csjcdjMoreUrl, AppRun.waitFor("the page", () -> shadowOf(next).getLastLoadedUrl()));
        shadowOf(next).getWebViewClient().onPageFinished(next, app.api.ApiUrls.csjcdjMoreUrl);
        Object bridge = shadowOf(next).getJavascriptInterface("ZWebViewJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"getUserInfo\",\"callbackId\":\"cb-1\"}");
        String answer = AppRun.waitFor("the answer", () -> {
            String js = shadowOf(next).getLastEvaluatedJavascript();
            return js != null && js.contains("cb-1") ? js : null;
        });
        assertTrue(answer, answer.contains("u-1001") && answer.contains("张三"));

        // The first page hands the app a stored short video (as a favourite): the short-video player opens on it.
        JsonObject favourite = new JsonObject();
        favourite.addProperty("commonField", AppRun.server().store.list("lhm3SmallVideos").get(0).toString());
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", "SmallVideoJump");
        message.addProperty("data", favourite.toString());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[" + message + "]");
        OnLineVideoActivity player = MyRun.started(h5, OnLineVideoActivity.class);
        assertEquals("村里的新变化", ((SmallVideoListReply.DatalistBean) player.getIntent().getExtras().getParcelableArrayList("Data").get(0)).name);
    }

    /** The page the app opens asks for the signed-in user; a page of another site that it goes on to gets none. */
    @Test
    public void onlyTheOpenedSiteGetsTheUser() {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "支部信息", TextView.class));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        MyRun.tap(tile);
        Activity h5 = MyRun.started(main, H5WebAct2.class);
        WebView page = AppRun.waitFor("the web view", () -> find(h5.getWindow().getDecorView(), null, WebView.class));
        String url = AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        String answer = askForTheUser(page, url, "cb-1");
        assertTrue(answer, answer.contains("张三"));
        answer = askForTheUser(page, "https://news.example.org/page.html", "cb-2");
        assertTrue(answer, answer.contains("cb-2") && !answer.contains("张三"));
    }

    /**
     * The page shown at pageUrl asks for the signed-in user; gives the answer that comes back.
     * Robolectric's web view reports its last load, the bridge's own scripts too, as its address,
     * so the page is loaded again between the app's fetch of the queue and the page's question.
     */
    private static String askForTheUser(WebView page, String pageUrl, String callbackId) {
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        page.loadUrl(pageUrl);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"getUserInfo\",\"callbackId\":\"" + callbackId + "\"}]");
        return AppRun.waitFor("the answer", () -> {
            String js = shadowOf(page).getLastLoadedUrl();
            return js.contains(callbackId) ? js : null;
        });
    }

    @Test
    public void aPageOpenedWithoutAnAddressClosesCleanly() {
        MyRun.personalCentre();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonYewuWebActivity.class)
                .putExtra("keyTitle", "支部信息").putExtra("keyUrl", "");
        // A screen that finishes in onCreate goes straight to onDestroy.
        ActivityController<CommonYewuWebActivity> web = Robolectric.buildActivity(CommonYewuWebActivity.class, intent).create();
        assertTrue(web.get().isFinishing());
        web.destroy();
        assertTrue(web.get().isDestroyed());
    }

    /** A page asks for the location while the location terms stand unaccepted: it hears 定位失败. */
    @Test
    public void aPageHearsWhenTheLocationCannotStart() throws Exception {
        MyRun.personalCentre();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), false);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonYewuWebActivity.class)
                    .putExtra("keyTitle", "支部信息").putExtra("keyUrl", app.api.ApiUrls.csjcdjMoreUrl);
            CommonYewuWebActivity web = AppRun.build(CommonYewuWebActivity.class, intent);
            WebView page = AppRun.waitFor("the web view", () -> find(web.getWindow().getDecorView(), null, WebView.class));
            shadowOf(page).getWebViewClient().onPageFinished(page, app.api.ApiUrls.csjcdjMoreUrl);
            Object bridge = shadowOf(page).getJavascriptInterface("ZWebViewJsBridge");
            Method send = bridge.getClass().getMethod("send", String.class);
            send.setAccessible(true);
            send.invoke(bridge, "{\"handlerName\":\"startLocation\",\"callbackId\":\"cb-1\"}");
            String answer = AppRun.waitFor("the answer", () -> {
                String js = shadowOf(page).getLastEvaluatedJavascript();
                return js != null && js.contains("cb-1") ? js : null;
            });
            assertTrue(answer, answer.contains("定位失败"));
        } finally {
            AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        }
    }

    /** The first view of the type (showing the text, when one is given) under v. */
    private static <T extends View> T find(View v, String text, Class<T> type) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), text, type);
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
