package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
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
        tabs.getTabAt(position).view.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static NewBrisaNixOrgStudyMainActivity studyGarden() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.click(AppRun.waitFor("the study entry", () -> branch.findViewById(R.id.ll_layout_02)));
        return MyRun.started(branch, NewBrisaNixOrgStudyMainActivity.class);
    }

    /** Job 78: the study garden's notes tab lists the branch members' study notes; one opens as its page; the new-note button opens an empty note that takes pictures. */
    @Test
    public void theNotesTabListsTheBranchsNotes() {
        NewBrisaNixOrgStudyMainActivity study = studyGarden();
        tab(study, 1);
        List<String> texts = ModuleRun.shown(study, "学习党章的几点体会");
        assertFalse(texts.toString(), texts.contains("第二党支部的心得"));
        BranchRun.tapRow(study, "学习党章的几点体会");
        NewBrisanixStudyDetailsActivity detail = MyRun.started(study, NewBrisanixStudyDetailsActivity.class);
        WebView page = detail.findViewById(R.id.webview);
        String html = AppRun.waitFor("the note's page", () -> shadowOf(page).getLastLoadDataWithBaseURL() == null ? null : shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(html, html.contains("学习党章的几点体会") && html.contains("党章是立党治党管党的总章程。"));
        ModuleRun.click(AppRun.waitFor("the new-note button", () -> study.findViewById(R.id.iv_new_push)));
        NewBrisaNixPushStudyActivity note = MyRun.started(study, NewBrisaNixPushStudyActivity.class);
        assertFalse(note.isFinishing());
        // The picture grid is ready to take pictures.
        AppRun.waitFor("the picture grid", () -> ((GridView) note.findViewById(R.id.gv_Grid)).getAdapter());
    }

    /** Job 79: the study garden's test tab lists the branch's online exams; one opens with its questions and a hand-in is scored and stored. */
    @Test
    public void theTestTabListsTheBranchsExams() {
        NewBrisaNixOrgStudyMainActivity study = studyGarden();
        tab(study, 2);
        List<String> texts = ModuleRun.shown(study, "十二月党章党规知识测试");
        assertFalse(texts.toString(), texts.contains("第二党支部测试"));
        BranchRun.tapRow(study, "十二月党章党规知识测试");
        NewBrisaNixExamDetailActivity exam = MyRun.started(study, NewBrisaNixExamDetailActivity.class);
        BranchRun.shown(exam, "\t\t\t\t\t\t\t党的最高领导机关是什么？");
        JsonObject results = AppRun.server().store.find("nebExams", "examId", "ex-1").getAsJsonObject("results");
        try {
            // The first question answered right (its option B) scores that question's 40 points.
            ModuleRun.tap(exam, "党的全国代表大会和它所产生的中央委员会");
            exam.submitExam();
            JsonObject mine = AppRun.waitFor("the stored result", () -> results.has(UserMgr.getUserName()) ? results.getAsJsonObject(UserMgr.getUserName()) : null);
            assertEquals(40, mine.get("userScore").getAsInt());
            assertEquals("0", mine.get("isPass").getAsString());
        } finally {
            results.remove(UserMgr.getUserName());
        }
    }
}
