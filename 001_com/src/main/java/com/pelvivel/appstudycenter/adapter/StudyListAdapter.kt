package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.studycenterBean

class StudyListAdapter : BaseQuickAdapter<studycenterBean.ListBean, BaseViewHolder>(R.layout.item_studylist) {

    override fun convert(helper: BaseViewHolder?, bean: studycenterBean.ListBean?) {
        // A field is written when it is non-empty; otherwise it is cleared so the recycled view
        // does not keep its previous text. A null bean counts as empty.
        if (!TextUtils.isEmpty(bean?.systemSource) && null != helper) {
            helper.setText(R.id.tv_title, bean?.systemSource)
        } else {
            helper?.setText(R.id.tv_title, "")
        }
        if (!TextUtils.isEmpty(bean?.studyHour) && null != helper) {
            helper.setText(R.id.tv_time, bean?.studyHour)
        } else {
            helper?.setText(R.id.tv_time, "")
        }

    }
}
