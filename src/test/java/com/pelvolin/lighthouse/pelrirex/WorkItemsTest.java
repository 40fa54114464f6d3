package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkPublicFragment;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkReceiverFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorkItemsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        JsonObject item = AppRun.server().store.find("pelrirexEvents", "id", "pe-2");
        item.addProperty("state", 2);
        item.addProperty("auditState", 1);
        item.addProperty("auditTime", "");
    }

    /** Job 62: the practical-work tile lists the published items (not the ones still in review); one opens; one in review is not adopted. */
    @Test
    public void thePublishedWorkItemsListAndOneOpens() {
        AppointMainActivity home = WorkTeamTest.workTeamHome();
        ModuleRun.click(home.findViewById(R.id.tv_wwqzbss));
        WorkMainActivity work = MyRun.started(home, WorkMainActivity.class);
        ModuleRun.shown(work, "王家村自来水管网改造完工");
        List<String> published = AppRun.texts(MyRun.fragment(work, WorkPublicFragment.class).getView());
        assertFalse(published.toString(), published.contains("李家庄冬季取暖设施检修"));
        ModuleRun.tap(work, "王家村自来水管网改造完工");
        WorkDetailActivity detail = MyRun.started(work, WorkDetailActivity.class);
        ModuleRun.shown(detail, "创建时间：2026-12-03 08:30");
        // An item waiting for the member's review is not adopted: stored so, its row says so.
        ModuleRun.tap(work, "我收到的");
        ModuleRun.click(LhComRun.laidOut(work, "不予采用"));
        MyRun.tapText(AppRun.waitFor("the review question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the item not adopted", () -> AppRun.texts(MyRun.fragment(work, WorkReceiverFragment.class).getView()).contains("未被采用") ? Boolean.TRUE : null);
        assertEquals(5, AppRun.server().store.find("pelrirexEvents", "id", "pe-2").get("state").getAsInt());
    }
}
