/*
 * Fills a teacher card with photo, name, position and course count shown as "N门课程". A null
 * pictureUrl is passed to the loader as an empty string.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationTeacherItemBean

class IndexTeacherAdapter : BaseQuickAdapter<EducationTeacherItemBean, BaseViewHolder>(R.layout.index_item_teacher) {

    override fun convert(helper: BaseViewHolder, item: EducationTeacherItemBean) {
        val ivHead = helper.getView<ImageView>(R.id.iv_head)
        GlideUtils.loadSmallVImage(helper.itemView.context, item.pictureUrl ?: "", ivHead)
        helper.setText(R.id.tv_name, item.teacherName)
        helper.setText(R.id.tv_desc, item.position)
                ?.setText(R.id.tv_num, "${item.courseNum}门课程")
        // Registering R.id.parent routes taps to the host's item-child click listener instead of
        // handling them here.
        helper.addOnClickListener(R.id.parent)
    }
}
