/*
 * Robolectric test: a signed-in member's 我的消息 lists messages, opening 党费缴纳提醒 shows its text, and
 * the store's lhmine-m1 entry becomes read.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageDetailActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.MessageMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineMessagesTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        // lhmine-m1 is set back to unread so the next run starts from an unread message.
        AppRun.server().store.find("lhmineMessages", "id", "lhmine-m1").addProperty("read", false);
    }

    /** "My messages" lists the member's messages; reading one shows it and marks it read. */
    @Test
    public void aMessageIsListedReadAndMarkedRead() {
        Activity main = MineRun.signedIn();
        MineRun.tap(main, "我的消息");
        MessageMainActivity messages = MineRun.started(MessageMainActivity.class, main);
        MineRun.shown(messages, "学习任务提醒");
        MineRun.tap(messages, "党费缴纳提醒");
        MessageDetailActivity detail = MineRun.started(MessageDetailActivity.class, messages);
        MineRun.shown(detail, "请于本月25日前通过灯塔缴纳本季度党费。");
        JsonObject stored = AppRun.server().store.find("lhmineMessages", "id", "lhmine-m1");
        // Opening the detail marked the stored message read on the server side.
        assertTrue(stored.get("read").getAsBoolean());
    }
}
