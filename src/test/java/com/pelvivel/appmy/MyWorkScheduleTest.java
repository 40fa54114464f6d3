/*
 * Stores a meeting for user u-1001 today in the server's store, opens 我的日程 from the personal
 * centre, and waits for the meeting's row in MyScheduleActivity's list. One test opens the row's
 * details and checks the title and the 1小时30分钟 duration. It then taps 进入会议 and expects a
 * join-meeting intent carrying the meeting's id. The other test runs at xhdpi and checks that the
 * list's fixed height grows with its item count. todaysMeeting runs before the personal centre
 * opens, so the meeting is stored when the schedule loads.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appezhibu.schedule.MyScheduleActivity;
import com.pelvivel.appezhibu.schedule.MyScheduleDetailsActivity;
import com.pelvolin.qhdj.AppRun;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Personal centre → 我的日程: today's meeting of the user shows under the calendar and opens its details; 进入会议 joins it. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkScheduleTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void todaysMeetingShowsAndOpensItsDetails() {
        todaysMeeting();

        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.tv_my_rc));
        Activity schedule = MyRun.started(main, MyScheduleActivity.class);
        RecyclerView list = schedule.findViewById(com.pelvivel.ezhibu.R.id.recyclerView);
        // The supplier returns the list once its texts include the meeting's description, and null
        // until then.
        AppRun.waitFor("today's meeting", () -> AppRun.texts(list).contains("今日组织生活会") ? list : null);
        assertTrue(AppRun.texts(schedule.getWindow().getDecorView()).contains("我的日程"));

        // Each meeting this class stores is alike, so whichever one sits at position 0 carries the
        // same title and id.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = MyRun.started(schedule, MyScheduleDetailsActivity.class);
        TextView title = details.findViewById(com.pelvivel.ezhibu.R.id.tv_details_title);
        // The title is filled in after the details load, so this waits for non-empty text.
        AppRun.waitFor("the details", () -> title.getText().length() > 0);
        assertEquals("今日组织生活会", title.getText().toString());
        // 09:00 to 10:30 is 90 minutes, shown as 1小时30分钟.
        assertEquals("1小时30分钟", ((TextView) details.findViewById(com.pelvivel.ezhibu.R.id.tv_details_cha)).getText().toString());
        // The meeting is on: 进入会议 asks the meeting app to join it.
        MyRun.tapText(details.getWindow().getDecorView(), "进入会议");
        Intent join = AppRun.started(details, "com.mideto.ulink.action.JOIN_MEETING");
        assertEquals("com.mideto.ulink.action.JOIN_MEETING", join.getAction());
        // confId must carry the stored meeting's id, m-today.
        assertEquals("m-today", join.getStringExtra("confId"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void eachMeetingTakesOneRowOnADenseScreen() {
        todaysMeeting();
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.tv_my_rc));
        Activity schedule = MyRun.started(main, MyScheduleActivity.class);
        RecyclerView list = schedule.findViewById(com.pelvivel.ezhibu.R.id.recyclerView);
        AppRun.waitFor("today's meeting", () -> AppRun.texts(list).contains("今日组织生活会") ? list : null);
        // The layout gives the list one row's height, 80dp: 160 pixels at xhdpi. (The stand-in
        // runs once for all tests, so an earlier case's meeting may be listed too.)
        assertEquals(160 * list.getAdapter().getItemCount(), list.getLayoutParams().height);
    }

    /** The user's meeting today, 09:00 to 10:30. */
    private static void todaysMeeting() {
        // Builds the meeting in the store's JSON form: userIds lists u-1001, and start and end
        // times join today's Joda LocalDate, printed as yyyy-MM-dd, with fixed clock times.
        JsonObject meeting = new JsonObject();
        meeting.addProperty("id", "m-today");
        JsonArray users = new JsonArray();
        users.add("u-1001");
        meeting.add("userIds", users);
        meeting.addProperty("description", "今日组织生活会");
        meeting.addProperty("startTime", new LocalDate() + " 09:00:00");
        meeting.addProperty("endTime", new LocalDate() + " 10:30:00");
        meeting.addProperty("status", "1");
        meeting.addProperty("type", "1");
        // The meeting is added and never removed, so each call adds one more entry to
        // myWorkMeetings.
        AppRun.server().store.add("myWorkMeetings", meeting);
    }
}
