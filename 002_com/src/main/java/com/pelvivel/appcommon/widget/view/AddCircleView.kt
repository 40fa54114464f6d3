/*
 * A compound view whose inflated content is attached directly to itself. Only the click listener
 * of its iv_add image is exposed.
 */
package com.pelvivel.appcommon.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.pelvivel.common.R

class AddCircleView @JvmOverloads constructor(context: Context,attrs:AttributeSet ?= null,
defStyleAttr:Int = 0):LinearLayout(context,attrs,defStyleAttr){

    /**
     * Set in init, so setListener works any time after construction.
     */
    private lateinit var view: ImageView

    init {
        // With attach true, inflate returns this view, so findViewById searches the newly added
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_add_circle_view,this,true).apply {
            view = findViewById(R.id.iv_add)
        }

    }

    fun setListener(listener:OnClickListener){
        view.setOnClickListener(listener)
    }
}
