/*
 * Binds one teacher row: the avatar through GlideUtils, the name, the position and a course-count
 * label. It also registers the parent view for child clicks.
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
        val iv_head: ImageView? = helper.getView<ImageView>(R.id.iv_head)

        //头像
        GlideUtils.loadSmallVImage(helper.itemView.context,item.pictureUrl  ?: "" , iv_head!! )
        helper.setText(R.id.tv_name, item.teacherName)
        helper.setText(R.id.tv_desc, item.position)
            ?.setText(R.id.tv_num, item.courseNum.toString() + "门课程")

        // Taps on R.id.parent are delivered to the adapter's child-click listener.
        helper.addOnClickListener(R.id.parent)
    }

}
