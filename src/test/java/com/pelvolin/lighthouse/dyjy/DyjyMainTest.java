package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseFilterActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYLearnResourceLibsActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyMainTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The party-education banner (a party member's role) opens the module with its four tabs. */
    @Test
    public void theBannerOpensTheModuleWithItsFourTabs() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        for (String tab : List.of("参学档案", "首页", "网上班级", "统一考试")) LhEduRun.shown(module, tab);
        // The bottom bar's labels read on it, and the chosen tab's label stands apart.
        LhRun.chooseTab(module, "网上班级");
    }

    /** The module's home shows the stored specials and the classifications' courses. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHomeShowsTheClassificationsWithTheirCourses() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        for (String text : List.of("学习贯彻党的二十大精神", "中国式现代化的本质要求", "发展党员工作流程")) LhEduRun.shown(module, text);
        // Its bar's 搜索 lies on the screen and opens the learning-resource library.
        MyRun.tap(AppRun.onScreen(LhComRun.laidOut(module, "搜索")));
        LhEduRun.started(module, DYJYLearnResourceLibsActivity.class);
        // Below, 学习资源库 and 专题园地 span the page with their titles, tabs and 查看更多, which opens each part's list.
        MyRun.tap(LhEduRun.viewMore(module.findViewById(R.id.layout_xxzyk_fourItem), "学习资源库", "党务知识"));
        LhEduRun.started(module, DYJYLearnResourceLibsActivity.class);
        MyRun.tap(LhEduRun.viewMore(module.findViewById(R.id.layout_ztyd_fourItem), "专题园地", "党务知识"));
        LhEduRun.started(module, DYJYCourseFilterActivity.class);
    }
}
