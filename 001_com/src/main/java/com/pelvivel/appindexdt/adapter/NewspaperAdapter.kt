/*
 * Shows each selected library item with a cover image from originalCover and its resourceName as
 * the caption. A null cover is passed on as an empty string.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

/**
 * The constructor list is handed to the base adapter and is also exposed as the datas property.
 */
class NewspaperAdapter(val datas: MutableList<DtLibrarySelectedItemBean>) : BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(R.layout.item_newspaper_selected,datas) {
    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val iv = helper.getView<ImageView>(R.id.iv)
        val tv = helper.getView<TextView>(R.id.tv)
        GlideUtils.loadSmallImage(helper.itemView.context,item.originalCover ?: "",iv,false )
        tv.text = item.resourceName
    }

}
