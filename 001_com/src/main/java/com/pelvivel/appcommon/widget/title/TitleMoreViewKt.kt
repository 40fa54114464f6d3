/*
 * Adds a caller's view to the title row's addition container after setting that container's start
 * margin; the cast requires ConstraintLayout params.
 */
@file:JvmName("TitleMoreViewKt")

package com.pelvivel.appcommon.widget.title

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

fun TitleMoreView.addAdditionView(view: View, params: ConstraintLayout.LayoutParams, marginStart:Int) {
    mDataBinding.clAddition.apply {
        (layoutParams as ConstraintLayout.LayoutParams).marginStart = marginStart
        addView(view,params)
    }
}
