package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXArchivesResourcesActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.LorleVexMyNetClassListActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXPersonalArchivesAdapter;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZConfirm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxArchivesTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
        // Re-adds the ongoing record that the removal test deletes.
        if (ongoing() == null) AppRun.server().store.list("lhEduStudyRecords").add(JsonParser.parseString(
                "{\"userId\": \"13800000001\", \"courseId\": 5102, \"year\": \"2026\", \"studyStatus\": \"2\"}"));
    }

    /** The archives tab sums the user's hours and courses; its finished courses list each stored course once, newest first. */
    @Test
    public void theArchivesSumAndListTheFinishedCourses() {
        GBXXMainActivity module = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(module, "参学档案");
        LhEduRun.shown(module, "48.5");
        // tv_done_lesson shows the count of the user's courses.
        assertEquals("2", ((android.widget.TextView) module.findViewById(R.id.tv_done_lesson)).getText().toString());
        LhEduRun.tap(module, "已完成的课程");
        GBXXArchivesResourcesActivity archive = LhEduRun.started(module, GBXXArchivesResourcesActivity.class);
        GBXXPersonalArchivesAdapter adapter = LhEduRun.adapter(archive, GBXXPersonalArchivesAdapter.class);
        assertEquals(List.of("新时代党的建设总要求", "中国式现代化的本质要求"), AppRun.waitFor("the finished courses", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(c -> n.add(c.courseName));
            // Waits for exactly two rows, so a list with duplicates or only partly loaded fails
            // the wait instead of passing.
            return n.size() == 2 ? n : null;
        }));
        // 我的网络培训班 lists my classes with my hours in each.
        LhEduRun.tap(module, "我的网络培训班");
        LorleVexMyNetClassListActivity classes = LhEduRun.started(module, LorleVexMyNetClassListActivity.class);
        LhEduRun.shown(classes, "2026年春季党员轮训班");
        LhEduRun.shown(classes, "学时： 4.0");
        LhEduRun.shown(classes, "2025年冬季党员轮训班");
    }

    /** The user removes an ongoing course of the archive; it leaves the list and the store. */
    @Test
    public void anOngoingCourseIsRemoved() {
        GBXXMainActivity module = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(module, "参学档案");
        LhEduRun.shown(module, "48.5");
        LhEduRun.tap(module, "学习中的课程");
        GBXXArchivesResourcesActivity archive = LhEduRun.started(module, GBXXArchivesResourcesActivity.class);
        GBXXPersonalArchivesAdapter adapter = LhEduRun.adapter(archive, GBXXPersonalArchivesAdapter.class);
        // Exactly one ongoing row must show, and it must be course 5102's name.
        AppRun.waitFor("the ongoing course", () -> adapter.getDatas().size() == 1 && "中国式现代化的本质要求".equals(adapter.getDatas().get(0).courseName));
        // The row's remove icon is drawn at an icon's size.
        AppRun.waitFor("the row's remove icon", () -> archive.findViewById(R.id.iv_add) != null && archive.findViewById(R.id.iv_add).isShown());
        AppRun.onScreen(archive.findViewById(R.id.iv_add), 24).performClick();
        // The remove icon asks through a ZConfirm, and its 确定 performs the removal.
        MyRun.tapText(AppRun.waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof ZConfirm ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the course to leave the list", () -> adapter.getDatas().isEmpty());
        // The removal must also reach the server store, not only the list.
        assertNull(ongoing());
    }

    /**
     * Returns the first stored record of user 13800000001 for course 5102 with studyStatus "2", or
     * null if there is none.
     */
    private static JsonObject ongoing() {
        for (JsonElement e : AppRun.server().store.list("lhEduStudyRecords")) {
            JsonObject r = e.getAsJsonObject();
            if ("13800000001".equals(r.get("userId").getAsString()) && r.get("courseId").getAsInt() == 5102
                    && "2".equals(r.get("studyStatus").getAsString())) return r;
        }
        return null;
    }
}
