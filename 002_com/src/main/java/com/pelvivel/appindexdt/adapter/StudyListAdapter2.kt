package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.studycenterBean

class StudyListAdapter2 :
    BaseQuickAdapter<studycenterBean.ListBean?, BaseViewHolder?>(R.layout.item_studylist2) {
    override fun convert(helper: BaseViewHolder?, item: studycenterBean.ListBean?) {
        // Empty or null values clear the text view, so a recycled row does not keep its old text.
        if (!TextUtils.isEmpty(item?.systemSource) && helper != null) {
            helper.setText(R.id.tv_title, item?.systemSource)
        } else {
            helper?.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(item?.studyHour) && helper != null) {
            // The study hour is shown exactly as the string it arrives in, with no numeric
            // formatting.
            helper.setText(R.id.tv_time, item?.studyHour)
        } else {
            helper?.setText(R.id.tv_time, "")
        }
    }
}
