package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.studycenterBean

class StudyListAdapter : BaseQuickAdapter<studycenterBean.ListBean,BaseViewHolder>(R.layout.item_studylist){
    override fun convert(helper: BaseViewHolder?, item: studycenterBean.ListBean?) {
        // The title and hours are set when non-empty. Otherwise they are cleared, so a recycled
        // view does not keep the text it last held.
        if (!TextUtils.isEmpty(item?.systemSource) &&  helper != null) {
            helper.setText(R.id.tv_title,item?.systemSource)
        } else {
            helper?.setText(R.id.tv_title,"")
        }
        if (!TextUtils.isEmpty(item?.studyHour) &&  helper != null) {
            helper.setText(R.id.tv_time,item?.studyHour)
        } else {
            helper?.setText(R.id.tv_time,"")
        }
    }
}
