/*
 * Compound LinearLayout that inflates item_message into itself and keeps references to the
 * binding's image view and three text views.
 */
package com.pelvivel.appindexdt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ItemMessageBinding
import com.pelvivel.biz2.bean.message.MessageBean

class MessageItemView :LinearLayout {

    private lateinit var mDataBinding: ItemMessageBinding
    private lateinit var iv: ImageView
    private lateinit var tvMsgNum: TextView
    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView

    constructor(context: Context) : this(context, null)

    /**
     * Every constructor leads into the three-argument one, where inflation happens, so views made
     * from XML and from code are set up alike.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {

        // attachToRoot is true, so the layout's root becomes a child of this view. The generic
        // binding is cast to ItemMessageBinding.
        mDataBinding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.item_message, this, true
        ) as ItemMessageBinding

        // These lateinit fields are all assigned in the constructor, so they are ready before any
        // other method runs.
        iv = mDataBinding.iv
        tvMsgNum = mDataBinding.tvMsgNum
        tvTitle = mDataBinding.tvTitle
        tvTime = mDataBinding.tvTime


    }

   fun setData(data: MessageBean) {
       val iv = mDataBinding.iv
   }
}
