// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.interfaces

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.lzf.easyfloat.enums.SidePattern

interface OnFloatAnimator {
    fun enterAnim(view: View, parentView: ViewGroup, sidePattern: SidePattern): Animator? = null

    fun exitAnim(view: View, parentView: ViewGroup, sidePattern: SidePattern): Animator? = null
}
