/*
 * Fills each item_tj_open_class row from a ClassBean. The cover picture goes through GlideUtils
 * into iv_cover, and the name, study hours and source go into their text views.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.propaganda.ClassBean

class TjOpenClassAdapter : BaseQuickAdapter<ClassBean, BaseViewHolder>
    (R.layout.item_tj_open_class) {
    override fun convert(helper: BaseViewHolder?, item: ClassBean) {
        // helper is nullable here, and when it is null the row is left untouched.
        helper?.apply {
            val ivCover = getView<ImageView>(R.id.iv_cover)
            GlideUtils.loadSmallImageVertical(itemView.context, item.pictureUrl, ivCover)
            setText(R.id.tv_title, item.name)
            // The hours value is wrapped in a fixed label, so hours 12 shows 学时:12学时.
            setText(R.id.tv_study_time, "学时:${item.hours}学时")
            setText(R.id.tv_type, item.source)
        }
    }
}
