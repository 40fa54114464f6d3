package com.pelvivel.appezhibu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appezhibu.activity.BranchDetailActivity;
import com.pelvivel.appezhibu.activity.BranchMemberActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.ezhibu.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The branch profile (started by its manifest action) shows the signed-in member's branch and its honour roll as stored; its member count lists the members under the bar's title. */
@RunWith(RobolectricTestRunner.class)
public class BranchDetailTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theProfileShowsTheStoredBranch() {
        MyRun.personalCentre();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BranchDetailActivity");
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity detail = AppRun.build(BranchDetailActivity.class, intent);
        AppRun.waitFor("the branch", () -> AppRun.texts(detail.getWindow().getDecorView()).containsAll(List.of("第一党支部", "支部党员数：12名", "党支部", "先进基层党组织")) ? true : null);
        // The member count opens the branch's members, one cell each.
        MyRun.tapText(detail.getWindow().getDecorView(), "支部党员数：12名");
        Activity members = MyRun.started(detail, BranchMemberActivity.class);
        AppRun.waitFor("the member rows", () -> AppRun.texts(members.getWindow().getDecorView()).containsAll(List.of("张三", "李四", "王芳")) ? true : null);
        // The bar spans the screen with its title and back; the grid takes the screen's width, so each name has its cell.
        FSNavBar bar = members.findViewById(R.id.navBar);
        assertEquals("支部党员", AppRun.onScreen(bar.getTitleTextView()).getText().toString());
        AppRun.onScreen(bar.getLeftImageView(), 24);
        assertEquals(members.getWindow().getDecorView().getWidth(), AppRun.onScreen(members.findViewById(R.id.recyclerView)).getWidth());
        MyRun.tap(bar.getLeftImageView());
        assertTrue(members.isFinishing());
    }
}
