/*
 * Binds library items to rows with a cover, the resource name, and a publish date followed by a
 * fixed suffix.
 */
package com.pelvivel.appindexdt.main.adapter.recommend

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean

class HstjAdapter : BaseQuickAdapter<DtLibrarySelectedItemBean, BaseViewHolder>(R.layout.item_tj_hstj) {
    override fun convert(helper: BaseViewHolder, item: DtLibrarySelectedItemBean) {
        // A null originalCover becomes an empty string before loading, so the loader always
        // receives a non-null value.
        GlideUtils.loadSmallImage(helper.itemView.context, item.originalCover ?: "", helper.getView(R.id.iv_cover), false)
        helper.setText(R.id.tv_title, item.resourceName)
                .setText(R.id.tv_date, item.publishDate + "更新")
    }
}
