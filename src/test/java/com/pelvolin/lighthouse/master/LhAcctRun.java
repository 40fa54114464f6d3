package com.pelvolin.lighthouse.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixRosterActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

/**
 * From the app's start to the older app's login screen: the e-branch's member roster signs the
 * older session in again first, and with that session ended on the server it asks for a login.
 */
final class LhAcctRun {
    static NewBrisanixRosterActivity roster;
    private static final JsonArray revoked = new JsonArray();

    private LhAcctRun() {
    }

    /** Start → signed in → e-branch banner → communication → (session ended) roster → the older LoginActivity. */
    static LoginActivity login() {
        Activity main = ModuleRun.signedInMain("山东e支部");
        ModuleRun.tap(main, "山东e支部");
        NewBrisaNixMainActivity branch = MyRun.started(main, NewBrisaNixMainActivity.class);
        ModuleRun.click(AppRun.waitFor("the communication entry", () -> branch.findViewById(R.id.ll_layout_03)));
        NewBrisaNixContainerActivity talk = MyRun.started(branch, NewBrisaNixContainerActivity.class);
        // The server ends the user's sessions (as when the refresh token expires).
        JsonArray tokens = AppRun.server().store.list("tokens");
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if ("13800000001".equals(tokens.get(i).getAsJsonObject().get("username").getAsString())) revoked.add(tokens.remove(i));
        }
        ModuleRun.click(AppRun.waitFor("the roster button", () -> talk.findViewById(R.id.toolbar_btn_right)));
        roster = MyRun.started(talk, NewBrisanixRosterActivity.class);
        return MyRun.started(roster, LoginActivity.class);
    }

    /** Backs out of the login: the roster then opens the older app's main screen. */
    static MainActivity backToMain(LoginActivity login) {
        login.onBackPressed();
        shadowOf(roster).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        return MyRun.started(roster, MainActivity.class);
    }

    /** Types the account and password, ticks the privacy policy and taps login. */
    static void signIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.actylogin_username)).setText(name);
        ((EditText) login.findViewById(R.id.actylogin_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ModuleRun.click(login.findViewById(R.id.actylogin_login));
    }

    /** Puts back the ended sessions and the stand-in's banners. */
    static void restore() {
        for (JsonElement t : revoked) AppRun.server().store.add("tokens", t);
        while (revoked.size() > 0) revoked.remove(0);
        ModuleRun.restore();
        roster = null;
    }
}
