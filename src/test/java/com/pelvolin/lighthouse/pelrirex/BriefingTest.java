/*
 * Opens the 情况通报 tile of the work-team home as two kinds of user. A team member sees the briefings
 * sent to the team, and opening one must show up as a read mark in the server store's briefing
 * record. A province member sees the briefings it sent with read counts, and its detail's receiver
 * line opens a popup of read and unread units. The team's read mark changes a shared store record,
 * so the after-method takes it out again.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.BriefingActivity;
import com.pelvolin.lighthouse.pelrirex.activity.BriefingDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.qktb.BriefingOhterActivity;
import com.pelvolin.lighthouse.pelrirex.activity.qktb.BriefingOhterDetailActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BriefingTest {
    /**
     * readTeams array of store briefing pb-1, held so the after-method can remove the team's mark;
     * it stays null when only the province test ran.
     */
    private JsonArray read;

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        // Taking t-1 out keeps later tests from starting with the briefing already read; the null
        // check covers runs where the field was never set.
        if (read != null) read.remove(new JsonPrimitive("t-1"));
    }

    /** 情况通报 lists the briefings sent to the team; opening one shows it and marks it read for the team. */
    @Test
    public void theTeamsBriefingsListAndOpenOneIsRead() {
        // The wait at the end of this test reads this array again, looking for the team's id after
        // the detail opens.
        JsonObject briefing = AppRun.server().store.find("pelrirexBriefings", "id", "pb-1");
        read = briefing.getAsJsonArray("readTeams");
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_qktb));
        BriefingOhterActivity list = MyRun.started(home, BriefingOhterActivity.class);
        List<String> texts = ModuleRun.shown(list, "十一月驻村工作情况通报");
        // The attendance briefing is not among those sent to this team, so its absence shows the
        // list is limited to the team's recipients.
        assertFalse(texts.toString(), texts.contains("关于部分工作队考勤问题的通报"));
        ModuleRun.tap(list, "十一月驻村工作情况通报");
        BriefingOhterDetailActivity detail = MyRun.started(list, BriefingOhterDetailActivity.class);
        ModuleRun.shown(detail, "发出单位：省派工作队总队");
        // The supplier yields null until the array holds t-1, so the wait lasts until the app's
        // read report has reached the store.
        AppRun.waitFor("the briefing read by the team", () -> read.contains(new JsonPrimitive("t-1")) ? read : null);
    }

    /** For the province team 情况通报 lists the briefings it sent, each with how many of its recipients read it; one opens with its readers. */
    @Test
    public void theProvinceListsItsBriefingsWithTheirReaders() {
        // The stored member holds only the province role, so signing in as this member gives the
        // province's view of the briefings.
        ModuleRun.store("lhPelrirexMembers", StandInServer.GSON.fromJson("{\"idCardHash\":\"hash-u-1001\",\"name\":\"张三\",\"roleList\":"
                + "[{\"teamId\":\"t-0\",\"teamCode\":\"37\",\"teamName\":\"省派工作队总队\",\"sourceUnit\":\"省委组织部\","
                + "\"roleName\":\"ROLE_TEAM_WEB_PROVINCE\"}]}", JsonObject.class));
        Activity main = ModuleRun.signedInMain("驻村工作队");
        ModuleRun.tap(main, "驻村工作队");
        AppointMainActivity home = MyRun.started(main, AppointMainActivity.class);
        // Unlike the team home, this home's tile is taken through a wait until findViewById finds
        // it.
        ModuleRun.click(AppRun.waitFor("the briefing tile", () -> home.findViewById(R.id.tv_qktb)));
        BriefingActivity list = MyRun.started(home, BriefingActivity.class);
        List<String> texts = ModuleRun.shown(list, "十一月驻村工作情况通报");
        // Each bracket is read recipients over all recipients: the November briefing's [1/2]
        // matches the popup below, where one of its two receiving teams has read it.
        assertTrue(texts.toString(), texts.contains("关于部分工作队考勤问题的通报") && texts.contains("[1/2]") && texts.contains("[0/1]"));
        // One of them opens with its recipients; the receiver line shows which of them read it.
        ModuleRun.tap(list, "十一月驻村工作情况通报");
        BriefingDetailActivity detail = MyRun.started(list, BriefingDetailActivity.class);
        ModuleRun.tap(detail, "接收单位：历城区第一书记工作队,章丘区第一书记工作队");
        // The readers list is a PopupWindow, not a dialog, so it is taken from the application's
        // latest popup and accepted only once it is showing.
        PopupWindow readers = AppRun.waitFor("the readers", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        List<String> shown = AppRun.texts(readers.getContentView());
        // One read and one unread unit, each named, agree with the [1/2] count shown on the list.
        assertTrue(shown.toString(), shown.contains("已读单位(1)") && shown.contains("章丘区第一书记工作队")
                && shown.contains("未读单位(1)") && shown.contains("历城区第一书记工作队"));
    }
}
