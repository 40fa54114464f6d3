/*
 * Callbacks a paging layout manager uses to report first layout, a page leaving and a page
 * becoming current.
 */
package com.pelvolin.lighthouse.master.amodule.onlinevideo;

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete(int position);

    /**
     * 页面释放
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选择播放
     */
    void onPageSelected(int position, boolean isBottom);
}
