/*
 * Builds a plain title row by inflating a data-binding layout and configuring it once in the full
 * constructor, to which the shorter constructors delegate. With no attributes every field keeps
 * its default, so the title is empty, the more group is gone, and the spacer view shows instead of
 * the icon. Root clicks reach the listener's showMore only if one has been set. Unlike the
 * more-variant, it leaves the arrow drawable as the layout defines it.
 */
package com.pelvivel.appcommon.widget.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.pelvivel.common.R
import com.pelvivel.common.databinding.ItemTitleBinding

class TitleView : LinearLayout {
    private var listener: OnMoreListener? = null
    private var title: String = ""
    private var showDivider: Boolean? = true
    lateinit var mDataBinding: ItemTitleBinding
    private var showMore: Boolean = false
    private var showIcon: Boolean = false
    private var iconRes: Int? = null
    private var backGroundColor: Int? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        mDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.item_title,
            this,
            false
        )
        // Attributes come from the TitleView styleable, and the array is recycled before any bound
        // view is touched.
        attributeSet?.let {
            val attr = context.obtainStyledAttributes(it, R.styleable.TitleView)
            title = attr.getString(R.styleable.TitleView_title) ?: ""
            showMore = attr.getBoolean(R.styleable.TitleView_showMore, false)
            showIcon = attr.getBoolean(R.styleable.TitleView_showIcon, false)
            iconRes = attr.getResourceId(R.styleable.TitleView_iconResource, -1)
            backGroundColor = attr.getResourceId(R.styleable.TitleView_backGroundColor, -1)
            attr.recycle()
        }
        mDataBinding.tvTitle.text = title
        // Only a real resource id is applied; the -1 default keeps the layout's background.
        backGroundColor?.takeIf { it != -1 }?.let {
            mDataBinding.clParent.setBackgroundResource(it)
        }
        mDataBinding.group.visibility = if (showMore) View.VISIBLE else View.GONE
        // When showIcon is false, takeIf yields null and the fallback hides the icon while showing
        // the spacer view.
        mDataBinding.ivIcon.takeIf { showIcon }?.apply {
            visibility = View.VISIBLE
            mDataBinding.view.visibility = View.GONE
            setImageResource(iconRes ?: -1)
        } ?: mDataBinding.ivIcon.apply {
            visibility = View.GONE
            mDataBinding.view.visibility = View.VISIBLE
        }

        mDataBinding.root.setOnClickListener {
            listener?.showMore()
        }
        addView(mDataBinding.root)
    }

    /**
     * This makes the extra label visible and sets its text; nothing here hides it afterwards.
     */
    fun setMoreTest(text: String) {
        mDataBinding.tvMore.visibility = View.VISIBLE
        mDataBinding.tvMore.text = text
    }

    fun setListener(listener: OnMoreListener) {
        this.listener = listener
    }

    /**
     * This expects View.VISIBLE, View.INVISIBLE or View.GONE and applies it directly to the more
     * group.
     */
    fun setShowMore(i: Int) {
        mDataBinding.group.visibility = i
    }

    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        mDataBinding.tvTitle.text = title
    }

}
