/*
 * A title row that inflates a data-bound layout, configures it once from XML attributes, and adds
 * it as its child. The attributes set the title text, whether the more group shows, icon or
 * divider, and background resource. Clicks anywhere on the row go to the registered
 * OnMoreListener. Setters change the bound views afterwards, and mDataBinding is public so
 * extensions can reach its inner views.
 */
package com.pelvivel.appcommon.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.pelvivel.common.R
import com.pelvivel.common.databinding.ItemTitleBinding

class TitleView @JvmOverloads constructor(context: Context,attributeSet: AttributeSet? =null,attr:Int = 0) :LinearLayout(context,attributeSet,attr){


    private var listener:OnMoreListener?=null

    private var title = ""
    private var showDivider = true

    var mDataBinding: ItemTitleBinding

    private var showMore = false
    private var showIcon = false
    private var iconRes:Int ?=null


    private var backGroundColor:Int ?=null

    init {
        // Not attached here; the root is added once by addView at the end of init.
        mDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.item_title,this,false)

        attributeSet?.let {
            context.obtainStyledAttributes(it,R.styleable.TitleView).apply {
                title = getString(R.styleable.TitleView_title)?:""
                showMore = getBoolean(R.styleable.TitleView_showMore, false)
                showIcon = getBoolean(R.styleable.TitleView_showIcon, false)
                iconRes = getResourceId(R.styleable.TitleView_iconResource,-1)
                backGroundColor = getResourceId(R.styleable.TitleView_backGroundColor,-1)
                recycle()
            }
        }

        mDataBinding.tvTitle.text = title

       // getResourceId gives -1 when the attribute is absent, so in that case the layout's own
       // background stays.
       backGroundColor?.takeIf { it != -1 }?.apply {
           mDataBinding.clParent.setBackgroundResource(this)
       }

        mDataBinding.group.visibility = if (showMore) VISIBLE else GONE

        mDataBinding.ivIcon.apply {
            // One of the icon and the view named view is always shown and the other hidden,
            // depending on showIcon.
            if (showIcon){
                visibility = VISIBLE
                mDataBinding.view.visibility = GONE
                setImageResource(iconRes?:-1)
            }else{
                visibility = GONE
                mDataBinding.view.visibility = VISIBLE
            }
        }

        // listener stays null until setListener is called, so earlier clicks do nothing.
        mDataBinding.root.setOnClickListener{
            listener?.showMore()
        }

        addView(mDataBinding.root)

    }

    fun setListener(listener: OnMoreListener){
        this.listener = listener
    }

    fun setTitle(title:String){
        mDataBinding.tvTitle.text = title
    }
    fun setMoreTest(text:String){
        // Forces tvMore visible whatever showMore was.
        mDataBinding.tvMore.visibility = VISIBLE
        mDataBinding.tvMore.text = text
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE, not a flag.
     */
    fun setShowMore(visibility:Int){
        mDataBinding.group.visibility = visibility

    }




}
