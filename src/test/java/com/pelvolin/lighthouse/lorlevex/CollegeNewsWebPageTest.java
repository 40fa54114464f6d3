/*
 * Gives the stored announcement an-2 a web address before the app runs, then follows the ticker to
 * the announcement list and that announcement's row. It checks the address the web screen's
 * WebView last loaded. The two tests show android=1 added after "?" when the address has no query
 * and after "&" when it has one. The @After step removes the address again, so other tests see
 * an-2 as stored.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnnouncementListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse10.common.activity.NetCommonWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeNewsWebPageTest {
    /**
     * The address put on an-2; the assertions expect it back with the extra parameter.
     */
    private static final String PAGE = "http://127.0.0.1/gbjy/notice/an-2.html";

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        // Without this, the url set by a test would stay on the stored announcement and change
        // later tests.
        notice().remove("url");
    }

    /** An announcement that is a web page (type 1) opens its page in the learning web screen. */
    @Test
    public void aWebAnnouncementOpensItsPage() {
        // Set before the college is opened, so the announcement list's reply already carries the
        // address.
        notice().addProperty("url", PAGE);
        LorlevexMainActivity college = CollegeRun.college();
        // The ticker's button gets its listener once the ticker's news has come.
        LhRun.shown(college, "关于开展年度学时核查的通知");
        MyRun.tap(college.findViewById(R.id.iv_button));
        LorlevexAnnouncementListActivity news = MyRun.started(college, LorlevexAnnouncementListActivity.class);
        CollegeRun.tapRow(news, "网络学院冬季专题班开班通知");
        NetCommonWebActivity page = MyRun.started(news, NetCommonWebActivity.class);
        LhRun.shown(page, "干教资讯");
        WebView web = page.findViewById(R.id.webView);
        // getLastLoadedUrl gives null until the page is loaded, so waitFor polls for it; the
        // loaded address is PAGE followed by "?android=1".
        assertEquals(PAGE + "?android=1", AppRun.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl()));
    }

    /** A web announcement whose address already has a query keeps it and gets android=1 as one more parameter. */
    @Test
    public void aWebAnnouncementWithAQueryKeepsIt() {
        // The stored address gains "&android=1" after its own query, giving PAGE +
        // "?from=notice&android=1".
        notice().addProperty("url", PAGE + "?from=notice");
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.shown(college, "关于开展年度学时核查的通知");
        MyRun.tap(college.findViewById(R.id.iv_button));
        LorlevexAnnouncementListActivity news = MyRun.started(college, LorlevexAnnouncementListActivity.class);
        CollegeRun.tapRow(news, "网络学院冬季专题班开班通知");
        NetCommonWebActivity page = MyRun.started(news, NetCommonWebActivity.class);
        WebView web = page.findViewById(R.id.webView);
        assertEquals(PAGE + "?from=notice&android=1", AppRun.waitFor("the page", () -> shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Both tests edit the object this returns in place and expect the server's announcement reply
     * to reflect the change.
     */
    private static JsonObject notice() {
        return AppRun.server().store.find("lorlevexAnnouncements", "id", "an-2");
    }
}
