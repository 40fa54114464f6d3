package com.pelvolin.lighthouse.newebranch;

import com.pelvolin.lighthouse.amodule.apps.brisanix.BrisaRun;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MemberRosterTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Job 69: the members tab signs in again (loginDecrypt) and lists the branch's leaders, then its members. */
    @Test
    public void theMembersTabListsTheBranchsPeople() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "支部成员");
        BrisaRun.shown(branch, "张三");
        BrisaRun.shown(branch, "李四");
        BrisaRun.shown(branch, "王芳");
    }
}
