package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly.MWeeklyReportListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeeklyTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 51: the weekly tile lists the team's weekly plans, the newest week first with its state. */
    @Test
    public void theWeeklyTileListsTheTeamsWeeks() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_zbgl));
        MWeeklyReportListActivity weekly = MyRun.started(home, MWeeklyReportListActivity.class);
        ModuleRun.shown(weekly, "未发布工作计划");
        ModuleRun.shown(weekly, "历城区第一书记工作队");
        List<String> texts = ModuleRun.shown(weekly, "2026-12-07至2026-12-13");
        assertFalse(texts.toString(), texts.contains("章丘区2026-12-07至2026-12-13"));
    }
}
