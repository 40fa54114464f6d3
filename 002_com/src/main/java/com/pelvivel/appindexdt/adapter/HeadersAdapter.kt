/*
 * Binds each URL string to a circular head image, using icon_grxx1 as the default drawable. The
 * heads overlap through margins, so the row reads as one stacked group.
 */
package com.pelvivel.appindexdt.adapter

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.libglide47.base.CircleImageView
import com.pelvivel.libglide47.base.GlideImageLoader

class HeadersAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_person_head) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        val ivHead = helper.getView<CircleImageView>(R.id.iv_head)
        GlideImageLoader.create(ivHead).loadImage(item, R.drawable.icon_grxx1)

        // Every head except the last one gets a negative end margin so the heads overlap
        val isLast = helper.layoutPosition == data.size - 1
        // The last row's margin is reset explicitly because a recycled view may still carry a
        // negative margin from an earlier position. The value is 5 mm converted to pixels with the
        // device's display metrics and truncated by toInt.
        if (isLast) {
            (ivHead.layoutParams as RecyclerView.LayoutParams).marginEnd = 0
        } else {
            (ivHead.layoutParams as RecyclerView.LayoutParams).marginEnd = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, -5f, helper.itemView.context.resources.displayMetrics).toInt()
        }
    }
}
