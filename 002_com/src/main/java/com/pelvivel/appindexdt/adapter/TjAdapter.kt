/*
 * Binds each TjBean into an item_education_tj row. The row container gets a newly built rounded
 * gradient background made from the bean's two color strings. The title text, count text and icon
 * resource are copied onto their views. Every value is set again on each call to convert.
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

class TjAdapter(datas: MutableList<TjBean>) : BaseQuickAdapter<TjBean, BaseViewHolder>
    (R.layout.item_education_tj, datas) {
    override fun convert(helper: BaseViewHolder, item: TjBean) {
        val clParent: LinearLayout = helper.getView(R.id.cl_parent)
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val tvCount: TextView = helper.getView(R.id.tv_count)
        val ivIcon: ImageView = helper.getView(R.id.iv_icon)
        // A new drawable is made on each bind so that each row keeps its own gradient when
        // recycled rows show beans with different colors.
        val drawable = GradientDrawable()
        //矩形
        drawable.shape = GradientDrawable.RECTANGLE
        //设置圆角半径
        drawable.cornerRadius =
            AutoSizeUtils.dp2px(clParent.context, 5f).toFloat()
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        //渐变的两种颜色
        val colors = intArrayOf(
            Color.parseColor(item.startColor),
            Color.parseColor(item.endColor)
        )
        // Color.parseColor above throws IllegalArgumentException unless a string has a form like
        // "#RRGGBB" or "#AARRGGBB". With LEFT_RIGHT, index 0 is the left edge and index 1 is the
        // right edge.
        drawable.colors = colors
        //方向
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        clParent.background = drawable
        tvTitle.text = item.title
        tvCount.text = item.count
        ivIcon.setImageResource(item.resId)
    }
}
