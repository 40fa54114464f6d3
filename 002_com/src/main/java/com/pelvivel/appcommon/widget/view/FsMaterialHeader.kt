/*
 * A MaterialHeader whose spinner colours are applied later on the UI thread through post.
 */
package com.pelvivel.appcommon.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.scwang.smart.refresh.header.MaterialHeader

class FsMaterialHeader @JvmOverloads constructor(context: Context,attrs:AttributeSet ?=null,defStyleAttr:Int =0)
    : MaterialHeader(context,attrs){

    init {
        // The default colour is posted first, so a later setMaterialColor call, also posted, runs
        // after it and overrides it.
        post(Runnable { mProgress.setColorSchemeColors(Color.parseColor("#E50D02")) })
    }

    fun setMaterialColor(@ColorInt vararg color:Int){
        post { mProgress.setColorSchemeColors(*color) }
    }

}
