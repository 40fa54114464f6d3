/*
 * Covers the study garden reached from the branch home: its notes, a member editing his own note,
 * and its online exams. studyGarden opens the e-branch and taps 学习园地. tab switches pages by
 * clicking the tab's own view and then idling the main looper, so the chosen page is built before
 * the next step. Tests seed or change records in the server store before acting, then check both
 * the screen and the stored records. The exam test changes the shared results object and removes
 * its entry in finally, so later tests see the seed unchanged.
 */
package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import android.app.Dialog;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixExamDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPushStudyActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyGardenTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Selects the page's tab the way a tap on it does (a tab listens through its own performClick). */
    private static void tab(NewBrisaNixOrgStudyMainActivity study, int position) {
        TabLayout tabs = study.findViewById(R.id.tabs);
        // getTabAt gives null for a position past the tab count, so .view would throw; the tests
        // use 1 for notes and 2 for exams.
        tabs.getTabAt(position).view.performClick();
        // Idling runs the work the click posted, so the new page shows before the caller looks for
        // its views.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static NewBrisaNixOrgStudyMainActivity studyGarden() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "学习园地");
        return MyRun.started(branch, NewBrisaNixOrgStudyMainActivity.class);
    }

    /** The study garden's notes tab lists the branch members' study notes; one opens as its page; the new-note button opens an empty note that takes pictures. */
    @Test
    public void theNotesTabListsTheBranchsNotes() {
        NewBrisaNixOrgStudyMainActivity study = studyGarden();
        // Position 1 is the notes tab.
        tab(study, 1);
        List<String> texts = ModuleRun.shown(study, "学习党章的几点体会");
        assertFalse(texts.toString(), texts.contains("第二党支部的心得"));
        // The notes list holds only this branch's notes; another branch's note must be missing.
        BranchRun.tapRow(study, "学习党章的几点体会");
        NewBrisanixStudyDetailsActivity detail = MyRun.started(study, NewBrisanixStudyDetailsActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        // The note is shown as HTML in a WebView, so its title and body are checked in the data
        // last loaded, waited for until non-null.
        String html = AppRun.waitFor("the note's page", () -> shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(html, html.contains("学习党章的几点体会") && html.contains("党章是立党治党管党的总章程。"));
        ImageView add = AppRun.waitFor("the new-note button", () -> study.findViewById(R.id.iv_new_push));
        // The button must carry its icon, not just exist.
        assertNotNull("the new-note button has its icon", add.getDrawable());
        ModuleRun.click(add);
        NewBrisaNixPushStudyActivity note = MyRun.started(study, NewBrisaNixPushStudyActivity.class);
        // The editor must stay open after it starts, with its picture grid ready.
        assertFalse(note.isFinishing());
        // The picture grid is ready to take pictures.
        AppRun.waitFor("the picture grid", () -> ((GridView) note.findViewById(R.id.gv_Grid)).getAdapter());
    }

    /** A member's own note opens with 编辑 from the notes tab; the edited title is stored with the note. */
    @Test
    public void aMemberEditsHisOwnNote() {
        // This note is seeded before the garden opens so the notes tab lists it; the test relies
        // on its fields making it the signed-in member's own note, which shows 编辑.
        JsonObject mine = new JsonObject();
        mine.addProperty("experienceId", "sn-mine");
        mine.addProperty("branchId", "org-1001");
        mine.addProperty("experienceTitle", "我的学习笔记初稿");
        mine.addProperty("experienceContent", "<p>学习党章的初步体会。</p>");
        mine.addProperty("personnelName", "张三");
        mine.addProperty("createName", "张三");
        mine.addProperty("createBy", "13800000001");
        mine.addProperty("createTime", "1765584000000");
        mine.addProperty("publishTime", "1765584000000");
        mine.addProperty("personnelPicture", "");
        ModuleRun.store("nebStudyNotes", mine);
        NewBrisaNixOrgStudyMainActivity study = studyGarden();
        tab(study, 1);
        BranchRun.tapRow(study, "我的学习笔记初稿");
        NewBrisanixStudyDetailsActivity detail = MyRun.started(study, NewBrisanixStudyDetailsActivity.class);
        // 编辑 opens the same editor as a new note, filled with this note.
        ModuleRun.tap(detail, "编辑");
        NewBrisaNixPushStudyActivity note = MyRun.started(detail, NewBrisaNixPushStudyActivity.class);
        EditText title = AppRun.waitFor("the note's title", () -> note.findViewById(R.id.et_title));
        assertEquals("我的学习笔记初稿", title.getText().toString());
        title.setText("我的学习笔记定稿");
        ModuleRun.tap(note, "发布");
        // The wait keeps polling until a showing dialog holds 确认提交, then clicks that view; the
        // note is sent only after this confirmation.
        ModuleRun.click(AppRun.waitFor("确认提交", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? BranchRun.find(d.getWindow().getDecorView(), "确认提交") : null;
        }));
        // The check reads the seeded object itself, so the store must update that same object in
        // place for the new title to appear.
        AppRun.waitFor("the stored title", () -> "我的学习笔记定稿".equals(mine.get("experienceTitle").getAsString()) ? true : null);
        // The body was seeded wrapped in <p> but is expected back as plain text, so the edit
        // stores it without the paragraph tag.
        assertEquals("学习党章的初步体会。", mine.get("experienceContent").getAsString());
        // Once the note is sent, the editor finishes.
        AppRun.waitFor("the editor closes", () -> note.isFinishing() ? true : null);
    }

    /** The study garden's test tab lists the branch's online exams; one opens with its questions and a hand-in is scored and stored. */
    @Test
    public void theTestTabListsTheBranchsExams() {
        NewBrisaNixOrgStudyMainActivity study = studyGarden();
        // results is the exam's live result map in the store, keyed by user name, so adding or
        // removing an entry changes what the app is served.
        JsonObject results = AppRun.server().store.find("nebExams", "examId", "ex-1").getAsJsonObject("results");
        // A member who has taken it sees its score chart, which opens it as the row does.
        JsonObject taken = new JsonObject();
        // A taken result, 80 and passed, makes the exam's row show the score chart for this
        // member.
        taken.addProperty("userScore", 80);
        taken.addProperty("isPass", "1");
        results.add(UserMgr.getUserName(), taken);
        tab(study, 2);
        List<String> texts = ModuleRun.shown(study, "十二月党章党规知识测试");
        assertFalse(texts.toString(), texts.contains("第二党支部测试"));
        View chart = AppRun.waitFor("the score chart", () -> {
            View v = study.findViewById(R.id.rl_chart_show);
            return v != null && v.isShown() && v.getHeight() > 0 ? v : null;
        });
        // The seeded entry is removed before the exam opens, so the later wait only ends on the
        // result this hand-in stores.
        results.remove(UserMgr.getUserName());
        MyRun.tap(chart);
        NewBrisaNixExamDetailActivity exam = MyRun.started(study, NewBrisaNixExamDetailActivity.class);
        // The question text includes its leading tabs exactly as displayed.
        BranchRun.shown(exam, "\t\t\t\t\t\t\t党的最高领导机关是什么？");
        assertTrue("the options a line each", LhEduRun.optionsStacked(exam));
        // try/finally removes this member's result even when an assertion fails, keeping the
        // shared exam seed for later tests.
        try {
            // The first question answered right (its option B) scores that question's 40 points.
            ModuleRun.tap(exam, "党的全国代表大会和它所产生的中央委员会");
            // 交卷 reads at a finger's size while the exam runs; it hands the exam in once confirmed.
            AppRun.onScreen(exam.findViewById(R.id.tv_commit_answer), 48);
            // 交卷 opens a confirmation first; the exam is handed in only after 确定 in that dialog is
            // clicked.
            ModuleRun.tap(exam, "交卷");
            ModuleRun.click(AppRun.waitFor("确定", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() ? BranchRun.find(d.getWindow().getDecorView(), "确定") : null;
            }));
            JsonObject mine = AppRun.waitFor("the stored result", () -> results.has(UserMgr.getUserName()) ? results.getAsJsonObject(UserMgr.getUserName()) : null);
            // Only the first question is answered, and rightly, so the stored score is that
            // question's 40 points.
            assertEquals(40, mine.get("userScore").getAsInt());
            // The seeded result of 80 was stored as passed ("1"); this 40 must be stored as not
            // passed ("0").
            assertEquals("0", mine.get("isPass").getAsString());
        } finally {
            // The cleanup runs whether the hand-in succeeded or not.
            results.remove(UserMgr.getUserName());
        }
    }
}
