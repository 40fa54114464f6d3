/*
 * Robolectric tests of the political-birthday greeting. The first puts a blessing for this year in
 * the store, builds the greeting directly, follows its link to the received list and then closes
 * the greeting. The second moves the profile's join date so that the anniversary is today, and
 * starts the app from its launch intent. closeTheApp puts the join date back and removes the
 * seeded blessing, so later tests see the store unchanged.
 */
package com.pelvivel.appzzsr;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appsplash.PrivacyPopActivity;
import com.pelvivel.appzzsr.activity.ZZSRSplashActivity;
import com.pelvivel.appzzsr.activity.ZzsrReceivedListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The political-birthday greeting shows the stored greeting; its link lists the blessings the member received this year. */
@RunWith(RobolectricTestRunner.class)
public class ZzsrGreetingTest {
    /**
     * One object for each test instance: the test adds it and closeTheApp removes it.
     * JsonArray.remove matches by equals, and removes nothing when the second test never added it.
     */
    private final JsonObject received = new JsonObject();

    @After
    public void closeTheApp() {
        // Resets the first profile's join date, which the birthday test changes; this runs after
        // both tests.
        AppRun.server().store.list("corebProfiles").get(0).getAsJsonObject().addProperty("joinPartyDate", "2006-07-01");
        AppRun.server().store.list("corebPbBlessings").remove(received);
        AppRun.close();
    }

    @Test
    public void theGreetingAndThisYearsBlessingsShow() {
        received.addProperty("id", "pb-test-1");
        // The year and creation time are set from today, so the blessing falls in this year's
        // list.
        received.addProperty("particularYear", String.valueOf(LocalDate.now().getYear()));
        received.addProperty("giftName", "鲜花");
        received.addProperty("congratulation", "祝您政治生日快乐");
        received.addProperty("receiverId", "u-1001");
        received.addProperty("giverId", "u-1003");
        received.addProperty("giverName", "王五");
        received.addProperty("createDatetime", LocalDate.now() + " 08:00:00");
        AppRun.server().store.add("corebPbBlessings", received);

        MyRun.personalCentre();
        // The greeting is built straight from an intent instead of going through the start screen.
        Activity greeting = AppRun.build(ZZSRSplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZZSRSplashActivity.class));
        ZzsrRun.shown(greeting, "政治生日快乐", "中共第一党支部");
        MyRun.tapText(greeting.getWindow().getDecorView(), "收到的礼物");
        // The received list must be started by the greeting's tap, not built by the test.
        Activity list = MyRun.started(greeting, ZzsrReceivedListActivity.class);
        ZzsrRun.shown(list, "王五", "祝您政治生日快乐");
        // the greeting's close mark shows and closes it
        ImageView close = greeting.findViewById(R.id.iv_guanbi);
        // A drawable shows the close mark is drawn, and tapping it must finish the greeting.
        assertNotNull("the close mark", close.getDrawable());
        MyRun.tap(close);
        assertTrue(greeting.isFinishing());
    }

    /** A member whose political birthday is today sees the greeting when the app starts. */
    @Test
    public void theStartShowsTheGreetingOnTheMembersPoliticalBirthday() {
        // A join date exactly eight years before today makes today the anniversary.
        AppRun.server().store.list("corebProfiles").get(0).getAsJsonObject().addProperty("joinPartyDate", LocalDate.now().minusYears(8).toString());
        Activity main = MyRun.personalCentre();
        // Starts at the privacy screen with the app's own launch intent; agreeing is expected to
        // lead to the greeting.
        Activity start = AppRun.build(PrivacyPopActivity.class, main.getPackageManager().getLaunchIntentForPackage(main.getPackageName()));
        MyRun.tapText(start.getWindow().getDecorView(), "同意");
        ZzsrRun.shown(MyRun.started(start, ZZSRSplashActivity.class), "政治生日快乐");
    }
}
