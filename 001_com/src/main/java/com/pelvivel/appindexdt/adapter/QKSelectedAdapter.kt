/*
 * Binds periodical items in two forms inside one item layout. The row at absolute adapter position
 * 0 shows the expanded cl_first block, with cover, title, issue, page count, text and publish
 * date. Every other row shows the compact cl_content block, with only cover and name. Both blocks
 * have their visibility set on every bind, because a reused holder may move between position 0 and
 * the other rows.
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

/**
 * The list passed in becomes the adapter's initial data.
 */
class QKSelectedAdapter(datas: MutableList<DtLibrarySelectedItemBean>) :
    BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(R.layout.item_qk_selected, datas) {

    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val clFirst = helper.getView<ConstraintLayout>(R.id.cl_first)
        val clMore = helper.getView<ConstraintLayout>(R.id.cl_content)
        if (helper.absoluteAdapterPosition == 0) {
            val ivFirst = helper.getView<ImageView>(R.id.iv_first)
            val tvFirstTitle = helper.getView<TextView>(R.id.tv_first_title)
            val tvFirstYear = helper.getView<TextView>(R.id.tv_first_year)
            val tvFirstContent = helper.getView<TextView>(R.id.tv_first_content)
            val tvFirstPublish = helper.getView<TextView>(R.id.tv_first_publish)
            val tvFirstPageSize = helper.getView<TextView>(R.id.tv_first_page_size)

            // A null originalCover is passed to the loader as an empty string, and a null text
            // shows as empty in tvFirstContent.
            GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", ivFirst, false)
            tvFirstTitle.text = item.resourceName
            tvFirstYear.text = "期刊：${item.issueName}"
            // The page count and publish date are put into format strings from resources, so their
            // wording and placeholders come from text_qk_selected_page_num and
            // text_qk_selected_publish_time.
            tvFirstPageSize.text = String.format(helper.itemView.context.getString(R.string.text_qk_selected_page_num), item.count)
            tvFirstContent.text = (item.text ?: "")
            tvFirstPublish.text = String.format(helper.itemView.context.getString(R.string.text_qk_selected_publish_time), item.publishDate)

            clFirst.visibility = View.VISIBLE
            clMore.visibility = View.GONE
        } else {
            clFirst.visibility = View.GONE
            clMore.visibility = View.VISIBLE

            val iv = helper.getView<ImageView>(R.id.iv)
            val tv = helper.getView<TextView>(R.id.tv)
            GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", iv, false)
            tv.text = item.resourceName
        }
    }
}
