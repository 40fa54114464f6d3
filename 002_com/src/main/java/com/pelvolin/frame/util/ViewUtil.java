package com.pelvolin.frame.util;

import android.content.Context;
import android.view.View;

/**
 * Soft keyboard for a view (the same work as {@link KeyBoardUtil}, under the names some screens
 * use).
 */
public class ViewUtil {

    public static void hideSoftInput(Context context, View view) {
        KeyBoardUtil.closeKeybord(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        KeyBoardUtil.closeKeybord(context, view);
    }

    public static void showSoftInput(Context context, View view) {
        KeyBoardUtil.openKeybord(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        KeyBoardUtil.openKeybord(context, view);
    }
}
