package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly.EditMJobPlanActvity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly.EditingCompletionActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly.MWorkPlanDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly.MWeeklyReportListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeeklyTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        JsonObject week = AppRun.server().store.find("pelrirexWeeklies", "id", "wk-1");
        week.addProperty("status", 1);
        week.addProperty("workPlanCount", "3");
        week.addProperty("releaseTime", "");
        week.remove("releaseWorkPlanTime");
        AppRun.server().store.list("pelrirexWorkPlans").remove(AppRun.server().store.find("pelrirexWorkPlans", "content", "整理村级档案"));
        JsonObject first = AppRun.server().store.find("pelrirexWorkPlans", "id", "wp-1");
        for (String f : new String[] {"completionStatus", "completionStatement", "discoverProblems", "remarks"}) first.addProperty(f, "");
    }

    /** The weekly tile lists the team's weekly plans, the newest week first with its state; an unreleased one is released and opened with its job plans; a job plan is added (新增工作计划) and one's completion handed in (提交). */
    @Test
    public void theWeeklyTileListsTheTeamsWeeks() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_zbgl));
        MWeeklyReportListActivity weekly = MyRun.started(home, MWeeklyReportListActivity.class);
        ModuleRun.shown(weekly, "未发布工作计划");
        ModuleRun.shown(weekly, "历城区第一书记工作队");
        List<String> texts = ModuleRun.shown(weekly, "2026-12-07至2026-12-13");
        assertFalse(texts.toString(), texts.contains("章丘区2026-12-07至2026-12-13"));
        // A new plan is for one of the weeks of the last three months, up to the current one.
        MyRun.tap(weekly.getToolBarRightBtn());
        PopupWindow chooser = AppRun.waitFor("the week chooser", () -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p : null;
        });
        WheelAdapter weeks = ((WheelView) chooser.getContentView().findViewById(R.id.wheelview)).getAdapter();
        assertEquals("2026-10-05至2026-10-11", weeks.getItem(0));
        assertEquals("2026-12-07至2026-12-13", weeks.getItem(weeks.getItemsCount() - 1));
        chooser.dismiss();
        // The unreleased week's plan is released from its row: stored as released, the list says so.
        ModuleRun.tap(weekly, "发布");
        MyRun.tap(AppRun.waitFor("the release question", ShadowDialog::getLatestDialog).findViewById(R.id.tv_ok));
        AppRun.waitFor("the released week", () -> AppRun.texts(weekly.getWindow().getDecorView()).contains("未发布工作计划") ? null : Boolean.TRUE);
        assertEquals(3, AppRun.server().store.find("pelrirexWeeklies", "id", "wk-1").get("status").getAsInt());
        // The released week opens in the editor with its job plans.
        ModuleRun.tap(weekly, "编辑");
        EditMJobPlanActvity editor = MyRun.started(weekly, EditMJobPlanActvity.class);
        LhComRun.laidOut(editor, "走访慰问困难群众");
        // A job plan opens with its stored content and person in charge.
        ModuleRun.tap(editor, "走访慰问困难群众");
        MWorkPlanDetailActivity plan = MyRun.started(editor, MWorkPlanDetailActivity.class);
        ModuleRun.shown(plan, "走访慰问困难群众");
        ModuleRun.shown(plan, "张三");
        // 新增工作计划 adds a job plan to the week: stored and listed.
        ModuleRun.tap(editor, "新增工作计划");
        Dialog add = AppRun.waitFor("the job plan dialog", ShadowDialog::getLatestDialog);
        assertTrue("the dialog is titled 新增工作计划", AppRun.texts(add.getWindow().getDecorView()).contains("新增工作计划"));
        ((EditText) add.findViewById(R.id.edt_content)).setText("整理村级档案");
        ((EditText) add.findViewById(R.id.edt_name)).setText("李四");
        MyRun.tapText(add.getWindow().getDecorView(), "确定");
        JsonObject added = AppRun.waitFor("the stored job plan", () -> AppRun.server().store.find("pelrirexWorkPlans", "content", "整理村级档案"));
        assertEquals("wk-1", added.get("weeklyId").getAsString());
        LhComRun.laidOut(editor, "整理村级档案");
        // A job plan's completion is filled in and handed in (提交).
        ModuleRun.tap(editor, "编辑完成情况");
        EditingCompletionActivity done = MyRun.started(editor, EditingCompletionActivity.class);
        // The form first loads the plan (加载中...), which sets its choices: they are tapped once it has.
        AppRun.waitFor("the plan's detail", () -> AppRun.texts(done.getWindow().getDecorView()).contains("走访慰问困难群众") ? Boolean.TRUE : null);
        for (String choice : new String[] {"已完成", "否"}) { // radio buttons take their own tap
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            done.getWindow().getDecorView().findViewsWithText(found, choice, android.view.View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !choice.contentEquals(((android.widget.TextView) v).getText()));
            MyRun.tap(found.get(0));
        }
        ((EditText) done.findViewById(R.id.edt_wcqksm)).setText("已走访12户");
        // 提交 is a 48dp button (the host measures text a pixel a character wide; its 320x470dp window ends above the form's foot).
        android.view.View submit = done.findViewById(R.id.tv_submit);
        assertTrue(submit.getHeight() + "px high", submit.isShown() && submit.getHeight() >= Math.round(48 * submit.getResources().getDisplayMetrics().density));
        ModuleRun.tap(done, "提交");
        Dialog ask = AppRun.waitFor("the submit question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("是否提交？") ? d : null;
        });
        MyRun.tapText(ask.getWindow().getDecorView(), "确定");
        JsonObject first = AppRun.server().store.find("pelrirexWorkPlans", "id", "wp-1");
        AppRun.waitFor("the stored completion", () -> "已走访12户".equals(first.get("completionStatement").getAsString()) ? Boolean.TRUE : null);
        assertEquals("1", first.get("completionStatus").getAsString());
    }

    /** A job plan whose detail no longer loads (removed meanwhile): its completion form, filled in and handed in (提交), says the data did not load instead of sending. */
    @Test
    public void aCompletionWhosePlanDidNotLoadIsNotSent() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_zbgl));
        MWeeklyReportListActivity weekly = MyRun.started(home, MWeeklyReportListActivity.class);
        ModuleRun.shown(weekly, "未发布工作计划");
        ModuleRun.tap(weekly, "发布");
        MyRun.tap(AppRun.waitFor("the release question", ShadowDialog::getLatestDialog).findViewById(R.id.tv_ok));
        AppRun.waitFor("the released week", () -> AppRun.texts(weekly.getWindow().getDecorView()).contains("未发布工作计划") ? null : Boolean.TRUE);
        ModuleRun.tap(weekly, "编辑");
        EditMJobPlanActvity editor = MyRun.started(weekly, EditMJobPlanActvity.class);
        LhComRun.laidOut(editor, "走访慰问困难群众");
        // The week's job plans are gone from the stand-in once listed.
        List<JsonObject> plans = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : AppRun.server().store.list("pelrirexWorkPlans")) plans.add(e.getAsJsonObject());
        for (JsonObject p : plans) p.addProperty("id", p.get("id").getAsString() + "-gone");
        try {
            ModuleRun.tap(editor, "编辑完成情况");
            EditingCompletionActivity done = MyRun.started(editor, EditingCompletionActivity.class);
            AppRun.waitFor("the failed detail", () -> "工作计划不存在".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) ? Boolean.TRUE : null);
            for (String choice : new String[] {"已完成", "否"}) {
                java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
                done.getWindow().getDecorView().findViewsWithText(found, choice, android.view.View.FIND_VIEWS_WITH_TEXT);
                found.removeIf(v -> !choice.contentEquals(((android.widget.TextView) v).getText()));
                MyRun.tap(found.get(0));
            }
            ((EditText) done.findViewById(R.id.edt_wcqksm)).setText("已走访8户");
            ModuleRun.tap(done, "提交");
            assertEquals("数据加载失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        } finally {
            for (JsonObject p : plans) p.addProperty("id", p.get("id").getAsString().replace("-gone", ""));
        }
    }
}
