/*
 * Small helpers shared by the screens: showing null text, upper-casing part of a string, hiding
 * the soft keyboard and opening a link in a browser.
 */
package com.pelvolin.lighthouse.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Locale;

/**
 * 通用小工具
 */
public class CommonUtil {

    /**
     * 显示用：null 或 "null" 显示为空串，其余原样返回
     */
    public static String strEmpty(String str) {
        // The trim is only for the test: " null " gives an empty string, while any other text
        // comes back untrimmed.
        if (str == null || "null".equalsIgnoreCase(str.trim())) {
            return "";
        }
        return str;
    }

    /**
     * 把 str 中 [start, end) 的字母转成大写，其余字符不变（图形验证码不区分大小写）
     */
    public static String toUpperCase(String str, int start, int end) {
        if (str == null) {
            return null;
        }
        // The range is clamped to the string. For "abcd" with 1 and 3 only "bc" changes, giving
        // "aBCd". An empty or reversed range returns the input.
        start = Math.max(0, start);
        end = Math.min(str.length(), end);
        if (start >= end) {
            return str;
        }
        // Locale.ROOT gives the same result whatever the device language.
        return str.substring(0, start) + str.substring(start, end).toUpperCase(Locale.ROOT) + str.substring(end);
    }

    /**
     * 收起 view 弹出的软键盘
     */
    public static void backKeyborad(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Without a view, the activity's focused view supplies the window token. With neither,
        // nothing is hidden.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * 用系统浏览器打开网址
     */
    public static void openBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开链接的浏览器", Toast.LENGTH_SHORT).show();
        }
    }
}
