/*
 * Inflates item_message into this LinearLayout through data binding and keeps the icon,
 * message-count, title and time views taken from that binding.
 */
package com.pelvivel.appindexdt.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.ItemMessageBinding
import com.pelvivel.biz2.bean.message.MessageBean

class MessageItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This view is the parent and attach is true, so the layout becomes its child. The binding
     * must be set up before the view fields below read from it.
     */
    private val mDataBinding: ItemMessageBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.item_message, this, true)

    private val iv: ImageView = mDataBinding.iv
    private val tvMsgNum: TextView = mDataBinding.tvMsgNum
    private val tvTitle: TextView = mDataBinding.tvTitle
    private val tvTime: TextView = mDataBinding.tvTime

    fun setData(data:MessageBean){
        val iv = mDataBinding.iv
    }
}
