package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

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
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhWebNativeActionTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
        ModuleRun.restore();
    }

    /** Job 78: an H5 app's page asks the app (its "android" bridge) for the policy library, which opens with the stored articles. */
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

    /** Job 66 (Beijing): a signed-in member's page opens the Beijing e-branch through the bridge; its opening check finds his branch by his hash and the tabs show; the roster lists the members. */
    @Test
    public void aPageOpensTheBeijingEBranchThroughTheBridge() {
        BJEBranchMainActivity branch = beijingEBranch();
        LhMainRun.shown(branch, "支部简介");
        assertEquals("第一党支部", BJUserMgr.getBranchName());
        // 支部成员: the roster lists the branch's members (their pictures from the sign-on server).
        ModuleRun.tap(branch, "支部成员");
        LhMainRun.shown(branch, "王芳");
    }

    /** Job 76 (Beijing): the e-branch's study garden opens on the lighthouse's recommended videos, those for every branch and the member's branch's. */
    @Test
    public void theBeijingStudyGardenListsTheRecommendedVideos() {
        BJEBranchMainActivity branch = beijingEBranch();
        ModuleRun.tap(branch, "学习园地");
        BJEBranchOrgStudyMainActivity study = MyRun.started(branch, BJEBranchOrgStudyMainActivity.class);
        assertFalse(LhMainRun.shown(study, "学习贯彻党的二十大精神专题课").contains("第二党支部推荐课程"));
    }

    /** Job 72 (Beijing): an activity of the member's branch that has not ended opens with its vote; his choice is stored and the vote shows it as cast. */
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
