package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseProgressAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseProgressDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperviseProgressTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        AppRun.server().store.list("pelrirexSuperviseProgress").remove(
                AppRun.server().store.find("pelrirexSuperviseProgress", "fk", "psr-1"));
    }

    /** Job 47: a received order opens; its progress button reports the measures taken, which are stored, listed and open. */
    @Test
    public void aProgressReportIsStoredAndListed() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_question));
        SuperviseMainActivity supervise = MyRun.started(home, SuperviseMainActivity.class);
        ModuleRun.tap(supervise, "督办：冬季困难群众走访慰问");
        SuperviseDetailActivity detail = MyRun.started(supervise, SuperviseDetailActivity.class);
        ModuleRun.shown(detail, "派单号：DB-2026-001");
        ModuleRun.click(detail.findViewById(R.id.tv_progress_update));
        SuperviseProgressAddActivity add = MyRun.started(detail, SuperviseProgressAddActivity.class);
        ((EditText) add.findViewById(R.id.edt_content)).setText("已走访慰问困难群众12户。");
        ModuleRun.click(add.findViewById(R.id.tv_save));
        JsonObject stored = AppRun.waitFor("the stored report",
                () -> AppRun.server().store.find("pelrirexSuperviseProgress", "fk", "psr-1"));
        assertEquals("1", stored.get("status").getAsString());
        ModuleRun.shown(detail, "办理措施：已走访慰问困难群众12户。");
        // The stored report opens, waiting for the sending team's review.
        ModuleRun.tap(detail, "办理措施：已走访慰问困难群众12户。");
        SuperviseProgressDetailActivity report = MyRun.started(detail, SuperviseProgressDetailActivity.class);
        ModuleRun.shown(report, "已走访慰问困难群众12户。");
        ModuleRun.shown(report, "待审核");
    }
}
