package com.pelvolin.lighthouse.pelrirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.AddWorkActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.ReturnActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.fragment.WorkPublicFragment;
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
        AppRun.server().store.list("pelrirexEvents").remove(AppRun.server().store.find("pelrirexEvents", "title", "王家村路灯安装完成"));
    }

    /** Job 62: the practical-work tile lists the published items (not the ones still in review); one opens; a new item is handed in (提交); a received item's 退回 opens its return form. */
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
        // A new item of the team is handed in (提交): stored for review by the team above.
        ModuleRun.tap(work, "新增");
        AddWorkActivity add = MyRun.started(work, AddWorkActivity.class);
        ((EditText) add.findViewById(R.id.edt_title)).setText("王家村路灯安装完成");
        ((EditText) add.findViewById(R.id.edt_content)).setText("新装路灯40盏。");
        ModuleRun.tap(add, "提交");
        MyRun.tapText(AppRun.waitFor("the submit question", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        JsonObject item = AppRun.waitFor("the stored item", () -> AppRun.server().store.find("pelrirexEvents", "title", "王家村路灯安装完成"));
        assertEquals("2", item.get("state").getAsString());
        assertEquals("hash-u-1001", item.get("applyUser").getAsString());
        // A received item in review is sent back through 退回: its form's 提交 is a 48dp button (the host measures text a pixel a character wide).
        java.util.ArrayList<android.view.View> tab = new java.util.ArrayList<>();
        work.getWindow().getDecorView().findViewsWithText(tab, "我收到的", android.view.View.FIND_VIEWS_WITH_TEXT);
        ModuleRun.click((android.view.View) AppRun.onScreen(tab.get(0)).getParent()); // the tab's label lies in its tab view, which takes the tap
        ModuleRun.shown(work, "李家庄冬季取暖设施检修");
        ModuleRun.tap(work, "退回");
        ReturnActivity back = MyRun.started(work, ReturnActivity.class);
        android.view.View submit = AppRun.onScreen(back.findViewById(R.id.tv_save));
        assertTrue(submit.getHeight() + "px high", submit.getHeight() >= Math.round(48 * submit.getResources().getDisplayMetrics().density));
    }
}
