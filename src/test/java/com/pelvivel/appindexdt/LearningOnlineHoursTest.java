package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appindexdt.personcenter.LearningCenterActivitys1;
import com.pelvivel.appindexdt.personcenter.PersonHourDetailAct;
import com.pelvivel.appindexdt.personcenter.learning.LearningCentralizedActivitys;
import com.pelvivel.appindexdt.personcenter.learning.LearningOnlineActivitys;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Job 60: the learning tab's study-centre icon → the online-study page shows the signed-in member's stored online hours of the year. */
@RunWith(RobolectricTestRunner.class)
public class LearningOnlineHoursTest {
    private final JsonObject hours = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.list("idxThreeStudyHours").remove(hours);
    }

    @Test
    public void theOnlinePageShowsThisYearsStoredOnlineHours() {
        hours.addProperty("idcardHash", "hash-u-1001");
        hours.addProperty("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        hours.addProperty("sourceCode", "DYWLXY");
        hours.addProperty("onlineStudyHour", 2.5);
        hours.addProperty("offlineFocusStudyHour", 2.5);
        AppRun.server().store.add("idxThreeStudyHours", hours);
        MyRun.personalCentre();
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        // The tab's own header icon (its pages, laid out before it, have icons of that id too).
        android.view.ViewGroup header = (android.view.ViewGroup) AppRun.<android.view.View>waitFor("the tab strip", () -> tab.findViewById(R.id.tl_712)).getParent();
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i).getId() == R.id.iv_icon) MyRun.tap(header.getChildAt(i));
        }
        Activity centre = MyRun.started(tab, LearningCenterActivitys1.class);
        MyRun.tapText(centre.getWindow().getDecorView(), "线上学习");
        Activity online = MyRun.started(centre, LearningOnlineActivitys.class);
        TextView sum = online.findViewById(R.id.xsxx_class_hournum);
        AppRun.waitFor("2.50", () -> "2.50".contentEquals(sum.getText()) ? true : null);
        assertEquals("50%", ((TextView) online.findViewById(R.id.xsxx_percentage)).getText().toString());
        // 线下集体学习: its hours lie under the bar, not over it.
        MyRun.tapText(centre.getWindow().getDecorView(), "线下集体学习");
        Activity group = MyRun.started(centre, LearningCentralizedActivitys.class);
        TextView groupSum = group.findViewById(R.id.xxjzxx_class_hournum);
        AppRun.waitFor("0.00", () -> "0.00".contentEquals(groupSum.getText()) ? true : null);
        android.view.View bar = group.findViewById(R.id.nav_bar);
        int[] barAt = new int[2], sumAt = new int[2];
        bar.getLocationInWindow(barAt);
        AppRun.onScreen(groupSum).getLocationInWindow(sumAt);
        assertTrue("the hours lie under the bar", sumAt[1] >= barAt[1] + bar.getHeight());
        // The centre's links carry their words: 学时明细 opens the hour details, 处罚声明 the statement's page.
        MyRun.tapText(centre.getWindow().getDecorView(), "学时明细");
        MyRun.started(centre, PersonHourDetailAct.class);
        MyRun.tapText(centre.getWindow().getDecorView(), "处罚声明");
        assertEquals("https://resource.example/resource-base/uploads/file/处罚声明.html",
                MyRun.started(centre, H5WebAct.class).getIntent().getStringExtra("url"));
    }
}
