/*
 * Binds each DtLibrarySelectedItemBean to an item_newspaper_selected row, loading the bean's cover
 * into the image view and its resource name into the text view.
 */
package com.pelvivel.appindexdt.two.dtLibrary.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class NewspaperAdapter(val datas: List<DtLibrarySelectedItemBean>) :
    BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(
        R.layout.item_newspaper_selected, datas
    ) {

    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val iv = helper.getView<ImageView>(R.id.iv)
        val tv = helper.getView<TextView>(R.id.tv)
        // A null cover is passed as an empty string, and the last argument is the hasCorner flag
        // of loadSmallImage, set to false.
        GlideUtils.loadSmallImage(
            helper.itemView.context,
            item.originalCover ?: "",
            iv,
            false
        )
        tv.text = item.resourceName
    }
}
