package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.BindPhoneActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.login.ThirdLoginMethodListActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.lighthouse.wxapi.WXEntryActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.Store;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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

    /** A 群众 user signed in by the messenger (its reply reaching the sign-in screen) has no phone yet and binds one; the account stores it. */
    @Test
    public void theMessengerUserBindsAPhone() {
        LoginActivity login = LhAcctRun.login();
        LhAcctRun.tap(login, "第三方登录");
        ThirdLoginMethodListActivity third = MyRun.started(login, ThirdLoginMethodListActivity.class);
        // The messenger's icon is the shown control to tap.
        ImageView messenger = third.findViewById(R.id.weixin);
        assertNotNull(messenger.getDrawable());
        try {
            ModuleRun.click(messenger);
        } catch (LinkageError sdkNotLoadable) {
            // the SDK call itself
        }
        // The messenger answers as its SDK sends messages to an app: to the SDK's default target,
        // <package>.wxapi.WXEntryActivity, which the manifest joins to the callback screen.
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = 0;
        auth.code = CODE;
        Bundle bundle = new Bundle();
        auth.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent reply = AppRun.waitFor("the sign-in reply", () -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && "com.pelvolin.qhdj.wxapi.WXEntryActivity".equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(reply, 0).activityInfo.targetActivity);
        // Having handed the reply on, the messenger's reply screen closes: the app's own screen is on top.
        assertTrue(AppRun.build(WXEntryActivity.class, reply).isFinishing());
        BindPhoneActivity bind = MyRun.started(third, BindPhoneActivity.class);
        ((EditText) bind.findViewById(R.id.et_name)).setText("钱七");
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000088");
        MyRun.tap(LhMainRun.find(bind.getWindow().getDecorView(), "确定"));
        AppRun.waitFor("the bind screen to close", () -> bind.isFinishing() ? bind : null);
        JsonObject account = AppRun.server().store.find("accounts", "wxCode", CODE);
        assertEquals("13800000088", account.get("phone").getAsString());
        assertEquals("钱七", account.get("name").getAsString());
        assertEquals("13800000088", UserMgr.getPhone());
        // The reply names the (here empty) branch that the mine header shows.
        assertEquals("", UserMgr.getBranchName());
    }
}
