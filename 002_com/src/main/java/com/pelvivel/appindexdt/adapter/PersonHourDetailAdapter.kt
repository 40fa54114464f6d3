/*
 * Fills one item_hour_detail row per HourDetailBean.DatalistBean with the action name, a source
 * label, the course, the completion time and the study hours. Each value is written into a
 * TextView that is looked up by id on every bind.
 */
package com.pelvivel.appindexdt.adapter

import android.text.TextUtils
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.studycenter.HourDetailBean

class PersonHourDetailAdapter : BaseQuickAdapter<HourDetailBean.DatalistBean, BaseViewHolder>(R.layout.item_hour_detail) {
    override fun convert(helper: BaseViewHolder?, item: HourDetailBean.DatalistBean?) {
        // helper is nullable in the signature, but the !! throws if the base adapter ever passes
        // null.
        val tv_name = helper?.itemView!!.findViewById<TextView>(R.id.tv_name)
        val tv_come = helper?.itemView!!.findViewById<TextView>(R.id.tv_come)
        val tv_course = helper?.itemView!!.findViewById<TextView>(R.id.tv_course)
        val tv_time = helper?.itemView!!.findViewById<TextView>(R.id.tv_time)
        val tv_hour = helper?.itemView!!.findViewById<TextView>(R.id.tv_hour)
        tv_name.text = item?.actionName
        // A null item or null systemName is printed by the template as the text "null" after the
        // label.
        tv_come.text = "来源：${item?.systemName}"

        // isEmpty is true for both a null and an empty course name, so either case shows a dash
        // instead.
        if (TextUtils.isEmpty(item?.courseName)) {
            tv_course.text = "课程：-"
        } else {
            tv_course.text = "课程：${item?.courseName ?: null}"
        }

        tv_time.text = "时间：${item?.completeTime}"
        // The ?: null leaves a null studyHour as null, which the template renders as "null".
        tv_hour.text = "${item?.studyHour ?: null}"
    }

}
