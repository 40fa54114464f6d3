package com.pelvolin.lighthouse.newebranch;

import static org.junit.Assert.assertFalse;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMemberDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixOrgDetailActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZDialogMenu;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The members tab lists the branch's committee and members; one member shows this year's meetings and attendance, and how the rate is counted; the filter keeps his absences, and a meeting's row opens it. */
    @Test
    public void theMembersTabListsTheBranchAndAMemberShowsTheYearsMeetings() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "支部成员");
        BranchRun.shown(branch, "张三");
        BranchRun.shown(branch, "王芳");
        BranchRun.shown(branch, "支部书记");
        BranchRun.tapRow(branch, "李四");
        NewBrisaNixMemberDetailActivity member = MyRun.started(branch, NewBrisaNixMemberDetailActivity.class);
        BranchRun.shown(member, "50.0%");
        BranchRun.shown(member, "十月支部党课");
        BranchRun.shown(member, "李四");
        BranchRun.shown(member, "2");
        List<String> texts = BranchRun.shown(member, "十一月组织生活会");
        assertFalse(texts.toString(), texts.contains("十二月支部党员大会"));
        // The rate's help icon tells how the rate is counted.
        ModuleRun.click(AppRun.onScreen(member.findViewById(R.id.tv_showMsg), 24));
        AppRun.waitFor("the rate's help", () -> ShadowDialog.getLatestDialog() instanceof ZAlert
                ? BranchRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "参与率=个人实际参与支部活动次数/个人应参与支部活动次数*100%") : null);
        // The filter reads 全部; 缺席 keeps only the meeting missed, whose row opens its detail.
        ModuleRun.click(AppRun.onScreen(BranchRun.drawn(member, "全部")));
        MyRun.tapText(AppRun.waitFor("the filter", () -> ShadowDialog.getLatestDialog() instanceof ZDialogMenu ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "缺席");
        AppRun.waitFor("the absences only", () -> AppRun.texts(member.getWindow().getDecorView()).contains("十一月组织生活会") ? null : true);
        BranchRun.tapRow(member, "十月支部党课");
        ModuleRun.shown(MyRun.started(member, NewBrisaNixOrgDetailActivity.class), "十月支部党课");
    }

    /** A committee member's row opens his detail as a member's does. */
    @Test
    public void aCommitteeMembersRowOpensHisDetail() {
        NewBrisaNixMainActivity branch = EBranchTest.eBranch();
        ModuleRun.tap(branch, "支部成员");
        BranchRun.shown(branch, "支部书记");
        BranchRun.tapRow(branch, "张三");
        BranchRun.shown(MyRun.started(branch, NewBrisaNixMemberDetailActivity.class), "张三");
    }
}
