package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.themedu.activity.ThemEduActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.themedu.activity.ThemEduDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeEduTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The theme-education screen (started by its manifest entry) lists the teams' records, newest first; one opens with its publish time. */
    @Test
    public void theThemeEducationListsTheTeamsRecords() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        home.startActivity(new Intent(home, ThemEduActivity.class));
        ThemEduActivity list = MyRun.started(home, ThemEduActivity.class);
        List<String> texts = ModuleRun.shown(list, "王家村主题党日活动");
        assertTrue(texts.toString(), texts.indexOf("王家村主题党日活动") < texts.indexOf("历城区工作队主题教育读书班")
                && texts.indexOf("历城区工作队主题教育读书班") < texts.indexOf("章丘区工作队专题研讨"));
        // The team filter is the province's only: none for this county member.
        assertFalse("the team filter shows", list.findViewById(R.id.iv_work_fil).isShown());
        ModuleRun.tap(list, "王家村主题党日活动");
        ThemEduDetailActivity detail = MyRun.started(list, ThemEduDetailActivity.class);
        ModuleRun.shown(detail, "发布时间：2026-12-06 09:00");
    }

    /** For a member of the province team: the team filter stands on the list. */
    @Test
    public void theProvinceFiltersTheRecordsByTeam() {
        AppointMainActivity home = WorkTeamTest.provinceHome();
        home.startActivity(new Intent(home, ThemEduActivity.class));
        ThemEduActivity list = MyRun.started(home, ThemEduActivity.class);
        AppRun.scrolledTo(list.findViewById(R.id.iv_work_fil));
    }
}
