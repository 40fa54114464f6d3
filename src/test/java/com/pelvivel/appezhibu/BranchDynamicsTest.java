package com.pelvivel.appezhibu;

import android.app.Activity;
import android.view.View;

import com.pelvivel.appezhibu.dynamic.BranchDynamicActivity;
import com.pelvivel.appezhibu.dynamic.SwgkArticleDetailActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 69: the personal centre's "支部动态", tab 党务公开, lists the branch's stored public-affairs articles; one opens with its stored text. */
@RunWith(RobolectricTestRunner.class)
public class BranchDynamicsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aPublicAffairsArticleOpensWithItsText() {
        Activity main = EzbShareRun.partyMemberCentre();
        BranchStudyMaterialTest.tapItem(main, "支部动态");
        Activity dynamics = MyRun.started(main, BranchDynamicActivity.class);
        View tab = AppRun.waitFor("the tab", () -> EzbRun.find(dynamics.findViewById(com.pelvivel.ezhibu.R.id.tablayout), "党务公开"));
        while (!tab.isClickable()) tab = (View) tab.getParent();
        MyRun.tap(tab);
        BranchStudyMaterialTest.tapItem(dynamics, "第一党支部2026年党费收缴情况公示");
        Activity detail = MyRun.started(dynamics, SwgkArticleDetailActivity.class);
        BranchStudyMaterialTest.shows(detail, "党务公开详情", "第一党支部2026年党费收缴情况公示", "2026年第一党支部应缴党费党员12名，已全部按时足额缴纳。");
    }
}
