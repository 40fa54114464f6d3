/*
 * Robolectric tests of sending a birthday gift. Each test builds the send screen directly, picks a
 * member and a gift by tapping rows, types a greeting and sends it. It then polls the server store
 * for the blessing with that greeting and checks its fields. The blessing found is kept in sent so
 * that closeTheApp can remove it.
 */
package com.pelvivel.appzzsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.appzzsr.activity.ZzsrSendGiftActivity;
import com.pelvivel.appzzsr.activity.ZzsrSendGiftResultActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The send-gift screen lists the members of the member's political birthday and the gifts; the blessing sent is stored. */
@RunWith(RobolectricTestRunner.class)
public class ZzsrSendGiftTest {
    /**
     * Null until a test finds its stored blessing; if a test fails before that, closeTheApp
     * removes nothing.
     */
    private JsonObject sent;

    @After
    public void closeTheApp() {
        if (sent != null) AppRun.server().store.list("corebPbBlessings").remove(sent);
        AppRun.close();
    }

    @Test
    public void theBlessingSentIsStored() {
        MyRun.personalCentre();
        Activity send = AppRun.build(ZzsrSendGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZzsrSendGiftActivity.class));
        List<String> texts = ZzsrRun.shown(send, "李四", "鲜花");
        // A member outside the birthday must be left off the list; the shown texts make up the
        // failure message.
        assertFalse(texts.toString(), texts.contains("王五"));
        ZzsrRun.tapRow(send, "李四");
        ZzsrRun.tapRow(send, "鲜花");
        // The input field is found by its hint text.
        MyRun.input(send.getWindow().getDecorView(), "请填写祝福语").setText("政治生日快乐");
        MyRun.tapText(send.getWindow().getDecorView(), "发送");
        // Waits for the result screen before looking in the store.
        MyRun.started(send, ZzsrSendGiftResultActivity.class);
        sent = AppRun.waitFor("the stored blessing", () -> {
            // Holds the store's lock while iterating, so that nothing holding the same lock
            // changes the list during the loop.
            synchronized (AppRun.server().store) {
                for (JsonElement e : AppRun.server().store.list("corebPbBlessings")) {
                    if ("政治生日快乐".equals(e.getAsJsonObject().get("congratulation").getAsString())) return e.getAsJsonObject();
                }
            }
            return null;
        });
        // The receiver is expected to be the tapped member and the giver the signed-in user.
        assertEquals("u-1002", sent.get("receiverId").getAsString());
        assertEquals("u-1001", sent.get("giverId").getAsString());
        assertEquals("鲜花", sent.get("giftName").getAsString());
    }

    @Test
    public void theGiftTappedLastIsSent() {
        MyRun.personalCentre();
        Activity send = AppRun.build(ZzsrSendGiftActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZzsrSendGiftActivity.class));
        ZzsrRun.shown(send, "李四", "鲜花", "党章");
        ZzsrRun.tapRow(send, "李四");
        // A second gift is tapped before the first again; the stored gift must be the one tapped
        // last.
        ZzsrRun.tapRow(send, "党章");
        ZzsrRun.tapRow(send, "鲜花");
        MyRun.input(send.getWindow().getDecorView(), "请填写祝福语").setText("换一份礼物");
        MyRun.tapText(send.getWindow().getDecorView(), "发送");
        MyRun.started(send, ZzsrSendGiftResultActivity.class);
        sent = AppRun.waitFor("the stored blessing", () -> {
            synchronized (AppRun.server().store) {
                for (JsonElement e : AppRun.server().store.list("corebPbBlessings")) {
                    if ("换一份礼物".equals(e.getAsJsonObject().get("congratulation").getAsString())) return e.getAsJsonObject();
                }
            }
            return null;
        });
        assertEquals("鲜花", sent.get("giftName").getAsString());
    }
}
