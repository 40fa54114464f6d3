package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appindexdt.two.activity.DtFragmentSelectedAct;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.bean.propaganda.BookYewuN;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassHourStatisticsActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

/** The older education page (started by its host's manifest entry) lists the stored open books, rankings and courses. */
@RunWith(RobolectricTestRunner.class)
public class SelectedEducationTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theStoredOpenBooksAreListed() {
        Activity page = ScrRun.byManifest(DtFragmentSelectedAct.class);
        // The page loads on its refresh layout's animated auto-refresh.
        List<?> books = AppRun.waitFor("the open books", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView list = page.findViewById(R.id.rcy_kjyy);
            List<?> data = list == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            return data == null || data.isEmpty() ? null : data;
        });
        assertEquals(2, books.size());
        assertEquals("开卷有益：红岩", ((BookYewuN.BookBean) books.get(0)).resourceName);
        // So are its rankings and the academy courses under their groups.
        for (int id : new int[] {R.id.rcy_selected_ranking, R.id.rcy_selected_course}) {
            AppRun.waitFor("the stored groups", () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(id)).getAdapter()).getData().size() >= 2 ? true : null);
        }
        // The big classroom's shortcuts carry their words: 课程表 asks a signed-out user to sign in first.
        HomeRun.tap(page, "课程表");
        MyRun.started(page, SlbLoginNewActivity.class);
    }

    /** Signed in, 学时统计 opens the class-hour statistics of this month. */
    @Test
    public void theClassHourStatisticsAreOfThisMonth() {
        MyRun.personalCentre();
        Activity page = ScrRun.open(DtFragmentSelectedAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentSelectedAct.class));
        HomeRun.tap(page, "学时统计");
        Activity stats = MyRun.started(page, DtdktClassHourStatisticsActivity.class);
        HomeRun.shown(stats, new SimpleDateFormat("M").format(new Date()) + "月");
    }
}
