package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgLogDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZConfirm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgLogTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        JsonArray enrolls = AppRun.server().store.list("nebMeetingEnrolls");
        while (enrolls.size() > 0) enrolls.remove(0);
        JsonArray votes = AppRun.server().store.list("nebMeetingVoteResults");
        for (int i = votes.size() - 1; i >= 0; i--) {
            if ("mv-1".equals(votes.get(i).getAsJsonObject().get("voteId").getAsString())) votes.remove(i);
        }
    }

    /** The branch home's log entry lists the branch's space, newest first; a log entry and an activity entry open, with its vote, which the member casts. */
    @Test
    public void theOrgLogListsTheBranchsEntriesAndOneOpens() {
        JsonObject meeting = new JsonObject();
        meeting.addProperty("belongTypeId", "m-1");
        meeting.addProperty("branchId", "org-1001");
        meeting.addProperty("type", "3");
        meeting.addProperty("title", "十二月支部党员大会纪实");
        meeting.addProperty("content", "");
        meeting.addProperty("time", 1765940400000L);
        ModuleRun.store("nebOrgLogs", meeting);
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "组织生活纪实");
        NewBrisaNixContainerActivity log = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        List<String> texts = ModuleRun.shown(log, "十二月支部委员会会议纪要");
        assertTrue(texts.toString(), texts.contains("关于召开十二月主题党日活动的通知"));
        assertFalse(texts.toString(), texts.contains("第二党支部工作日志"));
        ModuleRun.tap(log, "十二月支部委员会会议纪要");
        NewBrisaNixOrgLogDetailActivity detail = MyRun.started(log, NewBrisaNixOrgLogDetailActivity.class);
        ModuleRun.shown(detail, "支部委员会研究了年度党员评议工作安排。");
        ModuleRun.tap(log, "十二月支部党员大会纪实");
        NewBrisaNixOrgDetailActivity activity = MyRun.started(log, NewBrisaNixOrgDetailActivity.class);
        texts = ModuleRun.shown(activity, "十二月支部党员大会");
        assertTrue(texts.toString(), texts.contains("报名") && texts.contains("请假"));
        // The meeting's vote is listed after its detail, in the vote section; the member's choice is stored.
        ModuleRun.shown(activity, "同意接收李明同志为预备党员(记名)");
        AppRun.onScreen(activity.findViewById(com.pelvolin.lighthouse.R.id.ll_vote));
        // Its number and subject first, then the options side by side, each a finger's target, then 提交.
        TextView agree = activity.findViewById(R.id.tv_agree), oppose = activity.findViewById(R.id.tv_oppose), abstain = activity.findViewById(R.id.tv_abstention);
        AppRun.scrolledTo(agree, 48);
        assertTrue("subject, options, 提交", top(activity.findViewById(R.id.tv_title)) < top(agree) && top(agree) == top(oppose)
                && top(oppose) == top(activity.findViewById(R.id.tv_abstention)) && top(agree) < top(activity.findViewById(R.id.tv_commit)));
        // A fresh vote's 弃权 and 提交 are a finger's targets too: the member abstains.
        AppRun.onScreen(abstain, 48);
        AppRun.onScreen(activity.findViewById(R.id.tv_commit), 48);
        ModuleRun.tap(activity, "弃权");
        ModuleRun.tap(activity, "提交");
        JsonObject vote = AppRun.waitFor("the stored vote", () -> AppRun.server().store.find("nebMeetingVoteResults", "voteId", "mv-1"));
        assertEquals("2", vote.get("voteResult").getAsString());
        AppRun.waitFor("the vote cast", () -> activity.findViewById(com.pelvolin.lighthouse.R.id.tv_commit).getVisibility() == android.view.View.GONE ? true : null);
        // The cast choice stays marked: 弃权 looks chosen, 反对 does not.
        assertTrue("弃权 marked", abstain.isSelected() && abstain.getCurrentTextColor() != oppose.getCurrentTextColor());
        // 报名 goes through its question to the e-branch, which stores the member's sign-up.
        ModuleRun.tap(activity, "报名");
        MyRun.tapText(AppRun.waitFor("the question", () -> ShadowDialog.getLatestDialog() instanceof ZConfirm ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "确定");
        JsonObject enrol = AppRun.waitFor("the stored sign-up", () -> AppRun.server().store.find("nebMeetingEnrolls", "meetingId", "m-1"));
        assertEquals(1, enrol.get("type").getAsInt());
        // Reopened, the meeting shows the stored sign-up.
        ModuleRun.tap(log, "十二月支部党员大会纪实");
        ModuleRun.shown(MyRun.started(log, NewBrisaNixOrgDetailActivity.class), "已报名");
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }
}
