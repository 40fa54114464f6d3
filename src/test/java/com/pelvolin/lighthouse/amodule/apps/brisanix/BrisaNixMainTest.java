package com.pelvolin.lighthouse.amodule.apps.brisanix;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.amodule.apps.brisanix.activity.BrisaNixMainActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The older e-branch main screen, which nothing in the app starts: opened by its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class BrisaNixMainTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Signed in (branch org-1001): the home tab lists the branch's notices; the log tab lists its space. */
    @Test
    public void theHomeTabShowsTheBranchNoticesAndTheLogTabItsSpace() {
        Activity main = ModuleRun.signedInMain("山东e支部");
        main.startActivity(new Intent(main, BrisaNixMainActivity.class));
        BrisaNixMainActivity branch = MyRun.started(main, BrisaNixMainActivity.class);
        List<String> texts = ModuleRun.shown(branch, "• 关于召开十二月主题党日活动的通知");
        assertFalse(texts.toString(), texts.contains("第二党支部学习安排"));
        ModuleRun.tap(branch, "支部日志");
        texts = BrisaRun.shown(branch, "十二月支部委员会会议纪要");
        assertFalse(texts.toString(), texts.contains("第二党支部工作日志"));
    }
}
