/*
 * Wraps an inflated layout inside this LinearLayout and exposes only click handling for the
 * ImageView found in it under iv_add.
 */
package com.pelvivel.appcommon.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelvivel.common.R

class AddCircleView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    private val view: ImageView

    init {
        // Passing true attaches the inflated layout to this view, so findViewById searches what
        // was just added.
        view = LayoutInflater.from(context).inflate(
            R.layout.layout_add_circle_view, this, true
        ).findViewById(R.id.iv_add)
    }

    /**
     * The listener goes on the inner image, not on the whole layout.
     */
    fun setListener(listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }
}
