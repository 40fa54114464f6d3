/*
 * Binds a library book row: resourceName as title, readNum followed by a reader-count suffix, and
 * originalCover as the cover image.
 */
package com.pelvivel.appindexdt.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class NavMainBookAdapter(layoutId: Int) :
    BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(layoutId) {


    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        helper
            .s(R.id.iv_icon, false)
            .setText(R.id.tv_title, item.resourceName)
            .setText(R.id.tv_play_count, item.readNum.toString() + "人阅读")
        // originalCover is loaded only when non-null; a null cover skips the image request,
        // leaving the cover view untouched.
        item.originalCover?.let {
            GlideUtils.loadSmallVImage(
                helper.itemView.context,
                it, helper.getView(R.id.iv_cover)
            )
        }
    }
}
