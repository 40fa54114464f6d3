package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.studycenterBean

class StudyListAdapter : BaseQuickAdapter<studycenterBean.ListBean,BaseViewHolder>(R.layout.item_studylist){
    override fun convert(helper: BaseViewHolder?, item: studycenterBean.ListBean?) {
        // The title and hours are only set when non-empty. Otherwise the view keeps whatever text
        // it last held.
        if (!TextUtils.isEmpty(item?.systemSource) &&  helper != null) {
            helper.setText(R.id.tv_title,item?.systemSource)
        }
        if (!TextUtils.isEmpty(item?.studyHour) &&  helper != null) {
            helper.setText(R.id.tv_time,item?.studyHour)
        }
    }
}
