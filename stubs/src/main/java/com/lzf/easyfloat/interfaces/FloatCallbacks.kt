// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

/** The Kotlin DSL form of OnFloatCallbacks: registerCallback { createResult { ... }; show { ... } }. */
class FloatCallbacks {
    internal var createdResultAction: ((Boolean, String?, View?) -> Unit)? = null
    internal var showAction: ((View) -> Unit)? = null
    internal var hideAction: ((View) -> Unit)? = null
    internal var dismissAction: (() -> Unit)? = null
    internal var touchEventAction: ((View, MotionEvent) -> Unit)? = null
    internal var dragAction: ((View, MotionEvent) -> Unit)? = null
    internal var dragEndAction: ((View) -> Unit)? = null

    fun createResult(action: (Boolean, String?, View?) -> Unit) { createdResultAction = action }

    fun show(action: (View) -> Unit) { showAction = action }

    fun hide(action: (View) -> Unit) { hideAction = action }

    fun dismiss(action: () -> Unit) { dismissAction = action }

    fun touchEvent(action: (View, MotionEvent) -> Unit) { touchEventAction = action }

    fun drag(action: (View, MotionEvent) -> Unit) { dragAction = action }

    fun dragEnd(action: (View) -> Unit) { dragEndAction = action }
}
