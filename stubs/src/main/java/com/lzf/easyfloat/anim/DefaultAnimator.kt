// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatAnimator

/** Slides the float in from, and out to, the nearer side edge of its parent. */
open class DefaultAnimator : OnFloatAnimator {
    override fun enterAnim(view: View, parentView: ViewGroup, sidePattern: SidePattern): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, outside(view, parentView), view.translationX).setDuration(300)

    override fun exitAnim(view: View, parentView: ViewGroup, sidePattern: SidePattern): Animator =
        ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, outside(view, parentView)).setDuration(300)

    private fun outside(view: View, parent: ViewGroup): Float {
        val centre = view.left + view.translationX + view.width / 2f
        return if (centre < parent.width / 2f) -(view.left + view.width).toFloat()
        else (parent.width - view.left).toFloat()
    }
}
