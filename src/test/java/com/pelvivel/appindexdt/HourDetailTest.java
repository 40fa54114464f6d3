/*
 * Seeds two of this year's study records under different source systems, then opens the learning
 * centre from the personal centre. It waits until the systems list holds both, opens 个人学时, and
 * checks that the hour-detail pager has three pages and that its list shows the course names
 * newest first. Each record the test adds to the server's store is kept in a list and removed
 * after the test.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.personcenter.LearningCenterActivity;
import com.pelvivel.appindexdt.personcenter.PersonHourDetailAct;
import com.pelvivel.appindexdt.personcenter.PersonHourDetailFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.studycenter.HourDetailBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The learning centre's hour details list this year's stored records, newest first, with a tab per source. */
@RunWith(RobolectricTestRunner.class)
public class HourDetailTest {
    /**
     * Every record this test put in the store, so the cleanup removes exactly those and nothing
     * else.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void closeTheApp() {
        for (JsonObject r : added) AppRun.server().store.list("corebStudyRecords").remove(r);
        AppRun.close();
    }

    @Test
    public void theDetailsListTheYearsRecords() {
        record("DYWLXY", "党员网络学院", "党章党规专题", "03-01");
        record("EZB", "e支部", "支部主题党日", "04-01");
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, R.id.iv_xxzl));
        Activity centre = MyRun.started(main, LearningCenterActivity.class);
        RecyclerView systems = centre.findViewById(R.id.rc_hour);
        // Two items, one per source code (DYWLXY and EZB), show that both records were read before
        // the details are opened.
        AppRun.waitFor("the systems", () -> systems.getAdapter().getItemCount() == 2 ? true : null);
        MyRun.tapText(centre.getWindow().getDecorView(), "个人学时");
        PersonHourDetailAct details = MyRun.started(centre, PersonHourDetailAct.class);
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) details.findViewById(R.id.viewpager)).getAdapter().getCount());
        View page = HomeRun.fragment(details, PersonHourDetailFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.baserecycleview_recycler_view1);
        // Reads the course names straight from the adapter's data rather than from the views, and
        // keeps waiting until exactly two are loaded.
        List<String> rows = AppRun.waitFor("the records", () -> {
            List<String> out = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((HourDetailBean.DatalistBean) o).courseName);
            return out.size() == 2 ? out : null;
        });
        // The record on 04-01 completed after the one on 03-01, so 支部主题党日 must come first for the
        // list to be newest first.
        assertEquals(Arrays.asList("支部主题党日", "党章党规专题"), rows);
    }

    private void record(String system, String name, String course, String day) {
        // The year comes from the calendar at run time, so the records always fall in the current
        // year whenever the test runs. It is used both for the year field and for the start of
        // completeTime.
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        JsonObject r = new JsonObject();
        r.addProperty("idCardHash", "hash-u-1001");
        r.addProperty("year", year);
        r.addProperty("sourceCode", system);
        r.addProperty("sourceName", name);
        r.addProperty("courseName", course);
        r.addProperty("actionName", "课程学习");
        r.addProperty("way", "online");
        r.addProperty("studyHour", 1.5);
        // With day "03-01", completeTime reads the year, then "-03-01 10:00:00".
        r.addProperty("completeTime", year + "-" + day + " 10:00:00");
        AppRun.server().store.add("corebStudyRecords", r);
        added.add(r);
    }
}
