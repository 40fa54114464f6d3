package com.pelvivel.applogin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvolin.qhdj.AppRun;

import org.greenrobot.eventbus.EventBus;

/** Signs in through the messenger with a code no account is bound to, up to the bind screen it opens. */
final class WxRun {
    private WxRun() {
    }

    static Activity bindScreen() {
        SlbLoginNewActivity login = LoginRun.login();
        LoginRun.tab(login, 0);
        // No messenger is installed in the test, so
        // the test posts what its callback screen (WXEntryActivity) posts on an auth reply: a fresh code.
        WXRespEvent reply = new WXRespEvent();
        reply.code = "wx-unbound-" + System.nanoTime();
        EventBus.getDefault().post(reply);
        Intent next = AppRun.waitFor("the bind screen", () -> {
            for (Intent i = shadowOf(login).getNextStartedActivity(); i != null; i = shadowOf(login).getNextStartedActivity()) {
                if (String.valueOf(i.getAction()).endsWith("BindWechatImageCodeAct")) return i;
            }
            return null;
        });
        Activity bind = LoginRun.start(next, login);
        AppRun.waitFor("the image code", () -> bind.findViewById(R.id.tv_image_code).getBackground());
        return bind;
    }
}
