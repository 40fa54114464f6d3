/*
 * Signs in as a member of the province team and walks the weekly tile: the member record stored
 * first gives that member one role, the province team's, so the weekly list shows the teams below
 * it. The test then opens one week's job plans and one plan's detail. After each test the app is
 * closed and ModuleRun.restore is called.
 */
package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.WorkPlanDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.JobPlanListActvity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.WeeklyReportMainActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProvinceWeeklyTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** For a member of the province team the weekly tile lists the weekly plans of the teams below it; a week opens with its job plans, and one of them. */
    @Test
    public void theProvinceSeesTheTeamsWeeklyPlans() {
        // The member's single role is ROLE_TEAM_WEB_PROVINCE for team t-0. It is stored before the
        // sign-in below.
        ModuleRun.store("lhPelrirexMembers", StandInServer.GSON.fromJson("{\"idCardHash\":\"hash-u-1001\",\"name\":\"张三\",\"roleList\":"
                + "[{\"teamId\":\"t-0\",\"teamCode\":\"37\",\"teamName\":\"省派工作队总队\",\"sourceUnit\":\"省委组织部\","
                + "\"roleName\":\"ROLE_TEAM_WEB_PROVINCE\"}]}", JsonObject.class));
        Activity main = ModuleRun.signedInMain("驻村工作队");
        ModuleRun.tap(main, "驻村工作队");
        AppointMainActivity home = MyRun.started(main, AppointMainActivity.class);
        // waitFor is given a lambda that gives null until the tile view is found, and it returns
        // the tile itself.
        ModuleRun.click(AppRun.waitFor("the weekly tile", () -> home.findViewById(R.id.tv_zbgl)));
        WeeklyReportMainActivity weekly = MyRun.started(home, WeeklyReportMainActivity.class);
        ModuleRun.shown(weekly, "历城区第一书记工作队");
        ModuleRun.shown(weekly, "未发布工作计划");
        List<String> texts = ModuleRun.shown(weekly, "2026-12-07至2026-12-13");
        // The week range must be a text of its own: no shown text may join the county name 章丘区
        // onto it.
        assertFalse(texts.toString(), texts.contains("章丘区2026-12-07至2026-12-13"));
        // A team's week opens with its job plans; one opens with its person in charge.
        ModuleRun.tap(weekly, "2026-12-07至2026-12-13");
        JobPlanListActvity plans = MyRun.started(weekly, JobPlanListActvity.class);
        ModuleRun.tap(plans, "走访慰问困难群众");
        WorkPlanDetailActivity plan = MyRun.started(plans, WorkPlanDetailActivity.class);
        // The plan's detail shows its person in charge, 张三.
        ModuleRun.shown(plan, "张三");
    }
}
