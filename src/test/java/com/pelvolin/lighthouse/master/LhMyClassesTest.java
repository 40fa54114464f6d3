package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.dywlxy.http.HttpUrlDywlxy;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.wsbj.activity.WSBJMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class LhMyClassesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /**
     * "My online classes" (wsbj) asks for sign-in; the stored member is party member and cadre, so both college tabs show and the first opens the class page.
     * The banner's title is one no home tile shows (the home page's own 网上班级 tile opens another screen and, found first, took the tap).
     */
    @Test
    public void aMemberAndCadreSeesBothColleges() {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("我的网上班级横幅", "NATIVE", "wsbj", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        WSBJMainActivity classes = MyRun.started(login, WSBJMainActivity.class);
        LhMainRun.shown(classes, "干部网络学院");
        LhMainRun.shown(classes, "党员网络学院");
        WebView page = AppRun.waitFor("the class page", () -> LhMainRun.webView(classes.getWindow().getDecorView()));
        assertEquals(HttpUrlDywlxy.MY_CLASS_H5_URL, AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }

    /** The class page asks through the bridge for the token; a page of another site that the web view goes on to gets none. */
    @Test
    public void onlyTheClassPagesSiteGetsTheToken() throws Exception {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("我的网上班级横幅", "NATIVE", "wsbj", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        WSBJMainActivity classes = MyRun.started(login, WSBJMainActivity.class);
        WebView page = AppRun.waitFor("the class page", () -> LhMainRun.webView(classes.getWindow().getDecorView()));
        String url = AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
        String token = AppRun.waitFor("the stored token", () -> android.text.TextUtils.isEmpty(UserMgr.getSSOAccessTokenFromeFile()) ? null : UserMgr.getSSOAccessTokenFromeFile());
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        String answer = askForTheToken(page, "cb-1");
        assertTrue(answer, answer.contains(token));
        page.loadUrl("https://news.example.org/page.html");
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://news.example.org/page.html");
        answer = askForTheToken(page, "cb-2");
        assertFalse(answer, answer.contains(token));
    }

    private static String askForTheToken(WebView page, String callbackId) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("ZWebViewJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"getToken\",\"callbackId\":\"" + callbackId + "\"}");
        return AppRun.waitFor("the answer", () -> {
            String js = shadowOf(page).getLastEvaluatedJavascript();
            return js != null && js.contains(callbackId) ? js : null;
        });
    }
}
