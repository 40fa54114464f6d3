package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.GridLayout;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.widget.PelrirexRemindDialog;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkTeamTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The signed-in user as a county member of the stand-in's team t-1 (the team lookup reads it by idCardHash). */
    static void aTeamMember() {
        ModuleRun.store("lhPelrirexMembers", StandInServer.GSON.fromJson("{\"idCardHash\":\"hash-u-1001\",\"name\":\"张三\",\"roleList\":"
                + "[{\"teamId\":\"t-1\",\"teamCode\":\"370101\",\"teamName\":\"历城区第一书记工作队\",\"sourceUnit\":\"省委组织部\","
                + "\"roleName\":\"ROLE_TEAM_WEB_COUNTY\"}]}", JsonObject.class));
    }

    /** The work-team app of a team member, opened from the home banner. */
    static AppointMainActivity workTeamHome() {
        aTeamMember();
        Activity main = ModuleRun.signedInMain("驻村工作队");
        ModuleRun.tap(main, "驻村工作队");
        return MyRun.started(main, AppointMainActivity.class);
    }

    /** The work-team app of a member of the province team, opened from the home banner. */
    static AppointMainActivity provinceHome() {
        ModuleRun.store("lhPelrirexMembers", StandInServer.GSON.fromJson("{\"idCardHash\":\"hash-u-1001\",\"name\":\"张三\",\"roleList\":"
                + "[{\"teamId\":\"t-0\",\"teamCode\":\"37\",\"teamName\":\"省派工作队总队\",\"sourceUnit\":\"省委组织部\","
                + "\"roleName\":\"ROLE_TEAM_WEB_PROVINCE\"}]}", JsonObject.class));
        Activity main = ModuleRun.signedInMain("驻村工作队");
        ModuleRun.tap(main, "驻村工作队");
        return MyRun.started(main, AppointMainActivity.class);
    }

    /** The banner looks the user's team up; the home shows the team and its digests from the stand-in, and its reminder closes through its 确定; every tile of its grid lies inside the window. */
    @Test
    public void theBannerOpensTheTeamsHome() {
        ModuleRun.store("pelrirexLeaves", StandInServer.GSON.fromJson("{\"id\":\"lv-remind\",\"idCardHash\":\"hash-u-2001\",\"status\":\"AUDITING\","
                + "\"endTime\":\"2026-12-18\",\"auditorIdCardHash\":\"hash-u-1001\"}", JsonObject.class));
        AppointMainActivity home = workTeamHome();
        ModuleRun.shown(home, "历城区工作队开展冬季送温暖活动");
        ModuleRun.shown(home, "历城区第一书记工作队");
        ModuleRun.shown(home, "关于报送十二月帮扶计划的通知");
        ModuleRun.shown(home, "乡村振兴政策专题学习");
        ModuleRun.shown(home, "全省驻村帮扶产业项目观摩会召开");
        // Every tile the member's role keeps lies wholly inside the window, in the grid's four columns.
        GridLayout grid = home.findViewById(R.id.gridlayout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            if (tile.getVisibility() != View.VISIBLE) continue;
            int[] at = new int[2];
            AppRun.onScreen(tile).getLocationInWindow(at);
            assertTrue(AppRun.texts(tile) + " ends at " + (at[0] + tile.getWidth()), at[0] >= 0 && at[0] + tile.getWidth() <= tile.getRootView().getWidth());
        }
        // The leave waiting for the member's approval: the home reminds him; its 确定 closes the reminder.
        Dialog remind = AppRun.waitFor("the reminder", () -> ShadowDialog.getLatestDialog() instanceof PelrirexRemindDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(AppRun.texts(remind.getWindow().getDecorView()).contains("1. 您有待审批的请假申请，请前往“请销假管理”-“待我审批”页面中进行处理。\n\n"));
        MyRun.tapText(remind.getWindow().getDecorView(), "确定");
        assertFalse(remind.isShowing());
    }
}
