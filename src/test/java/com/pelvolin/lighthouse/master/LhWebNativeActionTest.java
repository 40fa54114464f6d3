package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchContainerActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMainActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchOrgStudyMainActivity;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseDetailVideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LhWebNativeActionTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
        ModuleRun.restore();
    }

    /** An H5 app's page asks the app (its "android" bridge) for the policy library, which opens with the stored articles. */
    @Test
    public void aPageOpensThePolicyLibraryThroughTheBridge() {
        AppsCommonToolBarWebActivity web = LhMainRun.openBanner(
                LhMainRun.appBanner("党建服务", "H5", "djfw", "http://127.0.0.1/djfw/index.html"),
                AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("android")).startZCFG();
        ZCFGKActivity library = MyRun.started(web, ZCFGKActivity.class);
        assertTrue(LhMainRun.shown(library, "中国共产党党员教育管理工作条例").contains("政策法规库"));
    }

    /** A page starts a video patrol from the bridge's own thread while the meeting app is missing: the app offers to install it. */
    @Test
    public void aPatrolWithoutTheMeetingAppOffersItsInstall() throws Exception {
        AppsCommonToolBarWebActivity web = LhMainRun.openBanner(
                LhMainRun.appBanner("党建服务", "H5", "djfw", "http://127.0.0.1/djfw/index.html"),
                AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("android");
        Throwable[] failed = new Throwable[1];
        Thread js = new Thread(() -> {
            try {
                bridge.NewtuneUpHaoShiTong("meet01", "123456", "10210", true, 1, false, false, 0);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        js.start();
        js.join();
        assertEquals(null, failed[0]);
        AppRun.waitFor("the install offer", () -> ShadowDialog.getLatestDialog() != null && AppRun.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("使用视频巡查功能需要安装\"灯塔云会议app\",是否立即安装？"));
    }

    /** Beijing: a signed-in member's page opens the Beijing e-branch through the bridge; its opening check finds his branch by his hash and the tabs show; the home's notice list shows the branch's notices on screen; the roster lists the members. */
    @Test
    public void aPageOpensTheBeijingEBranchThroughTheBridge() {
        JsonObject notice = new JsonObject();
        notice.addProperty("announcementId", "na-mine");
        notice.addProperty("branchId", "org-1001");
        notice.addProperty("type", "0");
        notice.addProperty("isTop", 0);
        notice.addProperty("status", 1);
        notice.addProperty("version", "1");
        notice.addProperty("publishTime", 1765500000000L);
        notice.addProperty("announcementTitle", "关于开展党员冬训的通知");
        notice.addProperty("announcementContent", "请全体党员参加冬训。");
        notice.addProperty("desc", "");
        ModuleRun.store("nebAnnouncements", notice);
        BJEBranchMainActivity branch = beijingEBranch();
        LhMainRun.shown(branch, "支部简介");
        assertEquals("第一党支部", BJUserMgr.getBranchName());
        View row = AppRun.waitFor("my notice on the home", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return LhMainRun.find(branch.getWindow().getDecorView(), "• 关于开展党员冬训的通知");
        });
        // The home scrolls to the notices' box, which scrolls them.
        AppRun.scrolledTo(row);
        // Once the notices have come, the home asks for the friend circle's posts and shows them.
        View post = AppRun.waitFor("a friend post on the home", () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return LhMainRun.find(branch.getWindow().getDecorView(), "党员志愿者走进社区开展便民服务");
        });
        AppRun.scrolledTo(post);
        // 支部成员: the roster lists the branch's members (their pictures from the sign-on server).
        ModuleRun.tap(branch, "支部成员");
        LhMainRun.shown(branch, "王芳");
    }

    /** Beijing: the e-branch's study garden opens on the lighthouse's recommended videos, those for every branch and the member's branch's, and one opens in the course player; 支部推荐 lists the branch's own videos, and one opens in the course player and plays. */
    @Test
    public void theBeijingStudyGardenListsTheRecommendedVideos() {
        JsonObject mine = new JsonObject();
        mine.addProperty("courseId", 9150);
        mine.addProperty("courseName", "我支部的冬训专题党课");
        mine.addProperty("brisanixFlag", "2");
        mine.addProperty("orgCode", "37010101");
        mine.addProperty("classificationId", 32);
        mine.addProperty("classificationName", "支部党课");
        mine.addProperty("compulsoryFlag", "选修");
        mine.addProperty("courseDuration", 20);
        mine.addProperty("courseHour", 0.5);
        mine.addProperty("publishTime", 1765700000000L);
        mine.addProperty("createTime", 1765700000000L);
        mine.addProperty("screenShotPath", "");
        mine.addProperty("studyStatus", 0);
        mine.addProperty("sdPath", "video/winter.mp4");
        mine.addProperty("maker", "第一党支部党员活动室");
        ModuleRun.store("nebStudyVideos", mine);
        JsonArray plays = AppRun.server().store.list("lhEduCoursePlays");
        try {
            BJEBranchMainActivity branch = beijingEBranch();
            ModuleRun.tap(branch, "学习园地");
            BJEBranchOrgStudyMainActivity study = MyRun.started(branch, BJEBranchOrgStudyMainActivity.class);
            assertFalse(LhMainRun.shown(study, "学习贯彻党的二十大精神专题课").contains("第二党支部推荐课程"));
            // A recommended video (the seed's 9101) opens in the course player with its detail.
            ModuleRun.tap(study, "学习贯彻党的二十大精神专题课");
            DYJYCourseDetailVideoPlayActivity seed = MyRun.started(study, DYJYCourseDetailVideoPlayActivity.class);
            List<String> detail = LhMainRun.shown(seed, "第一党支部");
            assertTrue(detail.toString(), detail.contains("理论学习") && detail.contains("必修"));
            // 支部推荐: the branch's own videos (flag 2, its org code), newest first.
            View tab = AppRun.waitFor("支部推荐", () -> LhMainRun.find(study.getWindow().getDecorView(), "支部推荐"));
            while (!(tab instanceof TabLayout.TabView)) tab = (View) tab.getParent();
            tab.performClick();
            List<String> texts = LhMainRun.shown(study, "我支部的冬训专题党课");
            assertTrue(texts.toString(), texts.contains("支部书记讲党课：做合格党员"));
            ModuleRun.tap(study, "我支部的冬训专题党课");
            DYJYCourseDetailVideoPlayActivity player = MyRun.started(study, DYJYCourseDetailVideoPlayActivity.class);
            LhMainRun.shown(player, "第一党支部党员活动室");
            LhMainRun.shown(player, "支部党课");
            // Its play button plays it: the play is stored.
            MyRun.tap(AppRun.onScreen(player.findViewById(R.id.iv_play), 24));
            AppRun.waitFor("the stored play", () -> AppRun.server().store.find("lhEduCoursePlays", "courseId", "9150"));
        } finally {
            for (int i = plays.size() - 1; i >= 0; i--) {
                if ("9150".equals(plays.get(i).getAsJsonObject().get("courseId").getAsString())) plays.remove(i);
            }
        }
    }

    /** Beijing: an activity of the member's branch that has not ended opens with its vote; his choice is stored and the vote shows it as cast. */
    @Test
    public void aMemberVotesOnHisBranchsActivity() {
        JsonObject meeting = new JsonObject();
        meeting.addProperty("meetingId", "m-vote");
        meeting.addProperty("meetingName", "支部党员大会表决");
        meeting.addProperty("branchId", "org-1001");
        meeting.addProperty("classificationId", "c-11");
        meeting.addProperty("classificationName", "支部党员大会");
        meeting.addProperty("startTime", 4102444800000L);
        meeting.addProperty("endTime", 4102452000000L);
        meeting.addProperty("meetingAddress", "党员活动室");
        meeting.addProperty("meetingContent", "表决发展党员事项。");
        meeting.addProperty("publishTime", 1700000000000L);
        ModuleRun.store("nebMeetings", meeting);
        JsonObject vote = new JsonObject();
        vote.addProperty("voteId", "mv-vote");
        vote.addProperty("meetingId", "m-vote");
        vote.addProperty("branchId", "org-1001");
        vote.addProperty("voteContent", "同意王芳同志转为正式党员");
        vote.addProperty("realName", "0");
        ModuleRun.store("nebMeetingVotes", vote);
        JsonObject second = vote.deepCopy();
        second.addProperty("voteId", "mv-vote-2");
        second.addProperty("voteContent", "同意李明同志为发展对象");
        ModuleRun.store("nebMeetingVotes", second);
        JsonArray results = AppRun.server().store.list("nebMeetingVoteResults");
        try {
            BJEBranchMainActivity branch = beijingEBranch();
            ModuleRun.tap(branch, "组织生活");
            BJEBranchContainerActivity life = MyRun.started(branch, BJEBranchContainerActivity.class);
            ModuleRun.tap(life, "支部党员大会表决");
            BJEBranchOrgDetailActivity detail = MyRun.started(life, BJEBranchOrgDetailActivity.class);
            // Not yet held, it lists who takes part, but no absentees.
            assertFalse(LhMainRun.shown(detail, "参加党员列表").contains("缺席党员列表"));
            LhMainRun.shown(detail, "同意王芳同志转为正式党员(不记名)");
            // Each vote stands on its own line (side by side only the first showed).
            LhMainRun.shown(detail, "同意李明同志为发展对象(不记名)");
            assertTrue("the votes a line each", LhEduRun.stacked(detail.getWindow().getDecorView(), detail.findViewById(R.id.ll_vote_content)));
            ModuleRun.tap(detail, "同意");
            ModuleRun.tap(detail, "提交");
            JsonObject mine = AppRun.waitFor("the stored vote", () -> AppRun.server().store.find("nebMeetingVoteResults", "voteId", "mv-vote"));
            assertEquals("0", mine.get("voteResult").getAsString());
            assertEquals(UserMgr.getUserName(), mine.get("personnelId").getAsString());
            AppRun.waitFor("the vote cast", () -> detail.findViewById(R.id.tv_commit).getVisibility() == View.GONE ? true : null);
        } finally {
            for (int i = results.size() - 1; i >= 0; i--) {
                if ("mv-vote".equals(results.get(i).getAsJsonObject().get("voteId").getAsString())) results.remove(i);
            }
        }
    }

    /** Beijing: the member leaves the e-branch before its honour check answers (his branch is honoured); the late answer is let be. */
    @Test
    public void leavingTheBeijingEBranchBeforeItsHonourAnswers() throws Exception {
        String honour = "/dkt/api/rankInfo/checkBranchHonor";
        Method registered = StandInServer.class.getDeclaredMethod("registered", String.class);
        registered.setAccessible(true);
        StandInServer.Handler original = (StandInServer.Handler) registered.invoke(AppRun.server(), honour);
        CountDownLatch asked = new CountDownLatch(1), left = new CountDownLatch(1), answered = new CountDownLatch(1);
        AppRun.server().route(honour, req -> {
            asked.countDown();
            try {
                left.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            try {
                return original.handle(req);
            } finally {
                answered.countDown();
            }
        });
        try {
            BJEBranchMainActivity branch = beijingEBranch();
            AppRun.waitFor("the honour asked", () -> asked.getCount() == 0 ? true : null);
            ModuleRun.click(branch.findViewById(R.id.toolbar_left));
            assertTrue(branch.isFinishing());
            // The finished screens are destroyed, then the answer comes.
            AppRun.close();
            left.countDown();
            assertTrue(answered.await(60, TimeUnit.SECONDS));
            long end = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() < end) shadowOf(android.os.Looper.getMainLooper()).idle();
        } finally {
            left.countDown();
            AppRun.server().route(honour, original);
        }
    }

    /** The Beijing e-branch, opened for the signed-in member by an H5 app's page through the bridge. */
    private static BJEBranchMainActivity beijingEBranch() {
        ModuleRun.store("lhBanners", LhMainRun.appBanner("党建服务", "H5", "djfw", "http://127.0.0.1/djfw/index.html"));
        Activity main = ModuleRun.signedInMain("党建服务");
        ModuleRun.tap(main, "党建服务");
        AppsCommonToolBarWebActivity web = MyRun.started(main, AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("android")).startBJEBranch();
        return MyRun.started(web, BJEBranchMainActivity.class);
    }
}
