package com.pelvolin.appmusicplayer.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.pelvolin.appmusicplayer.utils.LogUtil;

/**
 * Opens the pages of the player. The pages live in the app, which depends on this module, so
 * they are opened by their action ({@code <package>.hs.act.slbapp.<Page>}) like the app's other
 * screens.
 */
public class NavigationHelper {
    /** Action of the "now playing" page (the app's PlayerActivity). */
    public static final String ACTION_PLAYING = ".hs.act.slbapp.PlayerActivity";

    /**
     * Opens the "now playing" page.
     */
    public static void navigateToPlaying(Context context) {
        Intent intent = new Intent(context.getPackageName() + ACTION_PLAYING);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e("NavigationHelper", "no page for " + intent.getAction());
        }
    }
}
