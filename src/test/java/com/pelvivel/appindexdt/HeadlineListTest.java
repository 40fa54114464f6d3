/*
 * Opens the headline list from its manifest entry and checks that it shows as many items as the
 * server's "headlines" list holds. It then taps one headline and checks that the detail screen
 * gets the NewsBean with id h1.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appindexdt.three.HeadlineListActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The headlines list (started by its manifest entry) shows the stored headlines; a tap opens the news. */
@RunWith(RobolectricTestRunner.class)
public class HeadlineListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theStoredHeadlinesAreListedAndOneOpens() {
        Activity list = ScrRun.byManifest(HeadlineListActivity.class);
        // Waits for a headline before counting; before that the list may still be empty.
        HomeRun.shown(list, "学习贯彻党的二十大精神专题报告会举行");
        // The shown count must equal the stored count, so every stored headline is listed once.
        assertEquals(AppRun.server().store.list("headlines").size(), ScrRun.listed(list.getWindow().getDecorView()).size());
        HomeRun.tap(list, "学习贯彻党的二十大精神专题报告会举行");
        Intent news = AppRun.started(list, NewsDetailActivity.class.getName());
        // The tapped headline is the one stored with id h1, passed as a parcelable under "data".
        assertEquals("h1", ((NewsBean) news.getParcelableExtra("data")).id);
    }
}
