/*
 * Robolectric tests of the browsing history. The first replaces the home banners with a single
 * video banner, plays it, and expects its title in HistoryActivity. The second writes two
 * NewsHistory rows straight into the local database, on the first of two consecutive months, moves
 * the calendar back two months, and checks which day tiles labelled 1 are marked. Stored banners
 * and database rows are restored or deleted after each test.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.entity.NewsHistory;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhMineHistoryTest {
    /**
     * Copy of the store's banners, set only by the first test; the teardown refills the live list
     * from it.
     */
    private JsonArray banners;

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        // Null means the banners were never replaced, so there is nothing to restore.
        if (banners == null) return;
        JsonArray stored = AppRun.server().store.list("banners");
        while (stored.size() > 0) stored.remove(0);
        stored.addAll(banners);
    }

    /** A video watched today (from a home banner) is in today's browsing history. */
    @Test
    public void aWatchedVideoIsInTodaysHistory() {
        JsonArray stored = AppRun.server().store.list("banners");
        banners = stored.deepCopy();
        while (stored.size() > 0) stored.remove(0);
        JsonObject banner = new JsonObject();
        banner.addProperty("id", "lv-1");
        banner.addProperty("title", "党章学习视频");
        banner.addProperty("img_url", "");
        banner.addProperty("link_url", "");
        banner.addProperty("channel_id", "1000965");
        banner.addProperty("media_type", "1");
        banner.addProperty("operation", "0");
        stored.add(banner);
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        // The screen started after the privacy screen is the home screen that shows the banner.
        Activity index = AppRun.next(privacy);
        MineRun.tap(index, "党章学习视频");
        VideoPlayActivity player = MineRun.started(VideoPlayActivity.class, index);
        MineRun.shown(player, "讲习所第一讲：党章学习");
        Activity main = MineRun.mine();
        MineRun.tap(main, "浏览历史");
        HistoryActivity history = MineRun.started(HistoryActivity.class, main);
        MineRun.shown(history, "讲习所第一讲：党章学习");
    }

    /** The history's calendar marks a day read on the first of its month, not one read on the first of the next month. */
    @Test
    public void theCalendarMarksTheDaysReadInItsMonth() {
        Activity main = MineRun.mine();
        // Example: on 15 May, setting day 1 and going back two months gives 1 March for inMonth,
        // and one more month gives 1 April for nextMonth.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.DAY_OF_MONTH, 1);
        day.add(Calendar.MONTH, -2);
        NewsHistory inMonth = read("h100-in", CalendarUtil.format(day.getTime(), "yyyy-MM-dd"));
        day.add(Calendar.MONTH, 1);
        NewsHistory nextMonth = read("h100-next", CalendarUtil.format(day.getTime(), "yyyy-MM-dd"));
        try {
            MineRun.tap(main, "浏览历史");
            HistoryActivity history = MineRun.started(HistoryActivity.class, main);
            // Two months back, so that today (the selected day) is not in the shown grid.
            MineRun.tap(history, "‹");
            MineRun.tap(history, "‹");
            List<Boolean> marked = new ArrayList<>();
            firstDaysMarked(history.findViewById(R.id.material_calendarView), marked);
            // The two-months-back grid shows March: its own day 1 is marked, while the trailing
            // day 1 of April is not, even though it was read.
            assertEquals("the first of the month, then the first of the next month", List.of(true, false), marked);
        } finally {
            // Deleted even if the test fails, so the rows don't mark days in later runs.
            DaoManager.getDaoHelper().deleteObject(inMonth);
            DaoManager.getDaoHelper().deleteObject(nextMonth);
        }
    }

    /**
     * Inserts or replaces a history row whose title is its id, read on readTime (yyyy-MM-dd); the
     * caller deletes the returned row.
     */
    private static NewsHistory read(String id, String readTime) {
        NewsHistory h = new NewsHistory();
        h.setId(id);
        h.setTitle(id);
        h.setRead_time(readTime);
        DaoManager.getDaoHelper().insertOrReplaceObject(h);
        return h;
    }

    /** Whether each day tile numbered 1 in the calendar is marked, in the grid's order. */
    private static void firstDaysMarked(View view, List<Boolean> marked) {
        // A tile reading "1" counts as marked only when its background is a ColorDrawable of
        // #FFE0E0.
        if (view instanceof TextView && "1".contentEquals(((TextView) view).getText())) {
            marked.add(view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getColor() == Color.parseColor("#FFE0E0"));
        } else if (view instanceof ViewGroup) {
            // Depth-first over the children in index order, so the list keeps the grid's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) firstDaysMarked(((ViewGroup) view).getChildAt(i), marked);
        }
    }
}
