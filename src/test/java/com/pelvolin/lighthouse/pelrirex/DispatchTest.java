package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchAddActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.DisPatchMainActivity;
import com.pelvolin.lighthouse.pelrirex.fragment.DisPatchMyReceiveFragment;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        AppRun.server().store.find("pelrirexDispatches", "id", "pw-1").addProperty("backStatus", "0");
    }

    /** The dispatch tile lists the work items sent to the team (one opens with its attachment, and is sent back); its second tab the ones it sent, a draft kept with a new title (暂存) and its attachment deleted. */
    @Test
    public void theDispatchListsShowReceivedAndSentItems() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        JsonObject draft = StandInServer.GSON.fromJson("{\"id\":\"pw-t\",\"sender\":\"t-1\",\"teamId\":\"t-1\",\"teamCode\":\"370101\",\"teamName\":\"历城区第一书记工作队\","
                + "\"receiver\":\"t-1-1\",\"receiverName\":\"王家村驻村工作组\",\"title\":\"走访记录汇总\",\"content\":\"汇总本月走访记录。\",\"status\":\"0\",\"backStatus\":\"0\","
                + "\"createDatetime\":\"2026-12-09 09:00:00\",\"del\":false,\"appAttachments\":[{\"id\":\"pf-t\",\"name\":\"走访记录.docx\",\"url\":\"/upload/pelrirex/visits.docx\","
                + "\"extension\":\"docx\",\"size_str\":\"12KB\"}]}", JsonObject.class);
        ModuleRun.store("pelrirexDispatches", draft);
        ModuleRun.click(home.findViewById(R.id.tv_dispatch));
        DisPatchMainActivity dispatch = MyRun.started(home, DisPatchMainActivity.class);
        ModuleRun.shown(dispatch, "核实脱贫户收入台账");
        List<String> received = AppRun.texts(MyRun.fragment(dispatch, DisPatchMyReceiveFragment.class).getView());
        assertTrue(received.toString(), received.contains("核实脱贫户收入台账"));
        assertFalse(received.toString(), received.contains("协助开展产业对接"));
        // A released item shows its release time.
        assertTrue(received.toString(), received.contains("2026-12-03 09:00"));
        // A received item opens its detail with its stored attachment.
        ModuleRun.tap(dispatch, "核实脱贫户收入台账");
        DisPatchDetailActivity detail = MyRun.started(dispatch, DisPatchDetailActivity.class);
        LhComRun.laidOut(detail, "收入台账模板.xls");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.filesLayout).getVisibility());
        // The received item is sent back (退回, a 48dp button): stored as sent back, it leaves the received list.
        View back = AppRun.onScreen(MyRun.fragment(dispatch, DisPatchMyReceiveFragment.class).getView().findViewById(R.id.tv_return));
        assertTrue(back.getHeight() + "px high", back.getHeight() >= Math.round(48 * back.getResources().getDisplayMetrics().density));
        ModuleRun.tap(dispatch, "退回");
        MyRun.tapText(AppRun.waitFor("the return question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the item sent back", () -> AppRun.texts(MyRun.fragment(dispatch, DisPatchMyReceiveFragment.class).getView())
                .contains("核实脱贫户收入台账") ? null : Boolean.TRUE);
        assertEquals("2", AppRun.server().store.find("pelrirexDispatches", "id", "pw-1").get("backStatus").getAsString());
        ModuleRun.tap(dispatch, "我发出的");
        ModuleRun.shown(dispatch, "协助开展产业对接");
        // A draft opens for editing; its new title is kept (暂存); it opens again with its stored attachment, which is deleted.
        ModuleRun.tap(dispatch, "[草稿] 走访记录汇总");
        DisPatchAddActivity first = MyRun.started(dispatch, DisPatchAddActivity.class);
        ((EditText) first.findViewById(R.id.edt_title)).setText("走访记录汇总（十二月）");
        ModuleRun.tap(first, "暂存");
        AppRun.waitFor("the stored title", () -> "走访记录汇总（十二月）".equals(draft.get("title").getAsString()) ? Boolean.TRUE : null);
        ModuleRun.tap(dispatch, "[草稿] 走访记录汇总（十二月）");
        DisPatchAddActivity edit = MyRun.started(dispatch, DisPatchAddActivity.class);
        ModuleRun.tap(edit, "删除");
        AppRun.waitFor("the deleted attachment", () -> AppRun.texts(edit.getWindow().getDecorView()).contains("走访记录.docx") ? null : Boolean.TRUE);
        assertEquals(0, draft.getAsJsonArray("appAttachments").size());
    }
}
