package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseProgressDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseSendedActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMyReceiveFragment;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuperviseTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        JsonObject order = AppRun.server().store.find("pelrirexSupervises", "id", "ps-2");
        order.addProperty("complete", false);
        order.addProperty("state", "1");
        order.addProperty("completeName", "办理中");
    }

    /** Jobs 46, 47: the supervise tile lists the orders sent to the team; its second tab the ones the team sent, whose report the sender passes before marking the order done. */
    @Test
    public void theSuperviseListsShowReceivedAndSentOrders() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_question));
        SuperviseMainActivity supervise = MyRun.started(home, SuperviseMainActivity.class);
        ModuleRun.shown(supervise, "督办：冬季困难群众走访慰问");
        List<String> received = AppRun.texts(MyRun.fragment(supervise, SuperviseMyReceiveFragment.class).getView());
        assertTrue(received.toString(), received.contains("派单单位：省派工作队总队"));
        assertFalse(received.toString(), received.contains("督办：章丘区产业项目申报"));
        assertFalse(received.toString(), received.contains("督办：王家村道路硬化进度"));
        ModuleRun.tap(supervise, "我发出的");
        ModuleRun.shown(supervise, "督办：王家村道路硬化进度");
        // The sent order's receiving team handed in a report: the sender passes it, then marks the order done.
        JsonObject report = StandInServer.GSON.fromJson("{\"id\":\"psp-t\",\"fk\":\"psr-2\",\"status\":\"1\",\"passStatus\":\"0\",\"progress\":60,"
                + "\"content\":\"路基已完成\",\"releaseTime\":\"2026-12-10 09:00:00\",\"appAttachments\":[]}", JsonObject.class);
        ModuleRun.store("pelrirexSuperviseProgress", report);
        ModuleRun.tap(supervise, "督办：王家村道路硬化进度");
        SuperviseSendedActivity sent = MyRun.started(supervise, SuperviseSendedActivity.class);
        ModuleRun.tap(sent, "接收单位：王家村驻村工作组");
        SuperviseDetailActivity detail = MyRun.started(sent, SuperviseDetailActivity.class);
        ModuleRun.tap(detail, "办理措施：路基已完成");
        SuperviseProgressDetailActivity review = MyRun.started(detail, SuperviseProgressDetailActivity.class);
        ModuleRun.shown(review, "待审核");
        ModuleRun.click(review.findViewById(R.id.tv_ok));
        ModuleRun.shown(detail, "审核通过");
        assertEquals("1", report.get("passStatus").getAsString());
        ModuleRun.click(detail.findViewById(R.id.tv_finish));
        MyRun.tapText(AppRun.waitFor("the finish question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the order done", () -> AppRun.server().store.find("pelrirexSupervises", "id", "ps-2").get("complete").getAsBoolean() ? Boolean.TRUE : null);
    }
}
