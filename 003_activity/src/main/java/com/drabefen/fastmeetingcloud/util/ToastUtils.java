/*
 * Forwards text to ToastUtil's short toast, so the meeting screens share one way of showing brief
 * messages.
 */
package com.drabefen.fastmeetingcloud.util;

import com.pelvolin.frame.util.ToastUtil;

/**
 * The meeting screens' short messages.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void shortToast(String text) {
        ToastUtil.toastShort(text);
    }
}
