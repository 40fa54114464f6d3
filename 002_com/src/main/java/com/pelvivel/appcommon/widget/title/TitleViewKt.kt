/*
 * Inserts a view into TitleView's clAddition container, first setting that container's start
 * margin.
 */
@file:JvmName("TitleViewKt")

package com.pelvivel.appcommon.widget.title

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

fun TitleView.addAdditionView(view:View,params:ConstraintLayout.LayoutParams,marginStart:Int){
    mDataBinding.clAddition.run {
        (layoutParams as ConstraintLayout.LayoutParams).marginStart = marginStart
        addView(view,params)
    }
}
