/*
 * Opens the member-education module's archives tab, checks the year's totals, then opens the
 * finished and in-progress course lists. It removes the in-progress course through its row icon.
 * ongoing finds the user's in-progress record for course 5102, and closeTheApp adds that record
 * back when it is gone, so the store is the same for later tests.
 */
package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYArchivesResourcesActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyArchivesTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
        // The record is added only when it is absent, so a test that failed before removing it
        // leaves no duplicate.
        if (ongoing() == null) AppRun.server().store.list("lhEduStudyRecords").add(JsonParser.parseString(
                "{\"userId\": \"13800000001\", \"courseId\": 5102, \"year\": \"2026\", \"studyStatus\": \"2\"}"));
    }

    /** The archives tab sums the user's year: hours, finished and going courses. */
    @Test
    public void theArchivesTabSumsTheUsersYear() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.tap(module, "参学档案");
        // The label follows the device's current year, so the expected text is built from it.
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        // Each text must appear on the tab: the year, 12.0 hours, then 2 and 1 as the finished and
        // going counts.
        for (String text : List.of("年份：" + year, "12.0", "2", "1")) LhEduRun.shown(module, text);
        // 已完成的课程 lists my finished courses.
        LhEduRun.tap(module, "已完成的课程");
        DYJYArchivesResourcesActivity archive = LhEduRun.started(module, DYJYArchivesResourcesActivity.class);
        LhEduRun.shown(archive, "新时代党的建设总要求");
        LhEduRun.shown(archive, "中国式现代化的本质要求");
        // 学习中的课程: my going course's remove icon is drawn at an icon's size and removes it.
        LhEduRun.tap(module, "学习中的课程");
        DYJYArchivesResourcesActivity going = LhEduRun.started(module, DYJYArchivesResourcesActivity.class);
        LhEduRun.shown(going, "中国式现代化的本质要求");
        // The icon is awaited until it is shown, since the row may still be loading.
        AppRun.waitFor("the row's remove icon", () -> going.findViewById(R.id.iv_add) != null && going.findViewById(R.id.iv_add).isShown());
        MyRun.tap(AppRun.onScreen(going.findViewById(R.id.iv_add), 24));
        AppRun.waitFor("the course to leave my going ones", () -> ongoing() == null && !AppRun.texts(going.getWindow().getDecorView()).contains("中国式现代化的本质要求"));
    }

    private static JsonObject ongoing() {
        // The whole scan is retried whenever the list changes during iteration, and it ends by
        // returning the matching record or null.
        while (true) try {
            for (JsonElement e : AppRun.server().store.list("lhEduStudyRecords")) {
                JsonObject r = e.getAsJsonObject();
                // A match needs the user, course 5102 and studyStatus "2" all at once.
                if ("13800000001".equals(r.get("userId").getAsString()) && r.get("courseId").getAsInt() == 5102 && "2".equals(r.get("studyStatus").getAsString())) return r;
            }
            return null;
        } catch (java.util.ConcurrentModificationException storing) {
            // the server is removing it right now: looked at again
        }
    }
}
