/*
 * Drives the contest module under Robolectric. Each test places one banner of operation 3 on the
 * home page and taps it to reach CompetitionActivity. From there it follows the rules, winners,
 * online study and chapter practice entries, and checks the shown texts, loaded web addresses and
 * adapter data that the test server's store supplies. Waits go through AppRun.waitFor, which
 * retries a lookup until it gives a non-null value. The after-hook closes the app and restores the
 * home banners and ModuleRun's data, so one test's changes do not reach the next.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.competition.activity.AnswerActivity;
import com.pelvolin.lighthouse.competition.activity.CompetitionActivity;
import com.pelvolin.lighthouse.competition.activity.CompetitionWebActivity;
import com.pelvolin.lighthouse.competition.activity.OnlineLearningActivity;
import com.pelvolin.lighthouse.competition.adapter.OnlineLearningDataAdapter;
import com.pelvolin.lighthouse.competition.adapter.OnlineLearningTestAdapter;
import com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity;
import com.pelvolin.lighthouse10.competition.http.entity.ArticleListReply;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.lighthouse.competition.activity.RuleActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhContestTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
        ModuleRun.restore();
    }

    /** The contest banner (operation 3) opens the contest home with the stored answer and study counts. */
    @Test
    public void theContestHomeShowsTheCounts() {
        CompetitionActivity contest = LhMainRun.openBanner(LhMainRun.banner("知识竞赛", "3"), CompetitionActivity.class);
        // The first call only waits for the answer count. The second waits for the study count,
        // and its returned texts must still hold the answer count, so both show at the same time.
        LhMainRun.shown(contest, "在线答题人次     3");
        assertTrue(LhMainRun.shown(contest, "在线学习人次     2").contains("在线答题人次     3"));
    }

    /** For a signed-in user the contest home shows the answering chances he has left today. */
    @Test
    public void aSignedInUserSeesHisChancesLeft() {
        // The banner is stored under lhBanners before signedInMain builds the signed-in screen, so
        // that screen can offer it by title.
        ModuleRun.store("lhBanners", LhMainRun.banner("知识竞赛机会", "3"));
        Activity main = ModuleRun.signedInMain("知识竞赛机会");
        ModuleRun.tap(main, "知识竞赛机会");
        // The wait is the check: shown rethrows its AssertionError with every shown text if
        // 您有1次答题机会 never appears.
        LhMainRun.shown(MyRun.started(main, CompetitionActivity.class), "您有1次答题机会");
    }

    /** The contest home's rules entry shows the stored rules article. */
    @Test
    public void theRulesShowTheStoredRulesArticle() {
        CompetitionActivity contest = LhMainRun.openBanner(LhMainRun.banner("知识竞赛规则", "3"), CompetitionActivity.class);
        LhShellRun.tap(contest, "竞赛规则");
        RuleActivity rules = MyRun.started(contest, RuleActivity.class);
        TextView details = rules.findViewById(com.pelvolin.lighthouse.R.id.tv_details);
        // The rules text can arrive after the screen starts, so the lambda returns null and is
        // retried until the view holds the sentence.
        AppRun.waitFor("the rules", () -> details.getText().toString().contains("每位党员每天可参加一次正式答题，每轮20题。") ? details : null);
        // The winners list is the newest round's winners article.
        LhShellRun.tap(contest, "获奖名单");
        CompetitionWebActivity winners = MyRun.started(contest, CompetitionWebActivity.class);
        // webView walks the decor view depth first and returns the first WebView it meets.
        WebView page = LhMainRun.webView(winners.getWindow().getDecorView());
        // The last loaded address is null until a load happens, and the equals on the literal
        // treats that case as a retry.
        AppRun.waitFor("the winners article", () -> "http://127.0.0.1/quiz/qa-5.html".equals(shadowOf(page).getLastLoadedUrl()) ? page : null);
    }

    /** The contest home's study entry lists the stored study articles, opens the study area's special topic and, on 章节练习, the chapters (rows that wrap) and a chapter's practice questions. */
    @Test
    public void theStudyEntryListsTheStudyArticles() {
        CompetitionActivity contest = LhMainRun.openBanner(LhMainRun.banner("知识竞赛学习", "3"), CompetitionActivity.class);
        LhShellRun.tap(contest, "在线学习");
        OnlineLearningActivity study = MyRun.started(contest, OnlineLearningActivity.class);
        // adapter also looks inside a ConcatAdapter and waits until a RecyclerView holding that
        // type is attached.
        OnlineLearningDataAdapter articles = LhMainRun.adapter(study, OnlineLearningDataAdapter.class);
        List<String> titles = new ArrayList<>();
        // Waits until the adapter has data, then collects titles in adapter order; the assertion
        // fixes chapter one before chapter two.
        for (ArticleListReply.DataBean a : AppRun.waitFor("the articles", () -> articles.getDatas().isEmpty() ? null : articles.getDatas())) titles.add(a.title);
        assertEquals(Arrays.asList("第一章 党的纲领", "第二章 党员的义务"), titles);
        // Both titles must also be on screen, not only in the adapter's data.
        LhShellRun.shown(study, study.getWindow().getDecorView(), "第二章 党员的义务");
        LhShellRun.shown(study, study.getWindow().getDecorView(), "学习专区");
        // The study area opens the special topic that the stored dictionary entry names.
        MyRun.tap(study.findViewById(com.pelvolin.lighthouse.R.id.tv_learnArea));
        // The started special-topic screen's id extra must equal the stored dictionary value.
        assertEquals("1000313", MyRun.started(study, OtherSpecialSubjectActivity.class).getIntent().getStringExtra("id"));
        // The chapter list's rows wrap their content, so both chapters show at once.
        MyRun.tap(study.findViewById(com.pelvolin.lighthouse.R.id.right_bt));
        // Called only for its wait: it blocks until the chapter list's OnlineLearningTestAdapter
        // is attached.
        LhMainRun.adapter(study, OnlineLearningTestAdapter.class);
        // chapterNames skips hidden subtrees, so the list equals both names only when both rows
        // are present and visible; with one row it holds one name and the wait retries.
        AppRun.waitFor("both chapters on screen", () -> {
            LhShellRun.shown(study, study.getWindow().getDecorView(), "章节练习");
            List<String> names = new ArrayList<>();
            chapterNames(study.getWindow().getDecorView(), names);
            return names.equals(Arrays.asList("第一章 党的纲领", "第二章 党员的义务")) ? names : null;
        });
        // A chapter opens with its own questions.
        LhShellRun.tap(study, study.getWindow().getDecorView(), "第一章 党的纲领");
        AnswerActivity quiz = MyRun.started(study, AnswerActivity.class);
        List<String> shown = AppRun.waitFor("the chapter's question", () -> {
            List<String> texts = AppRun.texts(quiz.getWindow().getDecorView());
            return texts.toString().contains("中国共产党的根本宗旨是什么？") ? texts : null;
        });
        // The other chapter's question must be absent, so the quiz holds only the tapped chapter's
        // questions; the message prints every text on failure.
        assertFalse(shown.toString(), shown.toString().contains("党的基层组织包括哪些？"));
    }

    /** A study article whose detail has its page address but no body text still opens its page. */
    @Test
    public void aStudyArticleWithoutBodyTextOpensItsPage() {
        // The stored JSON object is edited in place, so the server serves blank content; the
        // finally block puts the old content back even on failure, because the store is shared
        // across tests.
        JsonObject article = AppRun.server().store.find("lhm2QuizArticles", "id", "qa-3");
        String content = article.get("content").getAsString();
        article.addProperty("content", "");
        try {
            CompetitionActivity contest = LhMainRun.openBanner(LhMainRun.banner("知识竞赛资料", "3"), CompetitionActivity.class);
            LhShellRun.tap(contest, "在线学习");
            OnlineLearningActivity study = MyRun.started(contest, OnlineLearningActivity.class);
            LhShellRun.shown(study, study.getWindow().getDecorView(), "第一章 党的纲领");
            LhShellRun.tap(study, study.getWindow().getDecorView(), "第一章 党的纲领");
            CompetitionWebActivity detail = MyRun.started(study, CompetitionWebActivity.class);
            WebView page = LhMainRun.webView(detail.getWindow().getDecorView());
            AppRun.waitFor("the article page", () -> "http://127.0.0.1/quiz/qa-3.html".equals(shadowOf(page).getLastLoadedUrl()) ? page : null);
        } finally {
            article.addProperty("content", content);
        }
    }

    /**
     * Collects, depth first, the text of each visible tv_test_name view; a hidden view hides its
     * whole subtree, and the cast assumes that id is a TextView.
     */
    private static void chapterNames(View view, List<String> names) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == com.pelvolin.lighthouse.R.id.tv_test_name) names.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) chapterNames(((ViewGroup) view).getChildAt(i), names);
        }
    }
}
