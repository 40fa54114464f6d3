/*
 * Opens the 马列经典 hot-books list and taps 资本论, then checks that the next screen is the listening
 * web activity. Its intent must carry the book's id "3202" and, as its url, the listening H5
 * address that FsHttpUrls gives.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appcommon.web.activity.ListeningWebActivity;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A book of the library's list opens the H5 reader for that book's id. */
@RunWith(RobolectricTestRunner.class)
public class LibraryReaderTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aBookOpensTheReaderForItsId() {
        Activity list = HotBooksRun.hotBooks("马列经典");
        HotBooksRun.shown(list, "资本论");
        HomeRun.tap(list, "资本论");
        Activity reader = AppRun.next(list, ListeningWebActivity.class);
        assertTrue(reader.toString(), reader instanceof ListeningWebActivity);
        // The id travels as a string extra, so it is compared as "3202" and not as a number.
        assertEquals("3202", reader.getIntent().getStringExtra("id"));
        assertEquals(FsHttpUrls.INSTANCE.getDt_Lisenter_H5(), reader.getIntent().getStringExtra("url"));
    }
}
