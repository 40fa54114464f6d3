package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageDetailActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageListActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageMainActivity;
import com.pelvolin.lighthouse10.master.amodule.personal.message.activity.DTMessageMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LhScrPushCentreTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        for (JsonElement e : AppRun.server().store.list("lhscrPushMsgs")) {
            if (!"lhscr-p3".equals(e.getAsJsonObject().get("id").getAsString())) e.getAsJsonObject().addProperty("status", 3);
        }
    }

    /** The message centre (its manifest entry) previews the member's newest unread message and its count in its 示例学习平台 row, which opens the list; the list opens it, and it is stored read; the 公告消息 row opens the messages' tabs. */
    @Test
    public void theNewestUnreadMessageIsPreviewedListedAndRead() {
        MineRun.signedIn();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), DTMessageMainActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        DTMessageMainActivity centre = AppRun.build(DTMessageMainActivity.class, intent);
        MineRun.shown(centre, "消息（2）");
        MineRun.shown(centre, "您本月还有2门必修课程未完成。");
        // The rows hold their words and previews, so a user sees and taps them.
        AppRun.onScreen(centre.findViewById(R.id.rl_lorlevex), 40);
        AppRun.onScreen(centre.findViewById(R.id.rl_gg_msg), 40);
        AppRun.onScreen(centre.findViewById(R.id.tv_net_info));
        MineRun.tap(centre, "示例学习平台");
        DTMessageListActivity list = MineRun.started(DTMessageListActivity.class, centre);
        MineRun.tap(list, "课程学习提醒");
        DTMessageDetailActivity detail = MineRun.started(DTMessageDetailActivity.class, list);
        MineRun.shown(detail, "您本月还有2门必修课程未完成。");
        AppRun.waitFor("the message read", () -> AppRun.server().store.find("lhscrPushMsgs", "id", "lhscr-p2").get("status").getAsInt() == 6);
        assertEquals(3, AppRun.server().store.find("lhscrPushMsgs", "id", "lhscr-p1").get("status").getAsInt());
        MineRun.tap(centre, "公告消息");
        MineRun.started(MessageMainActivity.class, centre);
    }
}
