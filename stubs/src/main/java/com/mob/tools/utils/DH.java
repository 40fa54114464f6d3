// Stand-in for the MobTech SDK (com.mob), which no registry serves; written from the app's calls.
package com.mob.tools.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.mob.MobSDK;

/**
 * Device helper of the SDK. SyncMtd answers synchronously about the running app.
 */
public final class DH {

    private DH() {
    }

    public static final class SyncMtd {

        private SyncMtd() {
        }

        /**
         * The package name of the running app.
         */
        public static String getPackageName() {
            Context context = MobSDK.getContext();
            if (context == null) {
                context = Utils.getApp();
            }
            return context.getPackageName();
        }
    }
}
