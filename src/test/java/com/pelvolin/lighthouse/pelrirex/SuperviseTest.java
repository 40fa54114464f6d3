package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseProgressDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.SuperviseSendedActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMyReceiveFragment;
import com.pelvolin.lighthouse.pelrirex.fragment.SuperviseMySendFragment;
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
        // ps-2 is the order marked done by the 办结 step, so its completion fields are set back
        // here.
        JsonObject order = AppRun.server().store.find("pelrirexSupervises", "id", "ps-2");
        order.addProperty("complete", false);
        order.addProperty("state", "1");
        order.addProperty("completeName", "办理中");
        AppRun.server().store.list("pelrirexSupervises").remove(AppRun.server().store.find("pelrirexSupervises", "title", "督办：村级档案整理"));
    }

    /** The supervise tile lists the orders sent to the team; 筛选 narrows them by state; its second tab the ones the team sent, whose report the sender passes (通过) before marking the order done (办结); a new order is kept as a draft (暂存). */
    @Test
    public void theSuperviseListsShowReceivedAndSentOrders() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_question));
        SuperviseMainActivity supervise = MyRun.started(home, SuperviseMainActivity.class);
        ModuleRun.shown(supervise, "督办：冬季困难群众走访慰问");
        // These texts are read from the received tab's fragment alone, so orders shown on the sent
        // tab do not count.
        List<String> received = AppRun.texts(MyRun.fragment(supervise, SuperviseMyReceiveFragment.class).getView());
        assertTrue(received.toString(), received.contains("派单单位：省派工作队总队"));
        // Neither another county's order nor the team's own sent order, 督办：王家村道路硬化进度, may appear
        // among the received orders.
        assertFalse(received.toString(), received.contains("督办：章丘区产业项目申报"));
        assertFalse(received.toString(), received.contains("督办：王家村道路硬化进度"));
        // 筛选 → 已完成: the order still in hand leaves the list.
        ModuleRun.tap(supervise, "筛选");
        MyRun.tapText(AppRun.waitFor("the filter", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "已完成");
        // Under 已完成, the order still in hand must leave the received list.
        AppRun.waitFor("the order in hand to leave", () -> !AppRun.texts(MyRun.fragment(supervise, SuperviseMyReceiveFragment.class).getView()).contains("督办：冬季困难群众走访慰问"));
        ModuleRun.tap(supervise, "我发出的");
        ModuleRun.shown(supervise, "督办：王家村道路硬化进度");
        // The sent order's receiving team handed in a report: the sender passes it, then marks the order done.
        JsonObject report = StandInServer.GSON.fromJson("{\"id\":\"psp-t\",\"fk\":\"psr-2\",\"status\":\"1\",\"passStatus\":\"0\",\"progress\":60,"
                + "\"content\":\"路基已完成\",\"releaseTime\":\"2026-12-10 09:00:00\",\"appAttachments\":[]}", JsonObject.class);
        // Status "1" means submitted and passStatus "0" means not yet passed. fk psr-2 ties the
        // report to the receiving team's entry for the sent order.
        ModuleRun.store("pelrirexSuperviseProgress", report);
        ModuleRun.tap(supervise, "督办：王家村道路硬化进度");
        SuperviseSendedActivity sent = MyRun.started(supervise, SuperviseSendedActivity.class);
        // The sent order lists its receiving teams, and tapping one opens that team's handling
        // detail with its reports.
        ModuleRun.tap(sent, "接收单位：王家村驻村工作组");
        SuperviseDetailActivity detail = MyRun.started(sent, SuperviseDetailActivity.class);
        ModuleRun.tap(detail, "办理措施：路基已完成");
        SuperviseProgressDetailActivity review = MyRun.started(detail, SuperviseProgressDetailActivity.class);
        ModuleRun.shown(review, "待审核");
        ModuleRun.tap(review, "通过");
        ModuleRun.shown(detail, "审核通过");
        // Reads passStatus off the same object handed to the store, expecting "1" once 通过 is
        // tapped.
        assertEquals("1", report.get("passStatus").getAsString());
        ModuleRun.tap(detail, "办结");
        MyRun.tapText(AppRun.waitFor("the finish question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        // Gives TRUE only once ps-2's complete flag is true.
        AppRun.waitFor("the order done", () -> AppRun.server().store.find("pelrirexSupervises", "id", "ps-2").get("complete").getAsBoolean() ? Boolean.TRUE : null);
        // A new order to a team picked in the team tree is kept as the team's draft (暂存).
        ModuleRun.tap(supervise, "创建派单");
        SuperviseAddActivity add = MyRun.started(supervise, SuperviseAddActivity.class);
        // Waiting for 提交 makes sure the form is drawn before its fields are filled.
        ModuleRun.shown(add, "提交");
        ((EditText) add.findViewById(R.id.edt_title)).setText("督办：村级档案整理");
        ((EditText) add.findViewById(R.id.edt_data)).setText("2026-12-30");
        ((EditText) add.findViewById(R.id.edt_content)).setText("请于月底前整理完毕。");
        // The receiver picker is the only way to pick the required receiver: it shows and is tapped by its words.
        AppRun.onScreen(add.findViewById(R.id.iv_select_time), 24);
        AppRun.onScreen(add.findViewById(R.id.iv_add), 24);
        AppRun.onScreen(add.findViewById(R.id.rl_selectCompany), 24);
        ModuleRun.tap(add, "选择接收单位");
        Activity picker = MyRun.started(add, PELRIREXSelectExecutorListActivity.class);
        ModuleRun.tap(picker, "王家村驻村工作组");
        ModuleRun.tap(picker, "确定");
        // Hands the add form the picker's result code, with the picker's intent as the request, as
        // if the picker had returned.
        shadowOf(add).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null);
        ModuleRun.tap(add, "暂存");
        JsonObject draft = AppRun.waitFor("the stored draft", () -> AppRun.server().store.find("pelrirexSupervises", "title", "督办：村级档案整理"));
        // Status "0" marks the order as a draft. t-1-1 is the receiver stored for the team picked,
        // 王家村驻村工作组.
        assertEquals("0", draft.get("status").getAsString());
        assertEquals("t-1-1", draft.get("receiver").getAsString());
        // The sent list marks a draft by prefixing its title with "[草稿] ".
        ModuleRun.shown(supervise, "[草稿] 督办：村级档案整理");
    }

    /** A sent draft without an end date, found by its title, shows no other order's end date on its row. */
    @Test
    public void aSearchedDraftWithoutEndDateShowsNoOtherOrdersDate() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_question));
        SuperviseMainActivity supervise = MyRun.started(home, SuperviseMainActivity.class);
        ModuleRun.tap(supervise, "我发出的");
        // Waits until the sent list shows an order whose end date is 2026-12-25, before the
        // undated draft is stored.
        ModuleRun.shown(supervise, "办结日期：2026-12-25");
        // This draft has no end-date field at all. It is stored after the list has loaded, so only
        // the search below can bring it in.
        ModuleRun.store("pelrirexSupervises", StandInServer.GSON.fromJson("{\"id\":\"ps-t\",\"fk\":\"psb-t\",\"title\":\"督办：未定日期草稿\","
                + "\"teamId\":\"t-1\",\"status\":\"0\",\"createDatetime\":\"2026-12-06 09:00:00\"}", JsonObject.class));
        View sent = MyRun.fragment(supervise, SuperviseMySendFragment.class).getView();
        ((EditText) sent.findViewById(R.id.edt_search)).setText("未定日期");
        // Tapping fl_search runs the search with the text typed into edt_search.
        ModuleRun.click(sent.findViewById(R.id.fl_search));
        List<String> texts = ModuleRun.shown(supervise, "[草稿] 督办：未定日期草稿");
        // The list found by the search must not show the earlier order's end date, 2026-12-25, on
        // any row.
        assertFalse(texts.toString(), texts.contains("办结日期：2026-12-25"));
    }
}
