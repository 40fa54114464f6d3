/*
 * Fills one row per study-hour record: the action name, followed by the labelled source system,
 * course, completion time and study hours.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.HourDetailBean

class PersonHourDetailAdapter : BaseQuickAdapter<HourDetailBean.DatalistBean,BaseViewHolder>(R.layout.item_hour_detail) {
    /**
     * A null bean or field shows up as the text null after its label, because Kotlin concatenates
     * null that way. Only the course label uses a dash instead.
     */
    override fun convert(helper: BaseViewHolder?, bean: HourDetailBean.DatalistBean?) {
        val tvName = helper?.itemView!!.findViewById<TextView>(R.id.tv_name)
        val tvCome = helper?.itemView!!.findViewById<TextView>(R.id.tv_come)
        val tvCourse = helper?.itemView!!.findViewById<TextView>(R.id.tv_course)
        val tvTime = helper?.itemView!!.findViewById<TextView>(R.id.tv_time)
        val tvHour = helper?.itemView!!.findViewById<TextView>(R.id.tv_hour)
        tvName.text = bean?.actionName
        tvCome.text = "来源："+bean?.systemName
        // An empty or null courseName shows a dash, as in 课程：-, instead of a blank.
        if(TextUtils.isEmpty(bean?.courseName)){
            tvCourse.text = "课程：-"
        }else{
            tvCourse.text = "课程："+bean?.courseName
        }
        tvTime.text = "时间："+bean?.completeTime
        tvHour.text = "学时："+bean?.studyHour
    }
}
