/*
 * Tests of the course detail screen, opened from the college's 课程 tab: the player's layout, likes,
 * ratings, recommendations, the in-class test and its review, a course withdrawn after listing,
 * the prize draw, and stored study progress during playback. The playback test edits two
 * server-store lists. It first saves deep copies of them in the fields, and the @After hook writes
 * those copies back into the same arrays. inSight scrolls a view into sight and waits until it
 * counts as on screen. top gives a view's y in window coordinates, so positions can be compared
 * within the screen. record finds a study record under the store's lock. videoView digs the
 * VideoView out of the window's view tree.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexCoursesAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeVideoCourseTest {

    private JsonArray records, contents;

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        // Writes the saved entries back into the store's own arrays, not new ones, so code still
        // holding those arrays sees the restored data.
        if (records != null) put("lorlevexStudyRecords", records);
        if (contents != null) put("lorlevex2CourseContents", contents);
    }

    /** A video course opens with its likes, and the trainee's like is stored; its in-class test is handed in and marked (one right answer of two). */
    @Test
    public void aVideoCourseIsLiked() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        // The fourth row is the course checked below as c-4.
        CollegeRun.tapItem(college, LorleVexCourseSearchListAdapter.class, 3);
        LorlevexCourseDetailActivity course = MyRun.started(college, LorlevexCourseDetailActivity.class);
        TextView like = course.findViewById(R.id.like);
        // The course starts with one like; the count is checked again after the trainee's tap.
        AppRun.waitFor("the likes", () -> "1点赞".contentEquals(like.getText()));
        // The cover and its ▶ lie over the player; the details below it (title, teacher, hours, date, likes, 收藏, rating, the exam icon) scroll into sight.
        View player = AppRun.onScreen(course.findViewById(R.id.view_player), 100), cover = course.findViewById(R.id.iv_video_cover);
        // The cover must cover the player exactly: same top and same height.
        assertEquals(top(player), top(cover));
        assertEquals(player.getHeight(), cover.getHeight());
        View play = AppRun.onScreen(course.findViewById(R.id.iv_play), 24);
        // The ▶ icon must lie fully inside the player's vertical span, from its top to its top
        // plus its height.
        assertTrue("▶ on the player", top(play) >= top(player) && top(play) + play.getHeight() <= top(player) + player.getHeight());
        // Each detail is first scrolled into sight, because layout still changes as replies
        // arrive, and only then compared with the player's bottom edge.
        for (int id : new int[] {R.id.title, R.id.tv_study_enterprise_value, R.id.tv_stduytime_value, R.id.tv_cratetime_value, R.id.like, R.id.Favorites, R.id.classbar, R.id.exam}) {
            View detail = AppRun.onScreen(inSight(course.findViewById(id)));
            // The failure message names the view by its resource entry name, so a failing detail
            // can be told apart from the others.
            assertTrue(course.getResources().getResourceEntryName(id) + " below the player", top(detail) >= top(player) + player.getHeight());
        }
        // The exam icon (the course has an in-class test) is a tap target of a visible size.
        AppRun.onScreen(course.findViewById(R.id.exam), 48);
        MyRun.tap(like);
        // Locks the store while walking its like list, since entries can be added while the test
        // reads; matches the course c-4 and the trainee's account.
        AppRun.waitFor("the stored like", () -> {
            synchronized (AppRun.server().store) {
                for (com.google.gson.JsonElement e : AppRun.server().store.list("lorlevex2Likes")) {
                    com.google.gson.JsonObject o = e.getAsJsonObject();
                    if ("c-4".equals(o.get("courseId").getAsString()) && "13800000001".equals(o.get("ssoAccount").getAsString())) return o;
                }
            }
            return null;
        });
        // The shown count goes from 1 to 2 once the like is stored.
        AppRun.waitFor("two likes", () -> "2点赞".contentEquals(like.getText()) ? like : null);
        // The trainee's stored rating shows with the course's count and average; the other courses of its category are recommended.
        TextView rating = course.findViewById(R.id.tv_classbar), count = course.findViewById(R.id.tv_evaluate_total), average = course.findViewById(R.id.tv_total_score);
        AppRun.waitFor("the stored rating", () -> "8分".contentEquals(rating.getText()));
        // The two conditions are waited for together because the count and the average are filled
        // at the same time or not at all.
        AppRun.waitFor("the ratings' count and average", () -> "2".contentEquals(count.getText()) && "8.8".contentEquals(average.getText()));
        LorlevexCoursesAdapter recommended = LhRun.adapter(course, LorlevexCoursesAdapter.class);
        // Two courses of the same category are recommended, in the order asserted below.
        AppRun.waitFor("the recommended courses", () -> recommended.getDatas().size() == 2);
        assertEquals(Arrays.asList("基层党组织建设实务", "中国共产党纪律处分条例解读"), CollegeRun.each(recommended.getDatas(), c -> c.name));
        // The course's in-class test of two questions, one answered rightly, is marked against the stored paper and stored.
        MyRun.tap(course.findViewById(R.id.exam));
        LorlevexAnswerActivity answer = MyRun.started(course, LorlevexAnswerActivity.class);
        // Confirms the answer screen's opening dialog; the first question shows only after that.
        CollegeRun.tapInDialog(R.id.tv_yes);
        AppRun.waitFor("the first question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("新时代党的建设以什么为统领")));
        LhRun.tap(answer, "党的政治建设");
        // The answer card opens from the question's number; the second question is chosen on it.
        LhRun.tap(answer, "1/2");
        android.app.Dialog card = AppRun.waitFor("the answer card", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
        });
        // The card's second cell must be on screen at the same size used for the other tap targets
        // before its 2 is tapped.
        AppRun.onScreen(AppRun.waitFor("the card's 2", () -> ((ViewGroup) card.findViewById(R.id.list)).getChildAt(1)), 48);
        MyRun.tapText(card.getWindow().getDecorView(), "2");
        AppRun.waitFor("the second question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("党员应当按期交纳党费")));
        LhRun.tap(answer, "错误");
        NewExamResultsActivity result = CollegeRun.handIn(answer);
        LhRun.shown(result, "总题数: 2   正确: 1   错误: 1");
        LhRun.shown(result, "很遗憾，您未通过随堂测试");
        // One right answer of two is marked as 50, that is 1/2 × 100; the stored result is found
        // by course id c-4.
        JsonObject test = AppRun.waitFor("the stored test", () -> AppRun.server().store.find("lorlevex3CourseResults", "courseId", "c-4"));
        assertEquals(50, test.get("score").getAsInt());
        // Removes the stored result so later tests do not find an earlier test of c-4.
        AppRun.server().store.list("lorlevex3CourseResults").remove(test);
        // 答题解析 shows the answers again, with 退出回看 back to the result.
        LhRun.tap(result, "答题解析");
        // Robolectric does not pass results between activities, so the result screen's result
        // intent is handed to the answer screen by hand.
        shadowOf(answer).receiveResult(result.getIntent(), android.app.Activity.RESULT_OK, shadowOf(result).getResultIntent());
        // The review mode shows 退出回看; the wait takes it only once it is visible, then checks its
        // size.
        AppRun.onScreen(AppRun.waitFor("退出回看", () -> {
            View exit = answer.findViewById(R.id.exitReview);
            return exit != null && exit.isShown() ? exit : null;
        }), 48);
        LhRun.tap(answer, "退出回看");
        // Leaving the review must start the result screen again.
        MyRun.started(answer, NewExamResultsActivity.class);
    }

    /** 点赞 on a course that could not be loaded is passed over: nothing is liked. */
    @Test
    public void aLikeOnACourseThatDidNotLoadIsPassedOver() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        // The second row is course c-2; the row is taken before its id is changed.
        View row = CollegeRun.row(college, LorleVexCourseSearchListAdapter.class, 1);
        JsonObject listed = AppRun.server().store.find("lorlevexCourses", "id", "c-2");
        int likes = AppRun.server().store.list("lorlevex2Likes").size();
        // (the course is withdrawn after the list showed it)
        listed.addProperty("id", "c-2-g2-gone");
        // The finally block restores the id even when an assertion fails, so later tests find c-2
        // again.
        try {
            MyRun.tap(row);
            LorlevexCourseDetailActivity course = MyRun.started(college, LorlevexCourseDetailActivity.class);
            AppRun.waitFor("the refusal", () -> "课程不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
            MyRun.tap(course.findViewById(R.id.like));
            // Runs all queued main-looper work so that any like request caused by the tap has run
            // before the count is compared.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(likes, AppRun.server().store.list("lorlevex2Likes").size());
        } finally {
            listed.addProperty("id", "c-2");
        }
    }

    /** An in-class test handed in with every question answered opens its result with the prize draw. */
    @Test
    public void aFullyAnsweredTestOffersThePrizeDraw() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        CollegeRun.tapItem(college, LorleVexCourseSearchListAdapter.class, 3);
        LorlevexCourseDetailActivity course = MyRun.started(college, LorlevexCourseDetailActivity.class);
        AppRun.waitFor("the course", () -> "新时代党的建设总要求".contentEquals(((TextView) course.findViewById(R.id.title)).getText()));
        // The exam icon lies below the details, so it is scrolled into sight before it is tapped.
        MyRun.tap(AppRun.onScreen(inSight(course.findViewById(R.id.exam)), 48));
        LorlevexAnswerActivity answer = MyRun.started(course, LorlevexAnswerActivity.class);
        CollegeRun.tapInDialog(R.id.tv_yes);
        AppRun.waitFor("the first question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("新时代党的建设以什么为统领")));
        LhRun.tap(answer, "党的政治建设");
        LhRun.tap(answer, "1/2");
        android.app.Dialog card = AppRun.waitFor("the answer card", () -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
        });
        AppRun.onScreen(AppRun.waitFor("the card's 2", () -> ((ViewGroup) card.findViewById(R.id.list)).getChildAt(1)), 48);
        MyRun.tapText(card.getWindow().getDecorView(), "2");
        AppRun.waitFor("the second question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("党员应当按期交纳党费")));
        LhRun.tap(answer, "错误");
        NewExamResultsActivity result = CollegeRun.handIn(answer);
        LhRun.shown(result, "总题数: 2   正确: 1   错误: 1");
        // Waits for the stored test result and removes it, so the store holds no result of c-4 for
        // later tests.
        AppRun.server().store.list("lorlevex3CourseResults").remove(AppRun.waitFor("the stored test", () -> AppRun.server().store.find("lorlevex3CourseResults", "courseId", "c-4")));
        // Checked after hand-in with one of two answers right, the same case that fails the test
        // above.
        assertTrue("the prize draw shows", result.findViewById(R.id.fl_Winning).isShown());
    }

    /** Playing a course not begun stores its record, the watched seconds and, played to its end, the finished course. */
    @Test
    public void aVideoCoursePlayedToItsEndIsFinished() throws Exception {
        String url = "http://127.0.0.1/lorlevex/video/c-2.mp4";
        // Copies are taken before any edit and written back by the @After hook.
        records = AppRun.server().store.list("lorlevexStudyRecords").deepCopy();
        contents = AppRun.server().store.list("lorlevex2CourseContents").deepCopy();
        JsonArray list = AppRun.server().store.list("lorlevexStudyRecords");
        // Walks backwards, so a removal does not shift the indexes still to be visited; every
        // record of c-2 goes, leaving the course not begun.
        for (int i = list.size() - 1; i >= 0; i--) if ("c-2".equals(list.get(i).getAsJsonObject().get("courseId").getAsString())) list.remove(i);
        JsonObject content = AppRun.server().store.find("lorlevex2CourseContents", "courseId", "c-2");
        content.addProperty("resourcePath", url);
        content.addProperty("courseDuration", "30");
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        CollegeRun.tapItem(college, LorleVexCourseSearchListAdapter.class, 1);
        LorlevexCourseDetailActivity course = MyRun.started(college, LorlevexCourseDetailActivity.class);
        AppRun.waitFor("the course", () -> "基层党组织建设实务".contentEquals(((TextView) course.findViewById(R.id.title)).getText()));
        MyRun.tap(AppRun.onScreen(course.findViewById(R.id.iv_play), 24));
        VideoView video = videoView(course.getWindow().getDecorView());
        ShadowVideoView shadow = shadowOf(video);
        // Registers the address with the shadow media player: a duration of 1,800,000 ms and no
        // preparation delay, so prepare() below succeeds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1800000, 0));
        // A separately prepared player is handed to the app's listener, because the shadow
        // VideoView does not prepare one itself.
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(url);
        mp.prepare();
        // The prepared listener is set only once the app has set the video up, so the test waits
        // for it before calling it.
        AppRun.waitFor("the video", () -> shadow.getOnPreparedListener());
        shadow.getOnPreparedListener().onPrepared(mp);
        JsonObject record = AppRun.waitFor("the stored record", () -> record("c-2"));
        // Starting playback stores the record with status 1.
        assertEquals("1", record.get("studyStatus").getAsString());
        // Seeks to 600,000 ms; the watched seconds below must then read 600.
        video.seekTo(600000);
        // Advances the main looper by 10 seconds so that timed progress saves scheduled there can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The record is the store's own object, re-read on each poll, so the wait sees studyTimes
        // as soon as it is stored.
        AppRun.waitFor("the watched seconds", () -> record.has("studyTimes") && record.get("studyTimes").getAsLong() == 600 ? record : null);
        shadow.getOnCompletionListener().onCompletion(mp);
        // Completion turns the status from 1 to 2, the finished course.
        AppRun.waitFor("the finished course", () -> "2".equals(record.get("studyStatus").getAsString()) ? record : null);
    }

    /**
     * Asks the view's parents to scroll its full rectangle on screen, lets the main looper run 50
     * ms, and gives the view once onScreen stops failing; a null result makes the wait try again.
     */
    private static View inSight(View view) {
        // (again until it is on the screen: the page still lays out as its replies come in)
        return AppRun.waitFor("the view in sight", () -> {
            view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                return AppRun.onScreen(view);
            } catch (AssertionError notYet) {
                return null;
            }
        });
    }

    /**
     * Window coordinates; index 1 is the y position, so every view compared here is measured in
     * the same window.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Gives the first study record of the course for the trainee's account, or null, walking the
     * list under the store's lock.
     */
    private static JsonObject record(String courseId) {
        synchronized (AppRun.server().store) { // the stand-in stores records while the test looks
            for (com.google.gson.JsonElement e : AppRun.server().store.list("lorlevexStudyRecords")) {
                JsonObject o = e.getAsJsonObject();
                if (courseId.equals(o.get("courseId").getAsString()) && "13800000001".equals(o.get("ssoAccount").getAsString())) return o;
            }
        }
        return null;
    }

    /**
     * Depth-first, in child order; gives the first VideoView found, or null if the tree has none.
     */
    private static VideoView videoView(View view) {
        if (view instanceof VideoView) return (VideoView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = videoView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Empties the store's array in place and refills it from the saved copy, keeping the same
     * array object in the store.
     */
    private static void put(String key, JsonArray saved) {
        JsonArray list = AppRun.server().store.list(key);
        while (list.size() > 0) list.remove(0);
        list.addAll(saved);
    }
}
