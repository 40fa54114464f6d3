/*
 * Warns with a long toast when a screen that takes account or password input goes to the
 * background and, shortly after, the app is no longer the foreground process. onPause posts one
 * delayed check on the main thread and onResume cancels it. When the app moves between its own
 * screens, the next screen resumes within the delay, so the check never runs. The one shared
 * instance holds the single pending check, so each onPause replaces any check still waiting.
 */
package com.pelvolin.lighthouse.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.List;

/**
 * 防界面劫持：登录、注册等输入账号密码的页面进入后台时，如果不是用户自己离开（返回键、Home键），
 * 而是被别的应用的界面盖住，就提示用户本应用已转入后台，谨防在伪造界面输入账号密码。
 * 在 onPause 中调用 {@link #onPause(Activity, boolean)}，在 onResume 中调用 {@link #onResume()}。
 */
public class AntiHijackingUtils {

    /**
     * 页面暂停后等这么久再检查应用是否还在前台（毫秒），页面之间切换不会误报
     */
    private static final long CHECK_DELAY = 500;

    /**
     * Created lazily by getinstance, so every screen posts and cancels through the same
     * pendingCheck.
     */
    private static AntiHijackingUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingCheck;

    public static synchronized AntiHijackingUtils getinstance() {
        if (instance == null) {
            instance = new AntiHijackingUtils();
        }
        return instance;
    }

    /**
     * needAlarm 为 false 表示用户主动离开页面，不做检测
     */
    public void onPause(Activity activity, boolean needAlarm) {
        // Any earlier check is dropped first, so at most one is ever queued.
        cancelCheck();
        if (!needAlarm || activity == null) {
            return;
        }
        // The runnable keeps only the application context, not the activity, and uses it for the
        // toast.
        final Context appContext = activity.getApplicationContext();
        pendingCheck = new Runnable() {
            @Override
            public void run() {
                pendingCheck = null;
                if (!isAppOnForeground(appContext)) {
                    Toast.makeText(appContext, getAppName(appContext) + "已转入后台运行，请注意您的账号密码安全，谨防在其他界面输入",
                            Toast.LENGTH_LONG).show();
                }
            }
        };
        handler.postDelayed(pendingCheck, CHECK_DELAY);
    }

    /**
     * 页面回到前台，取消尚未进行的检测
     */
    public void onResume() {
        cancelCheck();
    }

    private void cancelCheck() {
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
            pendingCheck = null;
        }
    }

    private static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no activity service the app counts as foreground and no warning appears. A null
        // process list instead counts as background and warns.
        if (am == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process named after the package is checked, and its importance must be
            // exactly IMPORTANCE_FOREGROUND. No match also means background.
            if (packageName.equals(process.processName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static String getAppName(Context context) {
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return label == null ? "应用" : label.toString();
    }
}
