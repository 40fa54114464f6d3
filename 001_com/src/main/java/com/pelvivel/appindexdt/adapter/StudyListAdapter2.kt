package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.studycenterBean

class StudyListAdapter2(): BaseQuickAdapter<studycenterBean.ListBean, BaseViewHolder?>(R.layout.item_studylist2){
    override fun convert(helper: BaseViewHolder?, item: studycenterBean.ListBean?) {
        // Text is written when the field is non-empty. Otherwise the view is cleared so a recycled
        // row does not keep old text.
        if(!TextUtils.isEmpty(item?.systemSource)&& helper != null ){
            helper.setText(R.id.tv_title,item?.systemSource)
        } else {
            helper?.setText(R.id.tv_title,"")
        }
        if(!TextUtils.isEmpty(item?.studyHour)&& helper != null ){
            helper.setText(R.id.tv_time,item?.studyHour)
        } else {
            helper?.setText(R.id.tv_time,"")
        }
    }

}
