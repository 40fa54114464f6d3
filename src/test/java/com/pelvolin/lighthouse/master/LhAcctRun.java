package com.pelvolin.lighthouse.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixContainerActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixMainActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixRosterActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.Store;

import org.robolectric.shadows.ShadowDialog;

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
        // Its own contact chain signs in again too; the forum entry is enabled once that is done.
        AppRun.waitFor("the communication contacts", () -> {
            View forum = talk.findViewById(R.id.goto_forum);
            return forum != null && forum.isEnabled() ? forum : null;
        });
        // The server ends the user's sessions (as when the refresh token expires).
        JsonArray tokens = AppRun.server().store.list("tokens");
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if ("13800000001".equals(tokens.get(i).getAsJsonObject().get("username").getAsString())) revoked.add(tokens.remove(i));
        }
        ModuleRun.click(AppRun.waitFor("the roster button", () -> talk.findViewById(R.id.toolbar_btn_right)));
        roster = MyRun.started(talk, NewBrisanixRosterActivity.class);
        try {
            return MyRun.started(roster, LoginActivity.class);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + ", roster " + AppRun.texts(roster.getWindow().getDecorView()) + ", tokens " + AppRun.server().store.list("tokens"));
        }
    }

    /** Backs out of the login: the roster then opens the older app's main screen. */
    static MainActivity backToMain(LoginActivity login) {
        login.onBackPressed();
        shadowOf(roster).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        return MyRun.started(roster, MainActivity.class);
    }

    /** The older main screen signed in from its mine tab's header, then its settings screen. */
    static SettingActivity settings() {
        MainActivity main = backToMain(login());
        View root = main.getWindow().getDecorView();
        View mine = AppRun.waitFor("我的", () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return LhMainRun.find(root, "我的");
        });
        while (!mine.hasOnClickListeners() && mine.getParent() instanceof View) mine = (View) mine.getParent();
        ModuleRun.click(mine);
        ModuleRun.click(AppRun.waitFor("the header's name", () -> main.findViewById(R.id.tv_username)));
        LoginActivity login = MyRun.started(main, LoginActivity.class);
        signIn(login, "13800000001", "Abc12345");
        AppRun.waitFor("the login to close", () -> login.isFinishing() ? login : null);
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        ModuleRun.click(AppRun.waitFor("the settings entry", () -> main.findViewById(R.id.zkeyvalue_setting)));
        return MyRun.started(main, SettingActivity.class);
    }

    /** Taps the shown dialog's button with the text. */
    static void confirm(String button) {
        MyRun.tap(AppRun.waitFor(button, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() ? LhMainRun.find(d.getWindow().getDecorView(), button) : null;
        }));
    }

    /** Types the account and password, ticks the privacy policy and taps login. */
    static void signIn(LoginActivity login, String name, String password) {
        ((EditText) login.findViewById(R.id.actylogin_username)).setText(name);
        ((EditText) login.findViewById(R.id.actylogin_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, "登录");
    }

    /** Taps the page's control with the word, below the toolbar (whose title may read the same). */
    static void tap(Activity page, String word) {
        ViewGroup root = (ViewGroup) page.findViewById(R.id.toolbar).getParent();
        ModuleRun.click(LhShellRun.shown(page, root.getChildAt(1), word));
    }

    /** The code the stand-in last sent (the image code of a device, an SMS code of a phone), once sent. */
    static String code(String collection, String key, String value) {
        return AppRun.waitFor("the " + collection, () -> {
            JsonObject sent = AppRun.server().store.find(collection, key, value);
            return sent == null ? null : sent.get("code").getAsString();
        });
    }

    /** Moves the stand-in's account (its password and sessions) back from one phone to another. */
    static void rename(String from, String to) {
        for (String c : new String[] {"accounts", "lhAcctPasswords", "tokens"}) {
            for (JsonElement e : AppRun.server().store.list(c)) {
                if (from.equals(e.getAsJsonObject().get("username").getAsString())) e.getAsJsonObject().addProperty("username", to);
            }
        }
    }

    /** Puts back the ended sessions, the seed account's password, the sent codes and the stand-in's banners. */
    static void restore() {
        Store store = AppRun.server().store;
        store.find("lhAcctPasswords", "username", "13800000001").addProperty("password", "Abc12345");
        for (String sent : new String[] {"lhAcctImageCodes", "lhAcctSmsCodes"}) {
            while (store.list(sent).size() > 0) store.list(sent).remove(0);
        }
        for (JsonElement t : revoked) AppRun.server().store.add("tokens", t);
        while (revoked.size() > 0) revoked.remove(0);
        ModuleRun.restore();
        roster = null;
    }
}
