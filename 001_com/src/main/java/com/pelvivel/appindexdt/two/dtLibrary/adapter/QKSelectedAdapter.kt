/*
 * Binds DtLibrarySelectedItemBean items to item_qk_selected rows, each holding a detailed layout
 * and a compact one. The row at adapter position 0 fills the detailed layout with cover, title,
 * issue name, page count, text and publish date. Every other row fills only the compact cover and
 * name. Each bind shows one layout and hides the other.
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

class QKSelectedAdapter(
    datas: MutableList<DtLibrarySelectedItemBean>
) : BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(R.layout.item_qk_selected, datas) {

    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val clFirst = helper.getView<ConstraintLayout>(R.id.cl_first)
        val clContent = helper.getView<ConstraintLayout>(R.id.cl_content)
        // The first item is shown in the large layout
        if (helper.absoluteAdapterPosition == 0) {

            val imageView = helper.getView<ImageView>(R.id.iv_first)
            val tvTitle = helper.getView<TextView>(R.id.tv_first_title)
            val tvYear = helper.getView<TextView>(R.id.tv_first_year)
            val tvContent = helper.getView<TextView>(R.id.tv_first_content)
            val tvPublish = helper.getView<TextView>(R.id.tv_first_publish)
            val tvPageSize = helper.getView<TextView>(R.id.tv_first_page_size)

            GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", imageView, false)
            tvTitle.text = item.resourceName

            tvYear.text = item.issueName
            // The resource text is used as a format pattern with item.count as its one argument,
            // so the pattern's placeholder must accept that value's type; the publish time below
            // follows the same rule with publishDate.
            val pageSize = helper.itemView.context.getString(R.string.text_qk_selected_page_num)
            val format = String.format(pageSize, item.count)
            tvPageSize.text = format

            tvContent.text = item.text ?: ""
            val publishTime = helper.itemView.context.getString(R.string.text_qk_selected_publish_time)
            val publishTimeFormat = String.format(publishTime, item.publishDate)
            tvPublish.text = publishTimeFormat

            // Both branches set both visibilities because rows are recycled: a view bound first at
            // position 0 and later at another position would otherwise keep the detailed layout
            // showing.
            clFirst.visibility = View.VISIBLE
            clContent.visibility = View.GONE
        } else {
            clFirst.visibility = View.GONE
            clContent.visibility = View.VISIBLE

            val imageView = helper.getView<ImageView>(R.id.iv)
            val textView = helper.getView<TextView>(R.id.tv)

            GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", imageView, false)
            textView.text = item.resourceName
        }

    }

}
