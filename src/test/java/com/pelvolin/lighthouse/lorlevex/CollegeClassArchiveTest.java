/*
 * Tests the learning archive of a signed-up college class: hour totals, the graduation and
 * certificate pages, and removing an unfinished course. Two further cases edit the class's stored
 * rules and the trainee's enrolment score to reach or miss the certificate requirements. The rule
 * tests copy the rule first and write its fields back in a finally block, so the stored rule
 * fields get their first values back even when an assertion fails. The after-method puts study
 * record r-2 back when the first test has deleted it.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexGraduationProActvity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexLearningArchivesActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexNewMyClassActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexNewCourseListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeClassArchiveTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        // The record is rebuilt only when it is missing, so an existing one is left alone.
        if (AppRun.server().store.find("lorlevexStudyRecords", "recordId", "r-2") == null) AppRun.server().store.add("lorlevexStudyRecords", com.google.gson.JsonParser.parseString(
                "{\"recordId\": \"r-2\", \"ssoAccount\": \"13800000001\", \"courseId\": \"c-2\", \"name\": \"基层党组织建设实务\", \"resourceType\": \"VIDEO\", \"studyStatus\": \"1\", \"creditHour\": \"1.5\", \"startDate\": \"2026-12-01\", \"finishDate\": \"\", \"percentage\": \"40\", \"courseCover\": \"\", \"teacher\": \"李老师\", \"courseDuration\": \"3600\", \"showCourseDuration\": \"60分钟\", \"examId\": \"\", \"status\": \"1\", \"recordStatus\": 1, \"examFlag\": \"0\", \"examStatus\": \"0\"}").getAsJsonObject());
    }

    /** The class's archive counts the hours of its finished compulsory and elective courses; its 结业进度 and 我的证书 show the requirements not yet met; its 我的课程 lists the class's unfinished course, which a long press and 删除 remove. */
    @Test
    public void theClassArchiveCountsTheFinishedCoursesHours() {
        // Every test starts from the class detail that CollegeClassTest.signedUpClass opens.
        LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
        LhRun.tap(detail, "学习档案");
        LorlevexLearningArchivesActivity archive = MyRun.started(detail, LorlevexLearningArchivesActivity.class);
        TextView total = archive.findViewById(R.id.tv_all_score);
        // The total of 3.0 is the compulsory 2.0 plus the elective 1.0 checked next.
        AppRun.waitFor("the hours", () -> "3.0".contentEquals(total.getText()));
        TextView compulsory = archive.findViewById(R.id.tv_bx_score), elective = archive.findViewById(R.id.tv_xx_score);
        AppRun.waitFor("the compulsory and elective hours", () -> "2.0".contentEquals(compulsory.getText()) && "1.0".contentEquals(elective.getText()));
        LhRun.tap(archive, "结业进度");
        LorlevexGraduationProActvity progress = MyRun.started(archive, LorlevexGraduationProActvity.class);
        LhRun.shown(progress, "未达到结业要求");
        // Finishing each page returns to the archive, so its next entry can be tapped.
        progress.finish();
        LhRun.tap(archive, "我的证书");
        LorlevexMyCerActivity certificates = MyRun.started(archive, LorlevexMyCerActivity.class);
        LhRun.shown(certificates, "未达到优秀学员要求");
        certificates.finish();
        LhRun.tap(archive, "我的课程");
        LorlevexNewMyClassActivity courses = MyRun.started(archive, LorlevexNewMyClassActivity.class);
        LorlevexNewCourseListAdapter unfinished = LhRun.adapter(courses, LorlevexNewCourseListAdapter.class);
        // The wait needs both a single row and its name, so a list still holding other rows does
        // not pass.
        AppRun.waitFor("the unfinished course", () -> unfinished.getDatas().size() == 1 && "基层党组织建设实务".equals(unfinished.getDatas().get(0).name));
        // A long press on the row brings up the 删除 action tapped next.
        CollegeRun.row(courses, LorlevexNewCourseListAdapter.class, 0).performLongClick();
        CollegeRun.tapRow(courses, "删除");
        AppRun.waitFor("the course to leave the list", () -> unfinished.getDatas().isEmpty());
        // Removal must reach the server: study record r-2 is gone from the store, not just from
        // the list.
        assertEquals(null, AppRun.server().store.find("lorlevexStudyRecords", "recordId", "r-2"));
    }

    /** A class whose excellence certificate asks only a score shows 我的证书 ready to issue it to a trainee whose score meets it. */
    @Test
    public void aScoreOnlyExcellenceCertificateIsReachedByTheScore() {
        com.google.gson.JsonObject rule = AppRun.server().store.find("lorlevex2ClassRules", "tbtpId", "tb-1");
        // A deep copy keeps the rule's original values apart from the edits below.
        com.google.gson.JsonObject saved = rule.deepCopy();
        com.google.gson.JsonObject enrolment = AppRun.server().store.find("lorlevexEnrollments", "tbtpId", "tb-1");
        // Both excellence hour limits are -1 and the score limit is 90, while the enrolment gets
        // 95, so 95 clears 90 and the page offers to generate the excellence certificate.
        rule.addProperty("goodComHours", -1);
        rule.addProperty("goodEleHours", -1);
        rule.addProperty("goodScore", 90);
        enrolment.addProperty("score", 95);
        try {
            LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
            LhRun.tap(detail, "学习档案");
            LorlevexLearningArchivesActivity archive = MyRun.started(detail, LorlevexLearningArchivesActivity.class);
            LhRun.tap(archive, "我的证书");
            LorlevexMyCerActivity certificates = MyRun.started(archive, LorlevexMyCerActivity.class);
            LhRun.shown(certificates, "生成优秀学员证书");
        } finally {
            // Every saved field is written back, undoing the edits, and the score is dropped from
            // the enrolment.
            for (String field : saved.keySet()) rule.add(field, saved.get(field));
            enrolment.remove("score");
        }
    }

    /** A class that asks its elective hours and a pass score gives no certificate to a trainee who met the hours but not the score. */
    @Test
    public void aScoreBelowThePassScoreEarnsNoCertificate() {
        com.google.gson.JsonObject rule = AppRun.server().store.find("lorlevex2ClassRules", "tbtpId", "tb-1");
        com.google.gson.JsonObject saved = rule.deepCopy();
        com.google.gson.JsonObject enrolment = AppRun.server().store.find("lorlevexEnrollments", "tbtpId", "tb-1");
        // The pass score becomes 60 with the enrolment at 50, so 50 < 60 misses graduation; the
        // excellence hours are set to -1, and the page shows both requirements as unmet.
        rule.addProperty("finishComHours", -1);
        rule.addProperty("finishScore", 60);
        rule.addProperty("goodComHours", -1);
        rule.addProperty("goodEleHours", -1);
        enrolment.addProperty("score", 50);
        try {
            LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
            LhRun.tap(detail, "学习档案");
            LorlevexLearningArchivesActivity archive = MyRun.started(detail, LorlevexLearningArchivesActivity.class);
            LhRun.tap(archive, "我的证书");
            LorlevexMyCerActivity certificates = MyRun.started(archive, LorlevexMyCerActivity.class);
            LhRun.shown(certificates, "未达到结业要求");
            LhRun.shown(certificates, "未达到优秀学员要求");
        } finally {
            for (String field : saved.keySet()) rule.add(field, saved.get(field));
            enrolment.remove("score");
        }
    }
}
