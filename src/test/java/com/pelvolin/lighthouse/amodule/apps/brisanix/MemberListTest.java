package com.pelvolin.lighthouse.amodule.apps.brisanix;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.amodule.apps.brisanix.activity.MemberListActivity;
import com.pelvolin.lighthouse.http.apps.brisanix.BranchInfoReply;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The older branch member list, which nothing in the app starts: opened by its manifest entry. */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** Signed in (branch org-1001): the committee member it is given first, then the branch's members from the stand-in. */
    @Test
    public void theListShowsTheCommitteeThenTheBranchsMembers() {
        Activity main = ModuleRun.signedInMain("山东e支部");
        BranchInfoReply info = new BranchInfoReply();
        BranchInfoReply.BranchPersonnelsBean secretary = new BranchInfoReply.BranchPersonnelsBean();
        secretary.brPersonnelName = "赵书记";
        secretary.brPersonnelTitle = "支部书记";
        info.branchPersonnels = new ArrayList<>();
        info.branchPersonnels.add(secretary);
        main.startActivity(new Intent(main, MemberListActivity.class).putExtra("data", info));
        MemberListActivity list = MyRun.started(main, MemberListActivity.class);
        BrisaRun.shown(list, "赵书记");
        BrisaRun.shown(list, "支部委员（1人）");
        BrisaRun.shown(list, "13800000003");
        BrisaRun.shown(list, "全体党员（3人）");
    }
}
