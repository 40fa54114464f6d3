package com.pelvivel.appezhibu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.pelvivel.appezhibu.dynamic.AdvertiseMagDetailActivity1;
import com.pelvivel.appezhibu.dynamic.BranchDynamicActivity;
import com.pelvivel.appezhibu.dynamic.SwgkArticleDetailActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The native 支部动态 screen (its manifest entry; the built centre's tile opens the H5 list): tab 通知公告 lists the member's notice, which opens; tab 党务公开 lists the branch's stored public-affairs articles; one opens with its stored text. */
@RunWith(RobolectricTestRunner.class)
public class BranchDynamicsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aPublicAffairsArticleOpensWithItsText() {
        // The built personal centre's 支部动态 tile opens the H5 list; the native screen is started by its manifest entry.
        EzbShareRun.partyMemberCentre();
        Activity dynamics = AppRun.build(BranchDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), BranchDynamicActivity.class));
        // Its first tab, 通知公告, lists the member's stored notice, which opens with its activity.
        BranchStudyMaterialTest.tapItem(dynamics, "关于开展十二月主题党日活动的通知");
        BranchStudyMaterialTest.shows(MyRun.started(dynamics, AdvertiseMagDetailActivity1.class), "关于开展十二月主题党日活动的通知", "十二月主题党日", "党员活动室");
        View tab = AppRun.waitFor("the tab", () -> EzbRun.find(dynamics.findViewById(com.pelvivel.ezhibu.R.id.tablayout), "党务公开"));
        while (!tab.isClickable()) tab = (View) tab.getParent();
        MyRun.tap(tab);
        BranchStudyMaterialTest.tapItem(dynamics, "第一党支部2026年党费收缴情况公示");
        Activity detail = MyRun.started(dynamics, SwgkArticleDetailActivity.class);
        BranchStudyMaterialTest.shows(detail, "党务公开详情", "第一党支部2026年党费收缴情况公示", "2026年第一党支部应缴党费党员12名，已全部按时足额缴纳。");
    }

    @Test
    public void aNoticeWithoutTopFlagOrEndTimeShowsItsTitleAndStart() {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", "ums-no-top-flag");
        notice.addProperty("orgId", "org-1001");
        JsonArray to = new JsonArray();
        to.add("hash-u-1001");
        notice.add("receiveUserIds", to);
        notice.addProperty("title", "关于召开支部委员会的通知");
        notice.addProperty("status", "1");
        notice.addProperty("createTime", "2026-12-01 09:00:00");
        notice.addProperty("sendTime", "2026-12-01 09:00:00");
        notice.addProperty("extra", "{\"meetingName\":\"支部委员会\",\"startTime\":\"2026-12-21 09:00\"}");
        AppRun.server().store.add("ezbNotices", notice);

        EzbShareRun.partyMemberCentre();
        Activity dynamics = AppRun.build(BranchDynamicActivity.class, new Intent(RuntimeEnvironment.getApplication(), BranchDynamicActivity.class));
        BranchStudyMaterialTest.tapItem(dynamics, "关于召开支部委员会的通知");
        Activity detail = MyRun.started(dynamics, AdvertiseMagDetailActivity1.class);
        BranchStudyMaterialTest.shows(detail, "支部委员会");
        assertEquals("2026-12-21 09:00--", ((TextView) detail.findViewById(com.pelvivel.ezhibu.R.id.tv_hdsj)).getText().toString());
    }
}
