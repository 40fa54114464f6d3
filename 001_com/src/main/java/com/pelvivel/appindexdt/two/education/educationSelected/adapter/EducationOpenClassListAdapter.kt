/*
 * Binds EducationOpenClassItemBean rows into item_jy_selected_class_list. Each convert call loads
 * the cover image and fills in the title, study hours and college type from a single item. The
 * constructor list is kept as the public list property and is also handed to BaseQuickAdapter as
 * its data.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean

/**
 * 公开课公用适配器 共有的只有类型 上面的图
 */
class EducationOpenClassListAdapter(
        val list: MutableList<EducationOpenClassItemBean>
) : BaseQuickAdapter<EducationOpenClassItemBean, BaseViewHolder>(R.layout.item_jy_selected_class_list, list) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: EducationOpenClassItemBean) {
        val ivg = helper.getView<ImageView>(R.id.iv_cover)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvType = helper.getView<TextView>(R.id.tv_type)
        val tvStudyTime = helper.getView<TextView>(R.id.tv_study_time)


        val tvSigin = helper.getView<TextView>(R.id.tv_sigin)


        // A null screenPath is replaced by an empty string, so the loader always receives a
        // non-null path.
        GlideUtils.loadSmallImage(helper.itemView.context, item.screenPath ?: "", ivg, true, false)
        tvTitle.text = item.className

        // A null classHours is shown as "0". For example, null displays "学时: 0学时" and "2" displays
        // "学时: 2学时".
        tvStudyTime.text = "学时: ${ item.classHours ?: "0"}学时"
        // Only an exact, case-sensitive "cadre" selects the cadre-college label. Every other
        // value, including null, gets the party-member label.
        tvType.text = if ("cadre" == item.type) "干部网络学院" else "党员网络学院"

    }
}
