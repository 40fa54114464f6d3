/*
 * Binds each DtLibrarySelectedItemBean to an item_newspaper_selected row, loading its cover into
 * the ImageView and showing its resource name as the text.
 */
package com.pelvivel.appindexdt.two.dtLibrary.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class NewspaperAdapter(val datas: MutableList<DtLibrarySelectedItemBean>) :
    BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(R.layout.item_newspaper_selected, datas) {

    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        val imageView = helper.getView<ImageView>(R.id.iv)
        val textView = helper.getView<TextView>(R.id.tv)
        // A null cover is passed on as an empty string, so the loader never receives a null URL.
        GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover?:"", imageView,false)
        textView.text = item.resourceName
    }

}
