/*
 * Loads a bundled font from assets and, through reflection, writes it into Typeface's static SERIF
 * field, so later SERIF lookups in this process get it; any failure is only printed.
 */
package com.pelvivel.appcommon.util

import android.content.Context
import android.graphics.Typeface

object ChangeDefaultFontUtils {
    fun changeDefaultFont(mContext: Context) {
        try {
            val mTypeface =
                Typeface.createFromAsset(
                    mContext.assets,
                    "fonts/DreamHanSansCN-W13.ttf"
                )
            val field = Typeface::class.java.getDeclaredField("SERIF")
            field.isAccessible = true
            field[null] = mTypeface
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
