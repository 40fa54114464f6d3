/*
 * Hides the month and day wheels and their labels, leaving only the year; GONE also frees their
 * layout space.
 */
package com.pelvivel.appcommon.ex

import android.view.View
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout

/**
 * 设置显示年
 */
fun DateWheelLayout.showYear() {
    this.monthWheelView.visibility = View.GONE
    this.monthLabelView.visibility = View.GONE
    this.dayWheelView.visibility = View.GONE
    this.dayLabelView.visibility = View.GONE
}
