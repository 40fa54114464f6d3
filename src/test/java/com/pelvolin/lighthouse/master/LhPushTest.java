/*
 * Starts the shell, hands a push-open event straight to MobPush's dispatcher and checks that the
 * shell started the message detail screen for that message.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.personal.message.activity.DTMessageDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class LhPushTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Opening a network-college push notification while the shell runs opens that message's detail. */
    @Test
    public void anOpenedPushOpensItsMessage() {
        MainActivity main = LhShellRun.shell();
        HashMap<String, String> extras = new HashMap<>();
        // The link value carries the source and the message id; the same id is also the
        // notification's own id on the next line.
        extras.put("mobpush_link_v", "MsgFrom=network-college&msgId=lhs-m1");
        MobPush.dispatchOpened(new MobPushNotifyMessage("lhs-m1", "学习提醒", "专题班开班通知", extras));
        DTMessageDetailActivity detail = MyRun.started(main, DTMessageDetailActivity.class);
        // The detail's id extra must equal msgId from the link value, so the id has to travel from
        // the push to the started screen.
        assertEquals("lhs-m1", detail.getIntent().getStringExtra("id"));
    }
}
