/*
 * Shows a list of selected library items in which the first row is a large featured card and every
 * later row is a small cover-and-title tile. Both layouts sit in the one item_qk_selected view,
 * and convert picks one by the holder's adapter position and hides the other.
 */
package com.pelvivel.appindexdt.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class QKSelectedAdapter(datas: List<DtLibrarySelectedItemBean>) :
    BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(
        R.layout.item_qk_selected,
        datas
    ) {
    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val clFirst = helper.getView<ConstraintLayout>(R.id.cl_first)
        val clContent = helper.getView<ConstraintLayout>(R.id.cl_content)

        // Both containers are set on each bind because holders are recycled: a holder that showed
        // the featured card at position 0 may be reused further down, and a tile holder may be
        // reused at position 0.
        if (helper.absoluteAdapterPosition == 0) {
            clFirst.visibility = View.VISIBLE
            clContent.visibility = View.GONE

            val ivFirst = helper.getView<ImageView>(R.id.iv_first)
            val tvFirstTitle = helper.getView<TextView>(R.id.tv_first_title)
            val tvFirstYear = helper.getView<TextView>(R.id.tv_first_year)
            val tvFirstContent = helper.getView<TextView>(R.id.tv_first_content)
            val tvFirstPublish = helper.getView<TextView>(R.id.tv_first_publish)
            val tvFirstPageSize = helper.getView<TextView>(R.id.tv_first_page_size)
            // A null cover becomes an empty string and a null text clears the view, so a reused
            // card keeps no old values.
            GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", ivFirst, false)
            tvFirstTitle.text = item.resourceName
            tvFirstYear.text = item.issueName
            // The page count and publish date are filled into string resource templates, so the
            // wording lives in the resources.
            tvFirstPageSize.text = String.format(helper.itemView.context.getString(R.string.text_qk_selected_page_num), item.count)
            tvFirstContent.text = item.text ?: ""
            tvFirstPublish.text = String.format(helper.itemView.context.getString(R.string.text_qk_selected_publish_time), item.publishDate)
        } else {
            clFirst.visibility = View.GONE
            clContent.visibility = View.VISIBLE
            val iv = helper.getView<ImageView>(R.id.iv)
            val tv = helper.getView<TextView>(R.id.tv)
            GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", iv, false)
            tv.text = item.resourceName
        }
    }
}
