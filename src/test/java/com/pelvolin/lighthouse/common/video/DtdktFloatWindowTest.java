/*
 * Checks learning-time reports of the big classroom's player. Before each test, both server lists
 * are deep-copied into the fields, and the two courses get local video paths that the shadow media
 * player knows as 30-minute media (1,800,000 ms) ready at once. Main-looper time is then moved on
 * by hand so the page's timers report progress. The teardown stops any floating window, closes the
 * app, withdraws overlay permission and writes the saved lists back into the live store.
 */
package com.pelvolin.lighthouse.common.video;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.basevideoview.utils.PIPManager;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import xyz.doikki.videoplayer.player.VideoViewManager;

@RunWith(RobolectricTestRunner.class)
public class DtdktFloatWindowTest {
    /**
     * Snapshot of the course list taken before the test changes any sdPath. It is null until a
     * test takes it, and the teardown then skips the restore.
     */
    private JsonArray courses;
    private JsonArray study;

    /**
     * The floating window is stopped before the app closes so that no player outlives the test.
     * Overlay permission is reset because only the first test grants it.
     */
    @After
    public void closeTheApp() {
        PIPManager.getInstance().stopFloatWindow();
        LhEduRun.close();
        ShadowSettings.setCanDrawOverlays(false);
        if (courses != null) put("lhDtdktCourses", courses);
        if (study != null) put("lhDtdktStudy", study);
    }

    /** The big classroom's 小窗 floats the playing course out of the closing page; its learning time goes on being stored. */
    @Test
    public void theSmallWindowFloatsTheCourseAndItsLearningTimeIsStored() {
        courses = AppRun.server().store.list("lhDtdktCourses").deepCopy();
        study = AppRun.server().store.list("lhDtdktStudy").deepCopy();
        for (String id : new String[] {"2603101", "2603102"}) {
            String url = "http://127.0.0.1/dkt/video/" + id + ".mp4";
            AppRun.server().store.find("lhDtdktCourses", "id", id).addProperty("sdPath", url);
            // Without media info for the URL, the shadow media player could not prepare the video.
            // The 0 is the preparation delay, so playback can start as soon as the page asks for
            // it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1800000, 0));
        }
        // The floating window needs overlay permission, so it is granted before the page opens.
        ShadowSettings.setCanDrawOverlays(true);
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "牢记初心使命 推进自我革命");
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.start_play);
        // The player registered under "pip" is the one the page plays through, and it carries on
        // into the floating window.
        AppRun.waitFor("the shown course playing", () -> VideoViewManager.instance().get("pip").isPlaying());
        // The page's 小窗 button shows its icon.
        assertNotNull(((ImageView) home.findViewById(R.id.iv_fullscreen)).getDrawable());
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.iv_fullscreen);
        // The floating window must be running while the page itself finishes.
        assertTrue(PIPManager.getInstance().isStartFloatWindow() && home.isFinishing());
        // Ten minutes of main-looper time let the player's timer send its reports after the page
        // has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        JsonObject time = AppRun.waitFor("the stored learning time", () -> AppRun.server().store.find("lhDtdktStudy", "courseId", "2603101"));
        assertTrue(time.toString(), time.get("userId").getAsString().equals("hash-u-1001") && time.get("studyTimes").getAsLong() >= 290);
    }

    /** A course played to its end moves on to the next one, whose learning time is stored from its first report on. */
    @Test
    public void theNextCoursesLearningTimeIsStoredAfterTheFirstEnds() {
        courses = AppRun.server().store.list("lhDtdktCourses").deepCopy();
        study = AppRun.server().store.list("lhDtdktStudy").deepCopy();
        for (String id : new String[] {"2603101", "2603102"}) {
            String url = "http://127.0.0.1/dkt/video/" + id + ".mp4";
            AppRun.server().store.find("lhDtdktCourses", "id", id).addProperty("sdPath", url);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1800000, 0));
        }
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "牢记初心使命 推进自我革命");
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.start_play);
        AppRun.waitFor("the shown course playing", () -> VideoViewManager.instance().get("pip").isPlaying());
        // 11 minutes of time should bring the first report for course 2603101 to at least 590.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        AppRun.waitFor("the first report", () -> studyTimes("2603101") >= 590);
        // 11 plus 20 makes 31 minutes, past the 30-minute media length, so the first course
        // completes. Its stored studyStatus should then be 2 and the next course should be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        AppRun.waitFor("the first course ended", () -> AppRun.server().store.find("lhDtdktStudy", "courseId", "2603101").get("studyStatus").getAsInt() == 2);
        LhEduRun.shown(home, "基层治理中的党建引领");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        AppRun.waitFor("the next course's stored learning time", () -> studyTimes("2603102") > 0);
    }

    /**
     * Gives 0 while no record exists, so the waits above can compare numbers without a null check.
     */
    private static long studyTimes(String courseId) {
        JsonObject time = AppRun.server().store.find("lhDtdktStudy", "courseId", courseId);
        return time == null ? 0 : time.get("studyTimes").getAsLong();
    }

    /**
     * Empties the live list in place and refills it from the saved copy. Anything holding that
     * same list object sees the restored entries, which would not happen if the store were given a
     * new list.
     */
    private static void put(String key, JsonArray saved) {
        JsonArray list = AppRun.server().store.list(key);
        while (list.size() > 0) list.remove(0);
        list.addAll(saved);
    }
}
