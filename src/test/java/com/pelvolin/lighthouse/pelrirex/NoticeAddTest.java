/*
 * A Robolectric test that writes a notice through the home screen's notice list, its 新建 form and
 * the team picker, saves it with 暂存, then checks the saved notice in the server's store. The app
 * creates this notice, not ModuleRun.store, so ModuleRun.restore cannot undo it and the after-step
 * removes it by title itself.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.AppointNoticeActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeAddTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        JsonArray notices = AppRun.server().store.list("pelrirexNotices");
        // find gives null when the test stopped before the draft was saved, so the removal is
        // guarded.
        JsonObject draft = AppRun.server().store.find("pelrirexNotices", "title", "村级例会通知草稿");
        if (draft != null) notices.remove(draft);
    }

    /** 新建 writes a notice to a team picked in the team tree; 暂存 stores it as the team's draft. */
    @Test
    public void aNewNoticeIsStoredAsADraftForThePickedTeam() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_notice_more));
        AppointNoticeActivity notices = MyRun.started(home, AppointNoticeActivity.class);
        ModuleRun.tap(notices, "新建");
        AppointAddActivity add = MyRun.started(notices, AppointAddActivity.class);
        ((EditText) add.findViewById(R.id.edt_title)).setText("村级例会通知草稿");
        ((EditText) add.findViewById(R.id.edt_content)).setText("周五上午召开村级例会。");
        ModuleRun.click(AppRun.onScreen(add.findViewById(R.id.rl_selectCompany), 24));
        Activity picker = MyRun.started(add, PELRIREXSelectExecutorListActivity.class);
        ModuleRun.tap(picker, "王家村驻村工作组");
        ModuleRun.tap(picker, "确定");
        // Robolectric does not hand the picker's result to the add screen on its own, so it is
        // passed back by hand with the picker's result code and no data intent.
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        ModuleRun.tap(add, "暂存");
        JsonObject draft = AppRun.waitFor("the stored draft",
                () -> AppRun.server().store.find("pelrirexNotices", "title", "村级例会通知草稿"));
        // The notice belongs to the signed-in team t-1, while its first recipient is the group
        // picked in the tree, expected as t-1-1; status 1 is what 暂存 stores.
        assertEquals(1, draft.get("status").getAsInt());
        assertEquals("t-1", draft.get("teamId").getAsString());
        assertEquals("t-1-1", draft.getAsJsonArray("msgTeams").get(0).getAsJsonObject().get("teamId").getAsString());
    }
}
