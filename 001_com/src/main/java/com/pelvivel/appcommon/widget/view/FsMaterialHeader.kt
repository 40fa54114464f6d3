/*
 * A pull-to-refresh Material header whose spinner starts with one fixed color and can be recolored
 * later through setMaterialColor.
 */
package com.pelvivel.appcommon.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.scwang.smart.refresh.header.MaterialHeader

class FsMaterialHeader @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialHeader(context, attributeSet) {
    init {
        // Deferred with post; a later setMaterialColor call also posts, so its colors are applied
        // after this default.
        post{ mProgress.setColorSchemeColors(Color.parseColor("#E51806"))}
    }

    fun setMaterialColor(vararg color: Int) {
        this.post{ mProgress.setColorSchemeColors(*color)}
    }
}
