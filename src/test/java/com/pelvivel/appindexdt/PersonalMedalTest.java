package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.personcenter.PersonalMedalActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** The personal centre's medal label opens the medal page with the member's stored hours and medals. */
@RunWith(RobolectricTestRunner.class)
public class PersonalMedalTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.find("corebMedals", "uuid", "u-1001").remove("newMedal");
        AppRun.server().store.list("corebStudyRecords").remove(today);
        AppRun.server().store.list("corebStudyRecords").remove(earlier);
    }

    private final JsonObject today = record(LocalDate.now(), 1.5), earlier = record(LocalDate.now().withDayOfYear(1), 2.0);

    private static JsonObject record(LocalDate day, double hours) {
        JsonObject r = new JsonObject();
        r.addProperty("idCardHash", "hash-u-1001");
        r.addProperty("year", String.valueOf(day.getYear()));
        r.addProperty("sourceCode", "DYWLXY");
        r.addProperty("studyHour", hours);
        r.addProperty("completeTime", day + " 08:00:00");
        return r;
    }

    @Test
    public void theMedalPageShowsTheStoredHoursAndMedalCount() {
        AppRun.server().store.add("corebStudyRecords", today);
        AppRun.server().store.add("corebStudyRecords", earlier);
        Activity main = MyRun.personalCentre();
        // The personal page shows the member's 学时 of the year and 今日学时.
        TextView total = main.findViewById(R.id.tv_total_hour), ofToday = main.findViewById(R.id.tv_today_hour);
        AppRun.waitFor("the class hours", () -> "学时：3.5".contentEquals(total.getText()));
        assertEquals("今日学时：1.5学时", ofToday.getText().toString());
        for (TextView hours : new TextView[] {total, ofToday}) {
            AppRun.scrolledTo(hours);
        }
        // 学时说明's sheet lies on its own background.
        MyRun.tapText(main.getWindow().getDecorView(), "学时说明");
        assertNotNull(((android.view.View) PopRun.view(com.pelvivel.common.R.id.content).getParent()).getBackground());
        closes();
        // The personal page's 勋章 link, scrolled to, shows the member's medal count and opens the medal page.
        TextView link = (TextView) MyRun.personTab(main, R.id.tv_xz);
        AppRun.waitFor("the medal count", () -> "勋章2".contentEquals(link.getText()));
        AppRun.scrolledTo(link);
        JsonObject fresh = new JsonObject();
        fresh.addProperty("medal", "xunxujianjin");
        fresh.addProperty("geMedalDate", "2026-12-01");
        AppRun.server().store.find("corebMedals", "uuid", "u-1001").add("newMedal", fresh);
        MyRun.tapText(main.getWindow().getDecorView(), "勋章2");
        Activity medals = MyRun.started(main, PersonalMedalActivity.class);
        TextView summary = medals.findViewById(R.id.tv_date);
        String shown = AppRun.waitFor("the summary", () -> {
            String t = summary.getText().toString().replaceAll("\\s+", "");
            return t.startsWith("累计获得") ? t : null;
        });
        assertEquals("累计获得36.5学时，获得2枚勋章", shown);
        // Every medal shows its art at a visible size: the won ones (小有才气, 好学不倦) lit, the others in the unlit art.
        for (int id : new int[] {R.id.iv_xycq, R.id.iv_xxjj, R.id.iv_hxbj, R.id.iv_xfwc, R.id.iv_bxqs}) {
            AppRun.onScreen(medals.findViewById(id), 24);
        }
        Drawable unlit = ((ImageView) medals.findViewById(R.id.iv_bxqs)).getDrawable();
        assertEquals(unlit.getConstantState(), ((ImageView) medals.findViewById(R.id.iv_xfwc)).getDrawable().getConstantState());
        assertNotEquals(unlit.getConstantState(), ((ImageView) medals.findViewById(R.id.iv_xycq)).getDrawable().getConstantState());
        assertNotEquals(unlit.getConstantState(), ((ImageView) medals.findViewById(R.id.iv_hxbj)).getDrawable().getConstantState());
        TextView name = medals.findViewById(R.id.tv_name);
        AppRun.waitFor("the name", () -> "张三".contentEquals(name.getText()));
        // The new medal is announced; 确定 closes the popup.
        PopRun.shown("循序渐进");
        closes();
        // 勋章规则 opens the medal rules' popup, which 确定 closes too.
        MyRun.tapText(medals.getWindow().getDecorView(), "勋章规则");
        PopRun.view(com.pelvivel.common.R.id.content);
        closes();
        // The back arrow shows and closes the page.
        ImageView back = medals.findViewById(R.id.iv_left);
        assertNotNull(back.getDrawable());
        AppRun.onScreen(back, 24);
        MyRun.tap(back);
        assertTrue(medals.isFinishing());
    }

    /** Taps the shown popup's 确定 and waits until no popup shows one. */
    private static void closes() {
        PopRun.tap("确定");
        AppRun.waitFor("the popup closed", () -> PopRun.root("确定") == null ? true : null);
    }
}
