package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** Job 38: the banner looks the user's team up; the home shows the team and its digests from the stand-in. */
    @Test
    public void theBannerOpensTheTeamsHome() {
        AppointMainActivity home = workTeamHome();
        ModuleRun.shown(home, "历城区工作队开展冬季送温暖活动");
        ModuleRun.shown(home, "历城区第一书记工作队");
        ModuleRun.shown(home, "关于报送十二月帮扶计划的通知");
        ModuleRun.shown(home, "乡村振兴政策专题学习");
        ModuleRun.shown(home, "全省驻村帮扶产业项目观摩会召开");
    }
}
