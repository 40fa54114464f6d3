package com.pelvolin.lighthouse.fpmembers;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.fpmembers.activity.FPartyMembersMainActivity;
import com.pelvolin.lighthouse.fpmembers.activity.FlowDetailActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowMemberRecordTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        // Restores the banners, since each test sets up the main screen with a module banner.
        LhRun.restoreBanners();
    }

    /** Nothing in the app starts the screen (started by its manifest entry): a signed-in member sees the stored flow record. */
    @Test
    public void aSignedInMemberSeesTheStoredFlowRecord() {
        Activity main = LhRun.mainWithModuleBanner("干部网络学院");
        LhRun.tap(main, "干部网络学院");
        // Tapping the banner starts the login screen, where LhRun signs in.
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        // The record screen is built only once the sign-in has produced a non-empty id-card hash.
        AppRun.waitFor("the signed-in member", () -> !UserMgr.getIdCardHash().isEmpty());
        // Explicit class-name intent, as a launch from the manifest entry would use.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), FPartyMembersMainActivity.class.getName());
        FPartyMembersMainActivity record = AppRun.build(FPartyMembersMainActivity.class, intent);
        LhRun.shown(record, "张三");
        LhRun.shown(record, "流出中");
        LhRun.shown(record, "王家村党支部");
        LhRun.shown(record, "青岛市城阳区流动党员党支部");
    }

    /** 流动信息详情's 个人信息 tab shows the member's archive unit, registered residence and current address. */
    @Test
    public void theDetailShowsTheMembersAddresses() {
        Activity main = LhRun.mainWithModuleBanner("干部网络学院");
        LhRun.tap(main, "干部网络学院");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        AppRun.waitFor("the signed-in member", () -> !UserMgr.getIdCardHash().isEmpty());
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), FPartyMembersMainActivity.class.getName());
        FPartyMembersMainActivity record = AppRun.build(FPartyMembersMainActivity.class, intent);
        LhRun.shown(record, "张三");
        LhRun.tap(record, "流动信息详情");
        // 流动信息详情 must start FlowDetailActivity from the record screen.
        FlowDetailActivity detail = MyRun.started(record, FlowDetailActivity.class);
        LhRun.tap(detail, "个人信息");
        LhRun.shown(detail, "城阳区人才服务中心");
        LhRun.shown(detail, "山东省青岛市城阳区");
        LhRun.shown(detail, "青岛市城阳区正阳路1号");
    }
}
