/*
 * Renders selected periodicals so that the row at adapter position 0 appears as a large featured
 * card and every other row as a small cover-and-name tile. Both layouts live in the same
 * item_qk_selected view. Each time a row is bound, convert picks one layout by position and hides
 * the other. The featured card also shows the issue, the text, the publish date and the page
 * count.
 */
package com.pelvivel.appindexdt.two.dtLibrary.adapter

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
        R.layout.item_qk_selected, datas
    ) {


    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val clFirst = helper.getView<ConstraintLayout>(R.id.cl_first)
        val clContent = helper.getView<ConstraintLayout>(R.id.cl_content)
        (if (helper.absoluteAdapterPosition == 0) this else null)?.also {
            val ivFirst = helper.getView<ImageView>(R.id.iv_first)
            val tvFirstTitle = helper.getView<TextView>(R.id.tv_first_title)
            val tvFirstYear = helper.getView<TextView>(R.id.tv_first_year)
            val tvFirstContent = helper.getView<TextView>(R.id.tv_first_content)
            val tvFirstPublish = helper.getView<TextView>(R.id.tv_first_publish)
            val tvFirstPageSize = helper.getView<TextView>(R.id.tv_first_page_size)

            GlideUtils.loadSmallImage(
                mContext = helper.itemView.context,
                url = item.originalCover ?: "",
                iv = ivFirst,
                hasCorner = false
            )
            tvFirstTitle.text = item.resourceName
            tvFirstYear.text = item.issueName
            // The count and publishDate values are placed into localized format strings, so the
            // wording comes from resources rather than from the bean.
            tvFirstPageSize.text =
                String.format(helper.itemView.context.getString(R.string.text_qk_selected_page_num), item.count)
            tvFirstContent.text = item.text ?: ""
            tvFirstPublish.text =
                String.format(helper.itemView.context.getString(R.string.text_qk_selected_publish_time), item.publishDate)

            // Both containers are set on every bind because view holders are recycled. A holder
            // first bound at position 0 and later reused for another position would otherwise keep
            // the featured card visible.
            clFirst.visibility = View.VISIBLE
            clContent.visibility = View.GONE
        } ?: apply {
            clFirst.visibility = View.GONE
            clContent.visibility = View.VISIBLE
            val iv = helper.getView<ImageView>(R.id.iv)
            val tv = helper.getView<TextView>(R.id.tv)
            GlideUtils.loadSmallImage(
                mContext = helper.itemView.context,
                url = item.originalCover ?: "",
                iv = iv,
                hasCorner = false
            )
            tv.text = item.resourceName
        }
    }
}
