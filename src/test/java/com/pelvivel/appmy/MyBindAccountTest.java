package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvivel.appcommon.widget.codeview.FSerialnumberLayout;
import com.pelvivel.applogin.BindIdCardAct;
import com.pelvivel.applogin.BindWechatImageCodeAct;
import com.pelvolin.qhdj.AppRun;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 11: safety settings → 账号绑定 binds the messenger to the signed-in account after an SMS code and the ID card. */
@RunWith(RobolectricTestRunner.class)
public class MyBindAccountTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theMessengerIsBoundToTheSignedInAccount() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
        Activity settings = MyRun.started(main, MySettingAct.class);
        MyRun.tap(settings.findViewById(R.id.rl1));
        Activity safety = MyRun.started(settings, MySafeSettingAct.class);
        MyRun.tap(safety.findViewById(R.id.rl3));
        Activity account = MyRun.started(safety, MyBindAccountAct.class);
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.tv_wx_bind)).getText().toString());
        // The messenger's SDK classes do not load in the test JVM (no stack map frames), so the test
        // posts what its callback screen posts on an auth reply.
        WXRespEvent reply = new WXRespEvent();
        reply.code = "wx-bind-" + System.nanoTime();
        EventBus.getDefault().post(reply);
        Activity bind = MyRun.started(account, BindWechatImageCodeAct.class);
        AppRun.waitFor("the image code", () -> bind.findViewById(com.pelvivel.applogin.R.id.tv_image_code).getBackground());
        ((EditText) bind.findViewById(com.pelvivel.applogin.R.id.et_user_phone)).setText("13800000001");
        ((EditText) bind.findViewById(com.pelvivel.applogin.R.id.et_image_code)).setText(code(null));
        bind.findViewById(com.pelvivel.applogin.R.id.btn_code).performClick();
        AppRun.waitFor("the code sent", () -> !bind.findViewById(com.pelvivel.applogin.R.id.btn_code).isEnabled());
        ((EditText) bind.findViewById(com.pelvivel.applogin.R.id.et_user_pwd)).setText(code("13800000001"));
        MyRun.tap(bind.findViewById(com.pelvivel.applogin.R.id.btn_submit));
        Activity idCard = MyRun.started(bind, BindIdCardAct.class);
        FSerialnumberLayout digits = idCard.findViewById(com.pelvivel.applogin.R.id.verification_code);
        ((EditText) digits.getChildAt(0)).setText("010010");
        JsonObject bound = AppRun.waitFor("the stored binding", () -> {
            for (JsonElement e : AppRun.server().store.list("wechatBindings")) {
                if (reply.code.equals(e.getAsJsonObject().get("wechatCode").getAsString())) return e.getAsJsonObject();
            }
            return null;
        });
        assertEquals("13800000001", bound.get("username").getAsString());
        AppRun.waitFor("the account screen closed", () -> account.isFinishing() ? true : null);
    }

    private static String code(String phone) {
        JsonArray codes = AppRun.server().store.list("codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (String.valueOf(phone).equals(c.get("phone").isJsonNull() ? "null" : c.get("phone").getAsString())) return c.get("code").getAsString();
        }
        throw new AssertionError("no code sent to " + phone);
    }
}
