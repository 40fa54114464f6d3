/*
 * Drives a course exam from start to end: from the study archive's finished courses it opens one
 * course's exam, picks three options, hands the paper in, confirms, waits for the pass dialog, and
 * then reads the server store's exam results to check that the score and course were saved.
 */
package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXArchivesResourcesActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseExamDetailActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GbxxCourseExamTest {

    @After
    public void closeTheApp() {
        // Empties the stored exam results after each test, because the test expects exactly one
        // result and would otherwise also count earlier ones.
        JsonArray results = AppRun.server().store.list("dyjyfCourseExamResults");
        while (results.size() > 0) results.remove(0);
        LhEduRun.close();
    }

    /** A finished course of the archive offers its exam; answered right and handed in, it passes with 100 and the result is stored. */
    @Test
    public void theCourseExamIsAnsweredHandedInAndStored() {
        GBXXMainActivity module = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(module, "参学档案");
        LhEduRun.tapId(module.getWindow().getDecorView(), R.id.zkv_done);
        GBXXArchivesResourcesActivity archive = LhEduRun.started(module, GBXXArchivesResourcesActivity.class);
        // laidOut idles the main looper and lays out empty lists until the course's row text
        // appears, so its exam icon exists to be tapped.
        LhEduRun.tapId(GbxxFRun.laidOut(archive, "新时代党的建设总要求"), R.id.iv_exam);
        GBXXCourseExamDetailActivity exam = LhEduRun.started(archive, GBXXCourseExamDetailActivity.class);
        for (String option : new String[]{"加强党的长期执政能力建设、先进性和纯洁性建设", "坚持思想建党", "坚持制度治党"}) {
            // Each option is laid out into view before its tap.
            GbxxFRun.laidOut(exam, option);
            LhEduRun.tap(exam, option);
        }
        assertTrue("the options a line each", LhEduRun.optionsStacked(exam));
        LhEduRun.tapId(exam.getWindow().getDecorView(), R.id.tv_commit_answer);
        // Handing in opens a confirm dialog, and its 确定 must be tapped before any result is shown.
        com.pelvivel.appmy.MyRun.tapText(AppRun.waitFor("the confirm", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the result", () -> AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("考试通过！考试成绩：100") ? true : null);
        JsonArray results = AppRun.server().store.list("dyjyfCourseExamResults");
        assertEquals(1, results.size());
        assertEquals("100", results.get(0).getAsJsonObject().get("score").getAsString());
        assertEquals("5101", results.get(0).getAsJsonObject().get("courseId").getAsString());
    }
}
