package com.pelvivel.appcommon.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.libutils.app.LocalBroadcastManagers;

/**
 * Follows the in-app download of an update. The downloader reports through a local broadcast with
 * the action {@link #action(Context)}: the extra {@link #EXTRA_PROGRESS} (0-100) while it runs, and
 * at 100 the extra {@link #EXTRA_PATH} with the downloaded apk. The progress goes to the update
 * progress dialog when one is shown; the finished apk is handed to the system installer.
 * The screen that checks for updates registers it with {@link #setBr} and releases it with
 * {@link #desBr}.
 */
public class UpdateAppReceiver2 extends BroadcastReceiver {

    public static final String EXTRA_PROGRESS = "progress";
    public static final String EXTRA_PATH = "path";

    private boolean registered;

    public static String action(Context context) {
        return context.getPackageName() + ".update.download";
    }

    /**
     * Sends one progress report; path is only read when progress reaches 100.
     */
    public static void send(Context context, int progress, String path) {
        Intent intent = new Intent(action(context));
        intent.putExtra(EXTRA_PROGRESS, progress);
        if (path != null) {
            intent.putExtra(EXTRA_PATH, path);
        }
        LocalBroadcastManagers.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    public void setBr(Context context) {
        if (registered) {
            return;
        }
        LocalBroadcastManagers.getInstance(context.getApplicationContext())
                .registerReceiver(this, new IntentFilter(action(context)));
        registered = true;
    }

    public void desBr(Context context) {
        if (!registered) {
            return;
        }
        LocalBroadcastManagers.getInstance(context.getApplicationContext()).unregisterReceiver(this);
        registered = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int progress = intent.getIntExtra(EXTRA_PROGRESS, 0);
        AppUpdateProgressDialog2 dialog = UpdateAppUtils2.mProgressDialog;
        if (progress < 100) {
            if (UpdateAppUtils2.showProgress && dialog != null) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                dialog.setProgress(Math.max(0, progress));
            }
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        UpdateAppUtils2.showProgress = false;
        String path = intent.getStringExtra(EXTRA_PATH);
        if (!TextUtils.isEmpty(path)) {
            AppUtils.installApp(path);
        }
    }
}
