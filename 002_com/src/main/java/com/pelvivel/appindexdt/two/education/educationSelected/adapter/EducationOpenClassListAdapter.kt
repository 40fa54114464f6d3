/*
 * Binds each EducationOpenClassItemBean to one item_jy_selected_class_list row: a cover image
 * loaded through GlideUtils, the class name, the study hours and an academy label picked from the
 * item's type.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationOpenClassItemBean

class EducationOpenClassListAdapter(val list:MutableList<EducationOpenClassItemBean>) :BaseQuickAdapter<EducationOpenClassItemBean,BaseViewHolder>(R.layout.item_jy_selected_class_list,list) {


    override fun convert(helper: BaseViewHolder,item:EducationOpenClassItemBean) {


        val iv_cover = helper.getView<ImageView>(R.id.iv_cover)
        val title = helper.getView<TextView>(R.id.tv_title)
        val tv_type = helper.getView<TextView>(R.id.tv_type)
        val tv_study_time = helper.getView<TextView>(R.id.tv_study_time)
        val view = helper.getView<TextView>(R.id.tv_sigin)




        // A null screenPath is replaced by an empty string before loading.
        GlideUtils.loadSmallImage(
            helper.itemView.context,
            item.screenPath ?: "",
            iv_cover,true,false
        )


        title.text = item.className

        // Null hours fall back to "0": classHours 2 shows "学时: 2学时", and null shows "学时: 0学时".
        tv_study_time.text = "学时: ${item.classHours?:"0"}学时"

        // Only an exact "cadre" gives 干部网络学院; any other value, null included, gives 党员网络学院.
        tv_type.text = if("cadre" == item.type){
            "干部网络学院"
        }else{
            "党员网络学院"
        }

    }
}
