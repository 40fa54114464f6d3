package com.pelvivel.libutils.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Process helpers for the start code, which must set SDKs up only once, in the main process.
 */
public class AppUtils {

    private AppUtils() {
    }

    /**
     * Whether this process is the one named processName (the main process is named after the
     * package).
     */
    public static boolean isProcessAs(String processName, Context context) {
        if (TextUtils.isEmpty(processName)) {
            return false;
        }
        return processName.equals(getCurrentProcessName(context));
    }

    /**
     * The name of the running process, or null when it cannot be told.
     */
    public static String getCurrentProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        int pid = Process.myPid();
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                new FileInputStream("/proc/" + pid + "/cmdline")))) {
            String line = reader.readLine();
            if (line != null) {
                return line.trim().replace("\u0000", "");
            }
        } catch (Exception ignored) {
        }
        return context == null ? null : context.getPackageName();
    }
}
