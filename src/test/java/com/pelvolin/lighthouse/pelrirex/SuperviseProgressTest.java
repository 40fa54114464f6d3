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
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SuperviseProgressTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        // By now the draft psp-d has been deleted, so the only report found by fk psr-1 is the one
        // this test submitted.
        AppRun.server().store.list("pelrirexSuperviseProgress").remove(
                AppRun.server().store.find("pelrirexSuperviseProgress", "fk", "psr-1"));
    }

    /** A received order opens (its draft report opens and is deleted); its progress button reports the measures taken, which are stored, listed and open. */
    @Test
    public void aProgressReportIsStoredAndListed() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        // Status "0" marks this as a draft. The detail lists it as "办理措施：" plus its content,
        // "办理措施：走访名单草稿", which is the text tapped below.
        JsonObject draft = StandInServer.GSON.fromJson("{\"id\":\"psp-d\",\"fk\":\"psr-1\",\"status\":\"0\",\"progress\":10,\"content\":\"走访名单草稿\","
                + "\"createDatetime\":\"2026-12-09 09:00:00\",\"appAttachments\":[]}", JsonObject.class);
        ModuleRun.store("pelrirexSuperviseProgress", draft);
        ModuleRun.click(home.findViewById(R.id.tv_question));
        SuperviseMainActivity supervise = MyRun.started(home, SuperviseMainActivity.class);
        ModuleRun.tap(supervise, "督办：冬季困难群众走访慰问");
        SuperviseDetailActivity detail = MyRun.started(supervise, SuperviseDetailActivity.class);
        ModuleRun.shown(detail, "派单号：DB-2026-001");
        // The team's draft report opens and is deleted.
        ModuleRun.tap(detail, "办理措施：走访名单草稿");
        SuperviseProgressAddActivity opened = MyRun.started(detail, SuperviseProgressAddActivity.class);
        // Gives TRUE only once the edit field holds the draft's content, that is, once the draft
        // has loaded into the form.
        AppRun.waitFor("the draft's content", () -> "走访名单草稿".contentEquals(((EditText) opened.findViewById(R.id.edt_content)).getText()) ? Boolean.TRUE : null);
        // The toolbar's right button asks whether to delete, and the dialog's 确定 confirms it.
        MyRun.tap(opened.getToolBarRightBtn());
        MyRun.tapText(AppRun.waitFor("the delete question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        // Waits until the detail no longer lists the draft's row.
        AppRun.waitFor("the deleted draft", () -> AppRun.texts(detail.getWindow().getDecorView()).contains("办理措施：走访名单草稿") ? null : Boolean.TRUE);
        // The deletion reaches the store, which no longer finds id psp-d.
        assertEquals(null, AppRun.server().store.find("pelrirexSuperviseProgress", "id", "psp-d"));
        ModuleRun.tap(detail, "进度汇报");
        SuperviseProgressAddActivity add = MyRun.started(detail, SuperviseProgressAddActivity.class);
        ((EditText) add.findViewById(R.id.edt_content)).setText("已走访慰问困难群众12户。");
        // 提交 and 暂存 are buttons a finger can tap: 48dp high (the host measures text a pixel a character wide).
        for (int id : new int[] {R.id.tv_save, R.id.tv_temp_save}) {
            android.view.View button = AppRun.onScreen(add.findViewById(id));
            // 48dp in pixels is 48 times the density, rounded. At density 2.0, for example, each
            // button must be at least 96px high.
            org.junit.Assert.assertTrue(button.getHeight() >= Math.round(48 * button.getResources().getDisplayMetrics().density));
        }
        ModuleRun.tap(add, "提交");
        // The find is by fk, not by id, because the new report's id is not known in advance.
        JsonObject stored = AppRun.waitFor("the stored report",
                () -> AppRun.server().store.find("pelrirexSuperviseProgress", "fk", "psr-1"));
        // A submitted report has status "1", where the draft stored above had "0".
        assertEquals("1", stored.get("status").getAsString());
        ModuleRun.shown(detail, "办理措施：已走访慰问困难群众12户。");
        // The stored report opens, waiting for the sending team's review.
        ModuleRun.tap(detail, "办理措施：已走访慰问困难群众12户。");
        SuperviseProgressDetailActivity report = MyRun.started(detail, SuperviseProgressDetailActivity.class);
        ModuleRun.shown(report, "已走访慰问困难群众12户。");
        // A newly submitted report is still awaiting the sender's review.
        ModuleRun.shown(report, "待审核");
    }
}
