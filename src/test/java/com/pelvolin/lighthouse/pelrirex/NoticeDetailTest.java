/*
 * A Robolectric test that opens notice pn-1 from the home list, checks its sender and title on the
 * detail screen, and waits for the store to show the notice as read. The app changes the stored
 * notice in place, so the test keeps a deep copy taken before the app starts, and the after-step
 * writes the old readCount and msgTeams back.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoticeDetailTest {
    private JsonObject notice;
    private JsonObject before;

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        // before stays null when the test failed before the copy was taken, and then nothing is
        // put back.
        if (before != null) {
            notice.add("readCount", before.get("readCount"));
            notice.add("msgTeams", before.get("msgTeams"));
        }
    }

    /** A notice of the home list opens with its sender and body; the team's unread notice is marked read. */
    @Test
    public void aReceivedNoticeOpensAndIsMarkedRead() {
        notice = AppRun.server().store.find("pelrirexNotices", "id", "pn-1");
        before = notice.deepCopy();
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.tap(home, "关于报送十二月帮扶计划的通知");
        AppointNoticeDetailActivity detail = MyRun.started(home, AppointNoticeDetailActivity.class);
        ModuleRun.shown(detail, "发布单位：省派工作队总队");
        ModuleRun.shown(detail, "关于报送十二月帮扶计划的通知");
        JsonObject team = notice.getAsJsonArray("msgTeams").get(0).getAsJsonObject();
        // The wait ends once the first team's readStatus is 0 and readCount has risen by exactly
        // one, for example from 3 to 4.
        AppRun.waitFor("the notice marked read and counted", () -> team.get("readStatus").getAsInt() == 0
                && notice.get("readCount").getAsInt() == before.get("readCount").getAsInt() + 1 ? team : null);
    }
}
