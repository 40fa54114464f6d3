package com.pelvivel.libbase.utils;

/**
 * Texts the list screens share: the tips their empty view shows (EmptyViewNewNew.errornet).
 */
public final class CommonUtils {

    /** The tip of a request that failed for want of network. */
    public static final String TIPS_WUWANG = "网络出了点问题";
    /** The tip of a list that has nothing to show. */
    public static final String TIPS_WUSHUJU = "暂无数据";

    private CommonUtils() {
    }
}
