// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

interface OnFloatCallbacks {
    /** isCreated false comes with the reason in msg and a null view. */
    fun createdResult(isCreated: Boolean, msg: String?, view: View?)

    fun show(view: View)

    fun hide(view: View)

    fun dismiss()

    fun touchEvent(view: View, event: MotionEvent)

    fun drag(view: View, event: MotionEvent)

    fun dragEnd(view: View)
}
