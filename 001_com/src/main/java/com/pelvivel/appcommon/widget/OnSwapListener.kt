/*
 * Single-method callback that SwapView fires when its spin animation starts.
 */
package com.pelvivel.appcommon.widget

/**
 * 换一换的监听接口
 */
interface OnSwapListener {
    fun onSwap()
}
