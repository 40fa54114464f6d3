/*
 * Builds the scanned-code result screens directly from an Intent carrying a stored code's id,
 * after first opening the main screen. For a live-room code it checks the room's title, time and
 * prompt. Its confirm button must then start H5WebAct with the room's URL and finish the result
 * screen. For a class code whose stored reply has an empty url and no source data, it checks that
 * the class name and its date range are still shown.
 */
package com.pelvivel.appcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.pelvivel.appcommon.scan.ResultContentDtdktliveActivity;
import com.pelvivel.appcommon.scan.ResultContentDywlxyActivity;
import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Nothing in the app starts the scanned-code screens, so this starts the live-room one by
 * its manifest entry with a stored code: it shows the room and its confirm opens the room's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanResultLiveRoomTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aLiveRoomCodeShowsTheRoomAndOpensItsPage() {
        // The main screen is opened before the result screen is built.
        CoreRun.main();
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ResultContentDtdktliveActivity.class);
        scanned.putExtra("id", "qr-live-1");
        // The "id" extra is the only input; the screen looks the code up itself.
        Activity result = AppRun.build(ResultContentDtdktliveActivity.class, scanned);
        CoreRun.shown(result, "党的二十届三中全会精神宣讲直播");
        // shown waits for the time and returns the screen's texts, which must also hold the 扫码进直播间
        // prompt.
        assertTrue(CoreRun.shown(result, "2026-12-20 09:00").contains("扫码进直播间"));
        // tv_qd is the confirm button. Tapping it both starts the room's page and finishes this
        // screen.
        result.findViewById(com.pelvivel.common.R.id.tv_qd).performClick();
        Activity room = MyRun.started(result, H5WebAct.class);
        // The URL is built from the local server's base URL, so the check holds on whatever port
        // the server uses.
        assertEquals(AppRun.server().baseUrl() + "/live/live-1", room.getIntent().getStringExtra("url"));
        assertTrue(result.isFinishing());
    }

    /** A class code whose reply carries no source data still shows the class. */
    @Test
    public void aClassCodeWithoutSourceDataShowsTheClass() {
        CoreRun.main();
        // The code is added only when the store lacks it, so running the test again adds no
        // duplicate record.
        if (AppRun.server().store.find("qrFixedCodes", "id", "qr-class-94") == null) {
            AppRun.server().store.add("qrFixedCodes", JsonParser.parseString("{\"id\": \"qr-class-94\", \"businessType\": \"class\","
                    + " \"businessSysKey\": \"light\", \"businessId\": \"class-94\", \"url\": \"\", \"attachData\": {\"className\":"
                    + " \"第九十四期网上专题班\", \"startDate\": \"2026-12-01\", \"endDate\": \"2026-12-31\", \"url\": \"\"}}"));
        }
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), ResultContentDywlxyActivity.class);
        scanned.putExtra("id", "qr-class-94");
        Activity result = AppRun.build(ResultContentDywlxyActivity.class, scanned);
        // The two dates from attachData are shown joined by 至, for example 2026-12-01至2026-12-31.
        assertTrue(CoreRun.shown(result, "第九十四期网上专题班").contains("2026-12-01至2026-12-31"));
    }
}
