package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangAddCommentActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseListActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYZaoZhuangCourseVideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.ZaoZhuangNewsListSiteAdapter;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LhCityTabTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        AppRun.server().store.find("nebBranches", "branchId", "org-1001").addProperty("orgCode", "37010101");
    }

    /** Job 17: a member of a Zaozhuang branch gets the city tab on the portal, with the city's stored news and course columns. */
    @Test
    public void aZaozhuangMemberSeesTheCityTab() {
        MainActivity main = cityTab();
        View portal = main.getFragByPosition(0).getView();
        LhShellRun.lists(main, ZaoZhuangNewsListSiteAdapter.class, "枣庄市召开基层党建工作推进会", "薛城区开展主题党日活动");
        LhShellRun.shown(main, portal, "乡村振兴课堂");
    }

    /** Job 100: the city tab's 党建时空 column lists its courses; one opens with its specialist and comments, and a comment written on it is stored. */
    @Test
    public void aCityCourseShowsItsSpecialistAndCommentsAndTakesAComment() {
        MainActivity main = cityTab();
        LhShellRun.tap(main, main.getFragByPosition(0).getView(), "党建时空");
        DYJYZaoZhuangCourseListActivity courses = MyRun.started(main, DYJYZaoZhuangCourseListActivity.class);
        View decor = courses.getWindow().getDecorView();
        View row = AppRun.waitFor("the course row", () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return outsideBanner(decor, "党建时空：红色枣庄");
        });
        assertNull("another column's course", outsideBanner(decor, "乡村振兴课堂第一讲"));
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        MyRun.tap(row);
        DYJYZaoZhuangCourseVideoPlayActivity course = MyRun.started(courses, DYJYZaoZhuangCourseVideoPlayActivity.class);
        LhShellRun.shown(course, course.getWindow().getDecorView(), "王建国");
        LhShellRun.shown(course, course.getWindow().getDecorView(), "讲得很生动，受益匪浅。");
        MyRun.tap(course.findViewById(R.id.rl_comment));
        DYJYZaoZhuangAddCommentActivity comment = MyRun.started(course, DYJYZaoZhuangAddCommentActivity.class);
        ((EditText) comment.findViewById(R.id.et_content)).setText("很受教育");
        MyRun.tap(comment.findViewById(R.id.tv_commit));
        JsonArray comments = AppRun.server().store.list("lhcityComments");
        JsonObject stored = AppRun.waitFor("the stored comment", () -> comments.get(comments.size() - 1).getAsJsonObject().get("comment").getAsString().equals("很受教育")
                ? comments.get(comments.size() - 1).getAsJsonObject() : null);
        comments.remove(stored);
        assertEquals("lhc-c1", stored.get("courseId").getAsString());
    }

    /** The shown text view with the text that is not in a banner (whose titles repeat the course names). */
    private static View outsideBanner(View view, String text) {
        if (view instanceof ZBanner || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = outsideBanner(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The portal of a signed-in member of a Zaozhuang branch with its city tab selected. */
    private static MainActivity cityTab() {
        AppRun.server().store.find("nebBranches", "branchId", "org-1001").addProperty("orgCode", "000002000008000004001");
        ModuleRun.signedInMain("山东e支部");
        MainActivity main = AppRun.build(MainActivity.class, new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        TabLayout tabs = main.getFragByPosition(0).getView().findViewById(R.id.tabs);
        TabLayout.Tab city = AppRun.waitFor("枣庄", () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText() != null && "枣庄".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
            return null;
        });
        MyRun.tap(city.view);
        return main;
    }
}
