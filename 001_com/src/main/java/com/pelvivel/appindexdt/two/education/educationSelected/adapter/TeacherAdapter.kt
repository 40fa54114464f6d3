/*
 * Binds EducationTeacherItemBean rows into index_item_teacher, showing the avatar, name, position
 * and course count for each row. It also registers the row's parent view for child clicks. No list
 * is passed to the constructor, so data must be supplied to the adapter later.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.education.EducationTeacherItemBean

class TeacherAdapter : BaseQuickAdapter<EducationTeacherItemBean, BaseViewHolder>(R.layout.index_item_teacher) {


    override fun convert(helper: BaseViewHolder, item: EducationTeacherItemBean) {
        val imageView: ImageView? = helper.getView(R.id.iv_head)
        // The !! throws if the layout has no iv_head view.
        GlideUtils.loadSmallVImage(helper.itemView.context, item.pictureUrl ?: "", imageView!!)
        helper.setText(R.id.tv_name, item.teacherName)
        // setText returns the holder, so the second call chains on it. For example, a courseNum of
        // 5 displays "5门课程".
        helper.setText(R.id.tv_desc, item.position)?.setText(R.id.tv_num, "${item.courseNum}门课程")
        // Taps on R.id.parent go to the adapter's child-click listener, not its item-click
        // listener.
        helper.addOnClickListener(R.id.parent)
    }

}
