/*
 * Holds app-wide constants: the paging size and a mutable flag for the home tab refresh.
 */
package com.pelvolin.lighthouse.common.consts;

public class AppsConst {

    /**
     * 分页大小
     */
    public static final int PAGE_SIZE = 20;

    /**
     * 用于标记首页Tab页是否正在刷新的标记
     */
    public static boolean FRESH_CHANGE = false;
}
