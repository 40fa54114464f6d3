package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.BindPhoneActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.login.ThirdLoginMethodListActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.Store;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAcctBindPhoneTest {
    private static final String CODE = "wx-lhacct-bind";

    @After
    public void closeTheApp() {
        AppRun.close();
        LhAcctRun.restore();
        Store store = AppRun.server().store;
        for (String c : new String[] {"accounts", "tokens"}) {
            for (JsonObject o = store.find(c, "username", "wx-" + CODE); o != null; o = store.find(c, "username", "wx-" + CODE)) store.list(c).remove(o);
        }
    }

    /** Job 11: a 群众 user signed in by the messenger has no phone yet and binds one; the account stores it. */
    @Test
    public void theMessengerUserBindsAPhone() {
        LoginActivity login = LhAcctRun.login();
        ModuleRun.click(login.findViewById(R.id.weinxindenglu));
        ThirdLoginMethodListActivity third = MyRun.started(login, ThirdLoginMethodListActivity.class);
        try {
            ModuleRun.click(third.findViewById(R.id.rl_wechat));
        } catch (LinkageError sdkNotLoadable) {
            // the SDK call itself
        }
        // no messenger is installed in the test: post what its callback screen posts
        WXRespEvent reply = new WXRespEvent();
        reply.code = CODE;
        EventBus.getDefault().post(reply);
        BindPhoneActivity bind = MyRun.started(third, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_name)).setText("钱七");
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000088");
        MyRun.tap(LhMainRun.find(bind.getWindow().getDecorView(), "确定"));
        AppRun.waitFor("the bind screen to close", () -> bind.isFinishing() ? bind : null);
        JsonObject account = AppRun.server().store.find("accounts", "wxCode", CODE);
        assertEquals("13800000088", account.get("phone").getAsString());
        assertEquals("钱七", account.get("name").getAsString());
        assertEquals("13800000088", UserMgr.getPhone());
    }
}
