/*
 * Binds each EducationRedItemBean to an item_education_red_list row, with the cover loaded from
 * coverUrl and the name set as text; it differs from EducationRedAdapter only in the layout it
 * inflates.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationRedItemBean

class EducationRedListAdapter(data: List<EducationRedItemBean>) :
        BaseQuickAdapter<EducationRedItemBean, BaseViewHolder>(R.layout.item_education_red_list, data) {
            override fun convert(helper: BaseViewHolder, item: EducationRedItemBean) {

                val iv = helper.getView<ImageView>(R.id.iv)
                val tv = helper.getView<TextView>(R.id.tv)



                // coverUrl is swapped for an empty string when null, then loaded with
                // GlideUtils.loadSmallImageVertical.
                GlideUtils.loadSmallImageVertical(
                    helper.itemView.context,
                    item.coverUrl ?: "",
                    iv,false,false
                )

                tv.text = item.name

            }


        }
