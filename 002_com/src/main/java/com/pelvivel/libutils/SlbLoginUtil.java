package com.pelvivel.libutils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.app.MyLogUtil;

/**
 * The login gate. The user counts as signed in while the login screens' token is stored (SP
 * "token"; logging out removes it). Actions that need a signed-in user go through
 * {@link #loginTowhere(Context, Runnable)}: they run at once for a signed-in user; otherwise the
 * login screen opens, and the action runs when the login screens report a successful login with
 * the "Login_Switch_Action" broadcast.
 */
public class SlbLoginUtil {

    /** Sent by the login screens and by log-out when the signed-in account changes. */
    public static final String ACTION_LOGIN_SWITCH = "Login_Switch_Action";

    private static final String TAG = "SlbLoginUtil";
    private static final String LOGIN_ACTION_SUFFIX = ".hs.act.slbapp.SlbLoginActivity";

    private static volatile SlbLoginUtil instance;

    /** The action waiting for a login; only the latest one is kept. */
    private Runnable pending;
    private BroadcastReceiver loginReceiver;

    private SlbLoginUtil() {
    }

    public static SlbLoginUtil get() {
        if (instance == null) {
            synchronized (SlbLoginUtil.class) {
                if (instance == null) {
                    instance = new SlbLoginUtil();
                }
            }
        }
        return instance;
    }

    public boolean isUserLogin() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString("token", ""));
    }

    /**
     * Runs runnable now if the user is signed in. Otherwise opens the login screen and keeps
     * runnable until the next successful login; a later call replaces it.
     */
    public void loginTowhere(Context context, Runnable runnable) {
        if (isUserLogin()) {
            pending = null;
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        pending = runnable;
        listenForLogin();
        Context starter = context != null ? context : BaseApp.get();
        Intent intent = new Intent(starter.getPackageName() + LOGIN_ACTION_SUFFIX);
        intent.setPackage(starter.getPackageName());
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            starter.startActivity(intent);
        } catch (Exception e) {
            MyLogUtil.e(TAG, "cannot open the login screen: " + e.getMessage());
        }
    }

    private synchronized void listenForLogin() {
        if (loginReceiver != null) {
            return;
        }
        loginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!isUserLogin()) {
                    return;
                }
                Runnable action = pending;
                pending = null;
                if (action != null) {
                    action.run();
                }
            }
        };
        LocalBroadcastManagers.getInstance(BaseApp.get())
                .registerReceiver(loginReceiver, new IntentFilter(ACTION_LOGIN_SWITCH));
    }
}
