package com.pelvolin.lighthouse.fpmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.fpmembers.activity.FPartyMembersMainActivity;
import com.pelvolin.lighthouse.fpmembers.activity.ReportActivity;
import com.pelvolin.lighthouse.fpmembers.activity.ReportSuccessActivity;
import com.pelvolin.lighthouse.fpmembers.activity.SelPartyCommitteeActivity;
import com.pelvolin.lighthouse.fpmembers.widget.FPMRedmindDialog;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse10.fpmembers.renlelor.VelmeNiaSelExecutorListActivity;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZConfirm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.Sha1Base64;

@RunWith(RobolectricTestRunner.class)
public class FlowMemberReportTest {
    /**
     * One id card serves three purposes: its hash for sign-in, the form's 身份证号, and the key the
     * stored report is found by.
     */
    private static final String IDCARD = "110101198001010010";
    private final JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
    private final String hash = account.get("idCardHash").getAsString();

    /**
     * The member's branch; its transAuth field decides whether reports are taken.
     */
    private final JsonObject branch = AppRun.server().store.find("lhcom2FlowOrgs", "orgCode", "37010101");

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        account.addProperty("idCardHash", hash);
        branch.addProperty("transAuth", "1");
        // Removes the report the first test stored under IDCARD.
        AppRun.server().store.list("lhcom2FlowReports").remove(report());
    }

    /** A member without a flow record reports in through the screen's worded buttons (选择党委 with its 搜索, 选择行政区划, 提交) and hinted inputs (姓名, 身份证号, 补充说明), picking the inflow region; the report is stored. */
    @Test
    public void aMemberWithoutARecordReportsIn() {
        ReportActivity report = openReport();
        LhRun.shown(report, "第一党支部");
        // 省外: the committee is picked from the provincial committees, then back to 省内.
        report.findViewById(R.id.rad_out).performClick();
        MyRun.tapText(report.getWindow().getDecorView(), "选择党委");
        SelPartyCommitteeActivity committees = MyRun.started(report, SelPartyCommitteeActivity.class);
        LhComRun.laidOut(committees, "北京市");
        ((TextView) committees.findViewById(R.id.edt_search)).setText("广东");
        MyRun.tapText(committees.getWindow().getDecorView(), "搜索");
        LhComRun.laidOut(committees, "广东省");
        // After searching 广东, waits until 北京市 is no longer among the picker's texts.
        AppRun.waitFor("北京市 filtered out", () -> AppRun.texts(committees.getWindow().getDecorView()).contains("北京市") ? null : true);
        report.findViewById(R.id.rad_in).performClick();
        View form = report.getWindow().getDecorView();
        MyRun.input(form, "请输入姓名").setText("张三");
        MyRun.input(form, "请输入身份证号").setText(IDCARD);
        MyRun.input(form, "请输入流入地（党组织）补充说明").setText("在青岛市城阳区务工");
        MyRun.tapText(report.getWindow().getDecorView(), "选择行政区划");
        Activity cities = MyRun.started(report, VelmeNiaSelExecutorListActivity.class);
        Activity counties = lower(cities, "青岛市");
        Activity towns = lower(counties, "城阳区");
        row(towns, "流亭街道").findViewById(com.pelvolin.lighthouse10.R.id.titleCheckedTextView).performClick();
        towns.findViewById(com.pelvolin.lighthouse10.R.id.confirmButton).performClick();
        // Robolectric doesn't pass a finished activity's result to its caller on its own. So each
        // result is handed up by hand, deepest level first: towns to counties, counties to cities,
        // cities to the report.
        shadowOf(counties).receiveResult(towns.getIntent(), shadowOf(towns).getResultCode(), null);
        shadowOf(cities).receiveResult(counties.getIntent(), shadowOf(counties).getResultCode(), null);
        shadowOf(report).receiveResult(cities.getIntent(), shadowOf(cities).getResultCode(), null);
        // The expected text starts with a space and joins the three picked levels with spaces.
        LhRun.shown(report, " 青岛市 城阳区 流亭街道");
        MyRun.tapText(report.getWindow().getDecorView(), "提交");
        // 提交 opens a ZConfirm, and its 确定 sends the report.
        MyRun.tapText(AppRun.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof ZConfirm ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "确定");
        MyRun.started(report, ReportSuccessActivity.class);
        JsonObject stored = report();
        // Checks the stored report's region, org and province codes. The orgCode equals the branch
        // looked up in the field.
        assertEquals("370214001", stored.get("regionCode").getAsString());
        assertEquals("37010101", stored.get("orgCode").getAsString());
        assertEquals("370000", stored.get("provinceCode").getAsString());
    }

    /** A member whose branch may not take reports is told so; its OK closes the report. */
    @Test
    public void aBranchWithoutTheRightRemindsTheMember() {
        // Set before openReport, so the report screen sees the branch without the right when it
        // loads.
        branch.addProperty("transAuth", "0");
        ReportActivity report = openReport();
        Dialog remind = AppRun.waitFor("the remind dialog", () -> ShadowDialog.getLatestDialog() instanceof FPMRedmindDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(AppRun.texts(remind.getWindow().getDecorView()).contains("您所在的党组织暂不能办理流动党员报到"));
        MyRun.tapText(remind.getWindow().getDecorView(), "确定");
        // The dialog's 确定 must finish the report screen.
        assertTrue(report.isFinishing());
    }

    /** Signed in as the member (whose id-card hash is the real one of the id card, under which no flow record is stored), the report screen from the flow home. */
    private ReportActivity openReport() {
        // This makes the signed-in hash match IDCARD, under which no flow record is stored, so the
        // home offers the report button.
        account.addProperty("idCardHash", Sha1Base64.sha1Base64(IDCARD));
        Activity main = LhRun.mainWithModuleBanner("干部网络学院");
        LhRun.tap(main, "干部网络学院");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        AppRun.waitFor("the signed-in member", () -> !UserMgr.getIdCardHash().isEmpty());
        FPartyMembersMainActivity home = AppRun.build(FPartyMembersMainActivity.class,
                new Intent().setClassName(RuntimeEnvironment.getApplication(), FPartyMembersMainActivity.class.getName()));
        View add = home.findViewById(R.id.tv_add);
        // tv_add becomes visible only after the home has loaded the member's state, so the tap
        // waits for it.
        AppRun.waitFor("the report button", () -> add.getVisibility() == View.VISIBLE);
        MyRun.tapText(home.getWindow().getDecorView(), "主动报到");
        return MyRun.started(home, ReportActivity.class);
    }

    private static JsonObject report() {
        return AppRun.server().store.find("lhcom2FlowReports", "idcard", IDCARD);
    }

    /** Opens the region picker one level below the region of that name. */
    private static Activity lower(Activity picker, String region) {
        row(picker, region).findViewById(com.pelvolin.lighthouse10.R.id.lowerLevelTextView).performClick();
        // The lower level opens as a new instance of the same picker activity.
        return MyRun.started(picker, VelmeNiaSelExecutorListActivity.class);
    }

    /** The list row showing the region, once the list is laid out. */
    private static View row(Activity picker, String region) {
        // The row is the parent of the view that shows the region's name.
        return (View) LhComRun.laidOut(picker, region).getParent();
    }
}
