/*
 * Binds book rows, in a layout passed in by the caller, from DtLibrarySelectedItemBean. Each row
 * hides the icon, shows resourceName and a reader count, and loads originalCover when it is
 * present.
 */
package com.pelvivel.appindexdt.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class NavMainBookAdapter(layoutId: Int) : BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        helper.setVisible(R.id.iv_icon,false)
        helper.setText(R.id.tv_title, item.resourceName)
            .setText(R.id.tv_play_count, "${item.readNum}人阅读")
        val cover = item.originalCover
        // Nothing is loaded when originalCover is null.
        cover?.run {
            GlideUtils.loadSmallVImage(helper.itemView.context, this, helper.getView(R.id.iv_cover))
        }
    }
}
