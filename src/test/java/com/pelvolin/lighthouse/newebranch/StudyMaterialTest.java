/*
 * Drives the branch app from its main screen into the study garden under Robolectric, checks which
 * materials the first tab lists, and opens one into its detail screen. After every test the app is
 * closed and the module restored.
 */
package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgStudyMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixStudyMaterialDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyMaterialTest {

    @After
    public void closeTheApp() {
        // Closing the app and then restoring the module runs after each test, passed or failed, so
        // the next test starts without this one's screens or state.
        AppRun.close();
        ModuleRun.restore();
    }

    /** The study garden's first tab lists the branch's study materials; one opens. */
    @Test
    public void theStudyGardenListsTheBranchsMaterialsAndOneOpens() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "学习园地");
        NewBrisaNixOrgStudyMainActivity study = MyRun.started(branch, NewBrisaNixOrgStudyMainActivity.class);
        // shown waits for the given text and returns every text then on screen, so the checks
        // below see the list as it stood once that material appeared.
        List<String> texts = ModuleRun.shown(study, "党章学习辅导材料");
        assertTrue(texts.toString(), texts.contains("十二月主题党日学习资料"));
        // Another branch's material must be missing, which shows the list holds only this branch's
        // materials.
        assertFalse(texts.toString(), texts.contains("第二党支部学习资料"));
        ModuleRun.tap(study, "党章学习辅导材料");
        NewBrisaNixStudyMaterialDetailActivity detail = MyRun.started(study, NewBrisaNixStudyMaterialDetailActivity.class);
        ModuleRun.shown(detail, "党章学习辅导材料");
    }
}
