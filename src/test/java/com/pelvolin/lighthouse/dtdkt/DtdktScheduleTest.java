/*
 * Edits stored course 2602101 to point at a 180 s video, then goes from the classroom home to the
 * schedule, picks the February month and the lesson, and delivers the resulting intent to the
 * running home screen as a new intent. It then checks that the lesson plays in the shared "pip"
 * player, that a play is stored and counted, and that the first progress report after 95 simulated
 * seconds leaves the lesson unfinished. The three store lists the test changes are deep-copied
 * first and written back by closeTheApp.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassScheduleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassScheduleByMonthActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassSheduleListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class DtdktScheduleTest {
    /**
     * These stay null if the test fails before copying, and closeTheApp restores only the lists
     * that were saved.
     */
    private JsonArray courses;
    private JsonArray study;
    private JsonArray plays;

    @After
    public void closeTheApp() {
        LhEduRun.close();
        if (courses != null) put("lhDtdktCourses", courses);
        if (study != null) put("lhDtdktStudy", study);
        if (plays != null) put("corefDktPlays", plays);
    }

    /**
     * The class schedule lists the months that have published courses, newest first; a
     * month's lesson opens in the running classroom and plays, its play is stored and counted and
     * its first progress report (at 90 s of a 3-minute lesson) leaves it unfinished.
     */
    @Test
    public void theScheduleListsThePublishedMonthsAndAMonthsLessonPlays() throws Exception {
        // deepCopy keeps the snapshots apart from the lesson object edited below, which is the
        // stored object itself.
        courses = AppRun.server().store.list("lhDtdktCourses").deepCopy();
        study = AppRun.server().store.list("lhDtdktStudy").deepCopy();
        plays = AppRun.server().store.list("corefDktPlays").deepCopy();
        JsonObject lesson = AppRun.server().store.find("lhDtdktCourses", "id", "2602101");
        String url = "http://127.0.0.1/dkt/video/2602101.mp4";
        lesson.addProperty("sdPath", url);
        // 3 minutes, matching the 180000 ms that the media shadow reports for this url.
        lesson.addProperty("courseDuration", 3);
        // Robolectric's MediaPlayer can only prepare a data source that has registered media info:
        // here a duration of 180000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));

        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.tap(home, "课程表");
        DtdktClassScheduleActivity schedule = LhEduRun.started(home, DtdktClassScheduleActivity.class);
        DtdktClassSheduleListAdapter adapter = LhEduRun.adapter(schedule, DtdktClassSheduleListAdapter.class);
        // The adapter's data is copied, so later changes to it cannot alter the compared list.
        List<String> months = AppRun.waitFor("the months", () -> adapter.getDatas().isEmpty() ? null : new ArrayList<>(adapter.getDatas()));
        assertEquals(List.of("202603", "202602"), months);

        // Month rows read year, month and 课程 with two spaces before 课程; this one is 202602.
        LhEduRun.tap(schedule, "2026年02月  课程");
        DtdktClassScheduleByMonthActivity month = LhEduRun.started(schedule, DtdktClassScheduleByMonthActivity.class);
        LhEduRun.tap(month, "新春话党史");
        // Only the intent is taken, because the classroom is already running under the schedule.
        Intent chosen = LhEduRun.startedOf(month, DtdktVideoPlayActivity.class.getName());
        // The classroom's manifest entry brings the running screen (which holds the shared player)
        // back with the schedule's intent, as Android does for a singleTask activity.
        ActivityInfo entry = home.getPackageManager().getActivityInfo(new ComponentName(home, DtdktVideoPlayActivity.class), PackageManager.GET_META_DATA);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, entry.launchMode);
        // Delivers the intent to the existing home screen instead of building a second classroom.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, chosen);

        LhEduRun.shown(home, "新春话党史");
        // "pip" is the key under which VideoViewManager holds the player the classroom uses.
        AppRun.waitFor("the lesson playing", () -> VideoViewManager.instance().get("pip").isPlaying());
        AppRun.onScreen(home.findViewById(R.id.player_container));
        JsonObject play = AppRun.waitFor("the stored play", () -> AppRun.server().store.find("corefDktPlays", "courseId", "2602101"));
        assertEquals("hash-u-1001", play.get("userId").getAsString());
        // The stored lesson object itself is read, so the count raised by the stored play shows
        // without a new lookup.
        assertEquals(981, lesson.get("playCount").getAsInt());

        // Moves the main looper 95 s on, past the 90 s report; studyTimes is checked against 85
        // and up to allow for timing, and 90 s of a 180 s lesson still leaves studyStatus at 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(95));
        JsonObject record = AppRun.waitFor("the stored progress", () -> AppRun.server().store.find("lhDtdktStudy", "courseId", "2602101"));
        assertTrue(record.toString(), record.get("studyTimes").getAsLong() >= 85 && record.get("studyStatus").getAsInt() == 1);
    }

    /**
     * The list object the server holds is emptied and refilled, not replaced, so the server keeps
     * reading the same array.
     */
    private static void put(String key, JsonArray saved) {
        JsonArray list = AppRun.server().store.list(key);
        while (list.size() > 0) list.remove(0);
        list.addAll(saved);
    }
}
