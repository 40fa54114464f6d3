// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

/** The Kotlin DSL form of OnFloatCallbacks: registerCallback { createResult { ... }; show { ... } }. */
class FloatCallbacks {
    internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null
    internal var show: ((View) -> Unit)? = null
    internal var hide: ((View) -> Unit)? = null
    internal var dismiss: (() -> Unit)? = null
    internal var touchEvent: ((View, MotionEvent) -> Unit)? = null
    internal var drag: ((View, MotionEvent) -> Unit)? = null
    internal var dragEnd: ((View) -> Unit)? = null

    fun createResult(action: (Boolean, String?, View?) -> Unit) { createdResult = action }

    fun show(action: (View) -> Unit) { show = action }

    fun hide(action: (View) -> Unit) { hide = action }

    fun dismiss(action: () -> Unit) { dismiss = action }

    fun touchEvent(action: (View, MotionEvent) -> Unit) { touchEvent = action }

    fun drag(action: (View, MotionEvent) -> Unit) { drag = action }

    fun dragEnd(action: (View) -> Unit) { dragEnd = action }
}
