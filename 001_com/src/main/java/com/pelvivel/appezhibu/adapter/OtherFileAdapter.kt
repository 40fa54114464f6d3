/*
 * Binds each UploadFile in the given mutable list into item_course_other_file, showing only its
 * getAttachmentRelName() in the file-name view. The list passed to the constructor becomes the
 * adapter's data.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.UploadFile
import com.pelvivel.ezhibu.R

class OtherFileAdapter(data: MutableList<UploadFile>) :
    BaseQuickAdapter<UploadFile, BaseViewHolder>(R.layout.item_course_other_file, data) {

    override fun convert(helper: BaseViewHolder, item: UploadFile) {
        val tvFileName: TextView = helper.getView<TextView>(R.id.tv_other_file_name)
        tvFileName.text = item.getAttachmentRelName()
    }
}
