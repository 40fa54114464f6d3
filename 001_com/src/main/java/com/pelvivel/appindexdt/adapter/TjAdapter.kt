/*
 * Binds statistic tiles, each showing an icon, a title and a count over a left-to-right two-color
 * gradient with 5dp rounded corners. The gradient is built from the item's color strings. A new
 * GradientDrawable is created on every bind, so tiles do not share drawable state.
 */
package com.pelvivel.appindexdt.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * The list passed in becomes the adapter's data.
 */
class TjAdapter(datas: MutableList<TjBean>) : BaseQuickAdapter<TjBean, BaseViewHolder>(R.layout.item_education_tj, datas){
    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, so startColor
     * and endColor must be valid color strings such as #RRGGBB.
     */
    override fun convert(helper: BaseViewHolder, item: TjBean) {
        val llBg = helper.getView<LinearLayout>(R.id.cl_parent)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvCount = helper.getView<TextView>(R.id.tv_count)
        val ivCount = helper.getView<ImageView>(R.id.iv_icon)
        //样式
        val mDrawable = GradientDrawable()
        //指定drawable的形状
        mDrawable.shape = GradientDrawable.RECTANGLE
        //设置圆角
        mDrawable.cornerRadius = AutoSizeUtils.dp2px(llBg.context, 5f).toFloat()
        //设置填充效果
        mDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        //设置渐变效果
        mDrawable.colors = intArrayOf(
            Color.parseColor(item.startColor),
            Color.parseColor(item.endColor)
        )
        mDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // The drawable replaces the tile's background on each bind.
        llBg.setBackground(mDrawable)
        tvTitle.text = item.title
        tvCount.text = item.count
        // resId must be a drawable resource id.
        ivCount.setImageResource(item.resId)
    }

}
