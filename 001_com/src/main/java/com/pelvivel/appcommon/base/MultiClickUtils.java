/*
 * Throttles clicks: Muitilick returns true at most once per 1000 ms. The check uses one static
 * timestamp shared by every caller in the process.
 */
package com.pelvivel.appcommon.base;

public class MultiClickUtils {
    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    //判断在规定时间内只能点击一次
    public static boolean Muitilick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        // lastClickTime starts at 0, so the first call passes. Rejected calls leave the timestamp
        // unchanged, so the window counts from the last accepted click.
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
