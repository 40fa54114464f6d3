/*
 * Loads each string as an image URL into a circular head view, falling back to icon_grxx1. Every
 * row except the last gets a negative end margin, so neighbouring heads overlap.
 */
package com.pelvivel.appindexdt.adapter

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.libglide47.base.CircleImageView
import com.pelvivel.libglide47.base.GlideImageLoader

class HeadersAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.item_person_head) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val view = helper.getView<CircleImageView>(R.id.iv_head)
        GlideImageLoader.create(view)
            .loadImage(item, R.drawable.icon_grxx1)
        // The last row is found by comparing layoutPosition with the data size, and it keeps a
        // zero end margin.
        val isLast = helper.layoutPosition == data.size - 1
        val params = view?.layoutParams as RecyclerView.LayoutParams
        if (isLast) {
            params.marginEnd = 0
        } else {
            // TypedValue converts -5 millimetres to pixels with the device's display metrics. The
            // margin is set on every bind because recycled views keep their old layout params.
            val pxvalue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM,
                -5f,
                helper.itemView.context.resources.displayMetrics
            ).toInt()
            params.marginEnd = pxvalue
        }
    }
}
