/*
 * Shows each class record in the item_class layout: name, date range, total hours, course count
 * and cover image, plus two optional status labels. Each label appears only when its condition
 * flag is "1". Its wording then follows the matching completion or excellence flag. Both labels
 * are hidden in the else branches so recycled rows do not keep stale text.
 */
package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexMyClassBean

class MyClassAdapter : BaseQuickAdapter<LorlevexMyClassBean.DtdktClassHourBean, BaseViewHolder> {

    constructor() : super(R.layout.item_class) {

    }


    override fun convert(holder: BaseViewHolder?, bean: LorlevexMyClassBean.DtdktClassHourBean?) {
        val tvName = holder?.itemView?.findViewById<TextView>(R.id.tv_name)
        val ivCover = holder!!.itemView.findViewById<ImageView>(R.id.iv_cover)
        val tvClassType = holder!!.itemView.findViewById<TextView>(R.id.tv_class_type)
        val tvTime = holder!!.itemView.findViewById<TextView>(R.id.tv_time)
        val tvHour = holder!!.itemView.findViewById<TextView>(R.id.tv_hour)
        val tvCourseNum = holder!!.itemView.findViewById<TextView>(R.id.tv_course_num)
        val tvProgress = holder!!.itemView.findViewById<TextView>(R.id.tv_progress)
        val tvExam = holder!!.itemView.findViewById<TextView>(R.id.tv_exam)
        tvName?.text = bean?.tbtpName
        // An empty or null end date leaves the range open, shown as the start date followed by a
        // double dash.
        if (TextUtils.isEmpty(bean?.endDate)) {
            tvTime?.text = "时间:" + bean?.startDate + "至--"
        } else {
            tvTime?.text = "时间:" + bean?.startDate + "至" + bean?.endDate
        }
        // Example: totalHours 12 and totalNum 5 give the hours 12 followed by the hours unit, and
        // the course count 5 followed by the lesson unit.
        tvHour?.text = "学时:" + bean?.totalHours + "学时"
        tvCourseNum?.text = "课程数量:" + bean?.totalNum + "节"
        GlideUtils.loadSmallImage(holder.itemView.context, bean!!.tbtpCover, ivCover)
        // Graduation status shows only when isGraduationCondition is "1"; completeSf "1" reads as
        // graduated, anything else as not yet.
        if ("1" == bean?.isGraduationCondition) {
            tvProgress.visibility = View.VISIBLE
            if ("1" == bean?.completeSf) {
                tvProgress.text = "已结业"
            } else {
                tvProgress.text = "未结业"
            }
        }
        else tvProgress.visibility = View.GONE
        // Excellent-student status follows the same pattern with isGoodCondition and excellentSf.
        if ("1" == bean?.isGoodCondition) {
            tvExam.visibility = View.VISIBLE
            if ("1" == bean?.excellentSf) {
                tvExam.text = "已获得优秀学员"
            } else {
                tvExam.text = "未获得优秀学员"
            }
        }
        else tvExam.visibility = View.GONE
    }

}
