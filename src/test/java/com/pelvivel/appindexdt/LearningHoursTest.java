/*
 * Seeds three of this year's study records, two for DYWLXY (3.25 and 2 hours) and one for EZB (1.5
 * hours). It then opens the learning centre from the personal centre's icon and checks the year's
 * total and one row per source system with its summed hours. The added records are tracked and
 * removed after the test.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.pelvivel.biz2.bean.studycenter.HoursSysBean;
import com.pelvivel.appindexdt.personcenter.LearningCenterActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The learning centre shows this year's stored study hours per source system and their total. */
@RunWith(RobolectricTestRunner.class)
public class LearningHoursTest {
    /**
     * Records added by this test, removed one by one in the cleanup.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void closeTheApp() {
        for (JsonObject r : added) AppRun.server().store.list("corebStudyRecords").remove(r);
        AppRun.close();
    }

    @Test
    public void theCentreListsHoursPerSystemAndTheYearsTotal() {
        // The expected totals follow from these three records: 3.25 + 2 = 5.25 for 党员网络学院, plus
        // 1.5 gives 6.75 in all.
        record("DYWLXY", "党员网络学院", 3.25);
        record("DYWLXY", "党员网络学院", 2);
        record("EZB", "e支部", 1.5);
        Activity main = MyRun.personalCentre();
        ImageView centreIcon = (ImageView) MyRun.personTab(main, R.id.iv_xxzl);
        assertNotNull(centreIcon.getDrawable()); // the panel's learning-centre icon shows
        MyRun.tap(centreIcon);
        Activity centre = MyRun.started(main, LearningCenterActivity.class);
        TextView total = centre.findViewById(R.id.totalPeriod);
        AppRun.waitFor("the total", () -> "6.75".contentEquals(total.getText()) ? true : null);
        RecyclerView list = centre.findViewById(R.id.rc_hour);
        List<String> rows = AppRun.waitFor("the systems", () -> {
            List<String> out = new ArrayList<>();
            for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                HoursSysBean.DatalistBean row = (HoursSysBean.DatalistBean) o;
                // %.2f pads each sum to two decimals, so 1.5 is shown as "1.50" and 5.25 as
                // "5.25".
                out.add(row.sourceName + " " + String.format("%.2f", row.sysStudyHour));
            }
            // An empty list means the reply hasn't filled the adapter yet, so the wait goes on.
            return out.isEmpty() ? null : out;
        });
        // The order checked here is DYWLXY first, then EZB.
        assertEquals(java.util.Arrays.asList("党员网络学院 5.25", "e支部 1.50"), rows);
    }

    private void record(String system, String name, double hours) {
        JsonObject r = new JsonObject();
        r.addProperty("idCardHash", "hash-u-1001");
        r.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        r.addProperty("sourceCode", system);
        r.addProperty("sourceName", name);
        r.addProperty("courseName", name + "课程");
        r.addProperty("way", "online");
        r.addProperty("studyHour", hours);
        // The day is one more than the number of records added so far, so the three records fall
        // on 03-01, 03-02 and 03-03.
        r.addProperty("completeTime", Calendar.getInstance().get(Calendar.YEAR) + "-03-0" + (added.size() + 1) + " 10:00:00");
        AppRun.server().store.add("corebStudyRecords", r);
        added.add(r);
    }
}
