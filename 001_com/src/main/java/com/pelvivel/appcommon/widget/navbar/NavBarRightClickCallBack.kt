/*
 * Declares a one-method callback that receives the View for a right-side click.
 */
package com.pelvivel.appcommon.widget.navbar

import android.view.View

interface NavBarRightClickCallBack {
    fun onRightClick(v: View)
}
