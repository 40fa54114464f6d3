package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseFilterActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GbxxHomeTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The cadre-study home shows the stored notice, the library's classifications and the most clicked course. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHomeShowsNoticesClassificationsAndRanking() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.shown(home, "关于开展2026年度干部网络学习的通知");
        LhEduRun.shown(home, "理论学习");
        LhEduRun.shown(home, "党务知识");
        AppRun.waitFor("the ranking part", () -> AppRun.texts(home.findViewById(R.id.layout_texttoppart)).contains("发展党员工作流程") ? true : null);
        // 学习资源库 spans the page with its title, tabs and 查看更多, which opens its course list.
        MyRun.tap(LhEduRun.viewMore(home.findViewById(R.id.layout_xxzyk_fourItem), "学习资源库", "党务知识"));
        LhEduRun.started(home, GBXXCourseFilterActivity.class);
        // The bottom bar's labels read on it, and the chosen tab's label stands apart (网上班级, then 首页 again).
        LhRun.chooseTab(home, "网上班级");
        LhRun.chooseTab(home, "首页");
        // 课程档案 lies on the screen and opens the cadre's course archive; the bar's 返回 lies on top and closes the module.
        MyRun.tap(AppRun.onScreen(LhComRun.laidOut(home, "课程档案")));
        LhEduRun.started(home, ZhongWangDanActivity.class);
        MyRun.tap(AppRun.onScreen(LhComRun.laidOut(home, "返回")));
        assertTrue(home.isFinishing());
    }

    /** The home asks for the library's classifications of every kind (query flag 0), as its course list does. */
    @Test
    public void theHomeAsksForEveryClassification() throws Exception {
        String types = "/native/app/course/classificationsWithCourses";
        Method registered = StandInServer.class.getDeclaredMethod("registered", String.class);
        registered.setAccessible(true);
        StandInServer.Handler original = (StandInServer.Handler) registered.invoke(AppRun.server(), types);
        List<String> flags = new CopyOnWriteArrayList<>();
        AppRun.server().route(types, req -> {
            flags.add(req.param("queryFlag"));
            return original.handle(req);
        });
        try {
            GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
            LhEduRun.shown(home, "理论学习");
            assertEquals("0", flags.get(0));
        } finally {
            AppRun.server().route(types, original);
        }
    }
}
