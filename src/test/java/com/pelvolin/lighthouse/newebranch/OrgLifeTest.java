package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgLifeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The branch home's activities entry shows the activity types as tabs and lists the branch's activities; one not yet held opens without absentees. */
    @Test
    public void theActivitiesShowTheTypesAndTheBranchsMeetings() {
        JsonObject coming = AppRun.server().store.find("nebMeetings", "meetingId", "m-2").deepCopy();
        coming.addProperty("meetingId", "m-coming");
        coming.addProperty("meetingName", "明年支部党员大会");
        coming.addProperty("startTime", 4102444800000L);
        coming.addProperty("endTime", 4102452000000L);
        ModuleRun.store("nebMeetings", coming);
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "组织生活");
        NewBrisaNixContainerActivity life = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        for (String text : java.util.Arrays.asList("十二月主题党日活动", "三会一课", "主题党日")) ModuleRun.shown(life, text);
        List<String> texts = ModuleRun.shown(life, "十二月支部党员大会");
        assertFalse(texts.toString(), texts.contains("第二党支部党课"));
        // A meeting not yet held lists who takes part, but no absentees.
        ModuleRun.tap(life, "明年支部党员大会");
        texts = ModuleRun.shown(MyRun.started(life, NewBrisaNixOrgDetailActivity.class), "参加党员列表");
        assertFalse(texts.toString(), texts.contains("缺席党员列表"));
    }
}
