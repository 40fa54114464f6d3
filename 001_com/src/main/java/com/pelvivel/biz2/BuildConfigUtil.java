/*
 * Answers whether the app uses its release URL, by comparing a fixed environment literal against
 * three known values.
 */
package com.pelvivel.biz2;

import android.text.TextUtils;

public class BuildConfigUtil {

    // Build environment is fixed to "\u7ebf\u4e0a"; only "\u6d4b\u8bd5" is not a release URL
    public static boolean IS_RELEASE_URL() {
        // TextUtils.equals compares contents, and the fixed literal matches only the third
        // constant, so the method yields true.
        if (TextUtils.equals("\u7ebf\u4e0a", "\u6d4b\u8bd5")) {
            return false;
        } else if (TextUtils.equals("\u7ebf\u4e0a", "\u9884\u751f\u4ea7")) {
            return true;
        } else if (TextUtils.equals("\u7ebf\u4e0a", "\u7ebf\u4e0a")) {
            return true;
        }
        return true;
    }

    public void test() {
        if (TextUtils.equals("\u7ebf\u4e0a", "\u6d4b\u8bd5")) {

        } else if (TextUtils.equals("\u7ebf\u4e0a", "\u9884\u751f\u4ea7")) {

        } else if (TextUtils.equals("\u7ebf\u4e0a", "\u7ebf\u4e0a")) {

        }
    }
}
