package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.two.education.educationSelected.fragments.EducationCourseFragment;
import com.pelvivel.appindexdt.two.gbwlxy.KCTJActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Signed in as a cadre, the learning tab's 干部网络学院 row opens the recommended courses (KCTJ), listing the stored courses; its filter's 最热课程 lists them by clicks; 返回 closes it. */
@RunWith(RobolectricTestRunner.class)
public class CadreCourseListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theCadreRowListsTheStoredCourses() {
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        RecyclerView rows = HomeRun.fragment(tab, EducationCourseFragment.class).requireView().findViewById(R.id.rcy_selected_course);
        View cadre = AppRun.waitFor("the cadre academy's row", () -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(1);
            return h == null ? null : h.itemView.findViewById(R.id.cl_top);
        });
        MyRun.tap(cadre);
        Activity list = MyRun.started(tab, KCTJActivity.class);
        List<String> texts = HomeRun.shown(list, "深入学习党的二十届四中全会精神");
        assertTrue(texts.toString(), texts.contains("课程推荐"));
        // 筛选's 最热课程 reloads the list, the most clicked course first.
        HomeRun.tap(list, "筛选");
        MyRun.tapText(AppRun.waitFor("the filter", () -> ShadowDialog.getLatestDialog() != null && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("最热课程") ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "最热课程");
        AppRun.waitFor("the hot courses", () -> {
            List<String> t = AppRun.texts(list.getWindow().getDecorView());
            int hot = t.indexOf("新时代党的建设总要求"), other = t.indexOf("深入学习党的二十届四中全会精神");
            return hot >= 0 && (other < 0 || hot < other) ? true : null;
        });
        // 返回 sits in the bar above the list, with the title, and closes the list.
        AppRun.onScreen(list.findViewById(R.id.toolbar_title));
        AppRun.onScreen(list.findViewById(R.id.toolbar_btn_left));
        HomeRun.tap(list, "返回");
        assertTrue(list.isFinishing());
    }
}
