package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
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

    /** Job 72: the branch home's activities entry shows the activity types as tabs and lists the branch's activities. */
    @Test
    public void theActivitiesShowTheTypesAndTheBranchsMeetings() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "组织生活");
        NewBrisaNixContainerActivity life = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        for (String text : java.util.Arrays.asList("十二月主题党日活动", "三会一课", "主题党日")) ModuleRun.shown(life, text);
        List<String> texts = ModuleRun.shown(life, "十二月支部党员大会");
        assertFalse(texts.toString(), texts.contains("第二党支部党课"));
    }
}
