/*
 * Shows one row per uploaded course file, and each row shows only the file's attachmentRelName. No
 * click listeners are registered.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.UploadFile
import com.pelvivel.ezhibu.R

class OtherFileAdapter(data:List<UploadFile>) : BaseQuickAdapter<UploadFile, BaseViewHolder>(R.layout.item_course_other_file, data){


    override fun convert(helper: BaseViewHolder, item: UploadFile) {
        val tvOtherFileName = helper.getView<TextView>(R.id.tv_other_file_name)

        // A null name gives an empty TextView.
        tvOtherFileName.text = item.attachmentRelName

    }


}
