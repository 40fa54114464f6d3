/*
 * Shows teachers in index_item_teacher rows with a photo, name, position and course count, and
 * reports taps on the parent view as child clicks.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationTeacherItemBean

class TeacherAdapter() :
    BaseQuickAdapter<EducationTeacherItemBean, BaseViewHolder>(R.layout.index_item_teacher) {


    override fun convert(helper: BaseViewHolder, item: EducationTeacherItemBean) {

        val ivHead = helper.getView<ImageView>(R.id.iv_head)
        GlideUtils.loadSmallVImage(
            helper.itemView.context,
            item.pictureUrl ?: "",
            ivHead!!
        )

        helper.setText(R.id.tv_name,item.teacherName)
        helper.setText(R.id.tv_desc,item.position)
            ?.setText(R.id.tv_num,"${item.courseNum}门课程")
        // Taps on R.id.parent are delivered to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.parent)

    }

}
