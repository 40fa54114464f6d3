/*
 * Binds EducationRedItemBean rows into item_education_red_list, one cover image and one name per
 * row. The binding is the same as in EducationRedAdapter; only the layout resource differs.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationRedItemBean

/**
 * 红色基地 更多
 */
class EducationRedListAdapter(data: MutableList<EducationRedItemBean>) : BaseQuickAdapter<EducationRedItemBean, BaseViewHolder>(R.layout.item_education_red_list, data) {

    override fun convert(helper: BaseViewHolder, item: EducationRedItemBean) {
        val iv = helper.getView<ImageView>(R.id.iv)
        val tv: TextView = helper.getView(R.id.tv)
        // A null coverUrl becomes an empty string before it reaches the loader.
        GlideUtils.loadSmallImageVertical(helper.itemView.context, item.coverUrl ?: "", iv, false, false)
        tv.text = item.name
    }
}
