package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appcommon.web.activity.H5WebAct2;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

/** The personal centre's study-centre panel shows the member's stored hours of this year. */
@RunWith(RobolectricTestRunner.class)
public class StudyCentreSummaryTest {
    private final JsonObject hours = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.server().store.list("corebHoursCounts").remove(hours);
        AppRun.close();
    }

    @Test
    public void thePanelShowsThisYearsStoredHours() {
        hours.addProperty("idCardHash", "hash-u-1001");
        hours.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        hours.addProperty("mySiteStudyHoursInfo", 12.5);
        hours.addProperty("mySiteStudyNumInfo", 4);
        hours.addProperty("jitixueshi", 0);
        hours.addProperty("myStudyHoursInfo", 20.125);
        AppRun.server().store.add("corebHoursCounts", hours);

        Activity main = MyRun.personalCentre();
        TextView online = (TextView) MyRun.personTab(main, R.id.tv_online_time);
        Revisit.again(main); // back on the centre, it asks again
        AppRun.waitFor("the hours", () -> { // the panel asks a second after it is shown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "20.13".contentEquals(online.getText()) ? true : null;
        });
        assertEquals("12.50", ((TextView) main.findViewById(R.id.tv_offline_time)).getText().toString());
        assertEquals("4", ((TextView) main.findViewById(R.id.tv_offlineS_time)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_offlineS_time1)).getText().toString());
        // Each figure stands beside the row it counts.
        beside(main, R.id.tv_online_time, R.id.tv_online_label);
        beside(main, R.id.tv_offlineS_time1, R.id.tv_offline1_label);
        beside(main, R.id.tv_offline_time, R.id.tv_offline2_label);
        beside(main, R.id.tv_offlineS_time, R.id.tv_offline2_label);
        // The panel's links carry their words: 本年度统计 opens the year's statistics page, 线下集中培训 the training page.
        MyRun.tapText(main.getWindow().getDecorView(), "本年度统计");
        assertEquals("https://portal.example/dtapp/learningCenter", MyRun.started(main, H5WebAct2.class).getIntent().getStringExtra("url"));
        MyRun.tapText(main.getWindow().getDecorView(), "线下集中培训");
        assertEquals("https://learning.example/#/offlineTraining", MyRun.started(main, H5WebAct2.class).getIntent().getStringExtra("url"));
    }

    /** The figure is on screen at the right of its row's label, on the label's line. */
    private static void beside(Activity main, int figure, int label) {
        View f = AppRun.scrolledTo(main.findViewById(figure)), l = AppRun.onScreen(main.findViewById(label));
        int[] a = new int[2], b = new int[2];
        f.getLocationInWindow(a);
        l.getLocationInWindow(b);
        assertTrue(a[0] >= b[0] + l.getWidth() && a[1] < b[1] + l.getHeight() && b[1] < a[1] + f.getHeight());
    }
}
