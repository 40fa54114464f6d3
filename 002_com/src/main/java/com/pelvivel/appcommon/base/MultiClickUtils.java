/*
 * Throttles clicks through one static timestamp shared by all callers.
 */
package com.pelvivel.appcommon.base;

public class MultiClickUtils {
    /**
     * 用于记录上一次点击的时间
     */
    private static long lastClickTime;
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Accepts a click only 1000 ms or more after the last accepted one; refused clicks don't move
     * the timer, so a click 600 ms later is refused and one 1000 ms later is accepted.
     */
    public static boolean Muitilick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = currentClickTime;
        }else {
            flag = false;
        }
        return flag;
    }
}
