package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgLogDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrgLogTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 73: the branch home's log entry lists the branch's space, newest first; a log entry opens. */
    @Test
    public void theOrgLogListsTheBranchsEntriesAndOneOpens() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.click(AppRun.waitFor("the log entry", () -> branch.findViewById(R.id.ll_layout_04)));
        NewBrisaNixContainerActivity log = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        List<String> texts = ModuleRun.shown(log, "十二月支部委员会会议纪要");
        assertTrue(texts.toString(), texts.contains("关于召开十二月主题党日活动的通知"));
        assertFalse(texts.toString(), texts.contains("第二党支部工作日志"));
        ModuleRun.tap(log, "十二月支部委员会会议纪要");
        NewBrisaNixOrgLogDetailActivity detail = MyRun.started(log, NewBrisaNixOrgLogDetailActivity.class);
        ModuleRun.shown(detail, "支部委员会研究了年度党员评议工作安排。");
    }
}
