package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvivel.applogin.BindWechatImageCodeAct;
import com.pelvolin.qhdj.AppRun;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/** 账号与安全 → 绑定账号 shows the stored bindings; a WeChat auth reply leads to the image-code check for binding. */
@RunWith(RobolectricTestRunner.class)
public class MyBindWechatTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aWechatReplyOpensTheBindCheckForTheUsersPhone() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
        Activity settings = MyRun.started(main, MySettingAct.class);
        MyRun.tapText(settings.getWindow().getDecorView(), "账号与安全");
        Activity safety = MyRun.started(settings, MySafeSettingAct.class);
        MyRun.tapText(safety.getWindow().getDecorView(), "绑定微信");
        Activity bind = MyRun.started(safety, MyBindAccountAct.class);
        TextView phone = bind.findViewById(R.id.tv_phone_bind), wx = bind.findViewById(R.id.tv_wx_bind);
        AppRun.waitFor("the bind states", () -> "已绑定".contentEquals(phone.getText()) && "未绑定".contentEquals(wx.getText()));
        // Each state sits in its row: 手机号 已绑定, 微信 未绑定.
        assertEquals(List.of("微信", "未绑定"), AppRun.texts(bind.findViewById(R.id.rl1)));
        assertEquals(List.of("手机号", "已绑定"), AppRun.texts(bind.findViewById(R.id.rl2)));
        // 绑定微信 notes the bind, then asks the messenger's SDK; no messenger is installed in the test,
        // so the test posts what its callback screen posts on an auth reply (as the sign-in tests do).
        try {
            MyRun.tapText(bind.getWindow().getDecorView(), "微信");
        } catch (LinkageError sdkNotLoadable) {
            // the SDK call itself
        }
        WXRespEvent reply = new WXRespEvent();
        reply.code = "wx-bind-" + System.nanoTime();
        EventBus.getDefault().post(reply);
        // The sign-in screen, still open underneath, hears the reply too: take this screen's request.
        Intent asked = AppRun.waitFor("the bind check", () -> {
            for (Intent i = shadowOf(bind).getNextStartedActivity(); i != null; i = shadowOf(bind).getNextStartedActivity()) {
                if (String.valueOf(i.getAction()).endsWith("BindWechatImageCodeAct") && "wx_bind".equals(i.getStringExtra("type"))) return i;
            }
            return null;
        });
        AppRun.build(BindWechatImageCodeAct.class, asked);
        assertEquals("13800000001", asked.getStringExtra("phone"));
        assertEquals(reply.code, asked.getStringExtra("code"));
    }
}
