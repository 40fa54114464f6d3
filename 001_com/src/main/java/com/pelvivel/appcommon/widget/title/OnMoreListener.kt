/*
 * Callback that the title views call when their inflated root row is clicked.
 */
package com.pelvivel.appcommon.widget.title

interface OnMoreListener {
    fun showMore()
}
