/*
 * Binds study-hour entries to a simple row showing the source name and the system study hours.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.HoursSysBean

class StudyHoursAdapter : BaseQuickAdapter<HoursSysBean.DatalistBean, BaseViewHolder?>(R.layout.item_study_hour) {
    override fun convert(helper: BaseViewHolder?, item: HoursSysBean.DatalistBean?) {
        helper?.setText(R.id.tv_name, item?.sourceName)
        // Formats the hours with two decimals in the default locale, so 1.5 shows as 1.50.
        helper?.setText(R.id.tv_period, String.format("%.2f",item?.sysStudyHour?:null))
    }
}
