/*
 * Builds the two older answer screens directly, each with an intent whose "data" bundle gives a
 * type, paper gg-1 and a title. The first test walks the consolidation test's two questions and
 * checks that the chosen answer is kept. The second checks that opening the exam screen adds a
 * start record with a timestamp to the fake server, then removes that record.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexConsolidateActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexExamActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older consolidation and exam answer screens, which nothing starts: opened by their manifest entries. */
@RunWith(RobolectricTestRunner.class)
public class CollegeOlderExamScreensTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /**
     * The type is the only thing that differs between the two tests: "exam" for the consolidation
     * screen and "ggts-mndt" for the exam screen.
     */
    private static Intent paper(LorlevexMainActivity from, Class<?> screen, String type) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("ExamId", "gg-1");
        data.putString("title", "巩固提升测试");
        return new Intent(from, screen).putExtra("data", data);
    }

    /** Older screen: the consolidation test shows the stored paper question by question and keeps the chosen answer. */
    @Test
    public void theConsolidationTestShowsThePaper() {
        LorlevexMainActivity college = CollegeRun.college();
        LorlevexConsolidateActivity test = AppRun.build(LorlevexConsolidateActivity.class, paper(college, LorlevexConsolidateActivity.class, "exam"));
        LhRun.shown(test, "全面从严治党的根本遵循是什么？");
        // "○" marks an option not chosen; after the tap, the same option is expected to show with
        // "●".
        LhRun.tap(test, "○ A. 党章");
        LhRun.shown(test, "● A. 党章");
        // The choice is kept on the question itself as its letter.
        assertEquals("A", test.getQuestion(0).userAnswer);
        LhRun.tap(test, "下一题");
        LhRun.shown(test, "党员应当按期交纳党费。");
        // "2/2" is the position label: question 2 of 2.
        LhRun.shown(test, "2/2");
    }

    /** Older screen: the simulated exam screen records when the trainee starts answering. */
    @Test
    public void theExamScreenRecordsTheStart() {
        LorlevexMainActivity college = CollegeRun.college();
        // The list is counted before the screen opens, so the new record is the one at index
        // before.
        int before = AppRun.server().store.list("lorlevex3StartRecords").size();
        AppRun.build(LorlevexExamActivity.class, paper(college, LorlevexExamActivity.class, "ggts-mndt"));
        JsonObject record = AppRun.waitFor("the start record", () -> AppRun.server().store.list("lorlevex3StartRecords").size() == before + 1
                ? AppRun.server().store.list("lorlevex3StartRecords").get(before).getAsJsonObject() : null);
        // The time must be written as a four-digit year, then month and day, then hours, minutes
        // and seconds, each of two digits.
        assertTrue(record.get("time").getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // Removing the record leaves the stored list as other tests expect it.
        AppRun.server().store.list("lorlevex3StartRecords").remove(before);
    }
}
