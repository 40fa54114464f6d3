/*
 * Fills the same item_class layout from party class beans. Start and end dates are converted
 * through DateUtils.timezoneToTime. Hours are the sum of compulsory and elective hours. The
 * graduation label always shows a text taken from isGrade. The excellence label is chosen from
 * three cases of isExcellent.
 */
package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvolin.lighthouse.common.util.DateUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean

class MyClassPartyAdapter : BaseQuickAdapter<LorlevexMyPartyClaseeBean.DatalistBean, BaseViewHolder>(R.layout.item_class) {
    override fun convert(helper: BaseViewHolder?, data: LorlevexMyPartyClaseeBean.DatalistBean?) {
        val tv_name = helper?.itemView?.findViewById<TextView>(R.id.tv_name)
        val iv_cover = helper!!.itemView.findViewById<ImageView>(R.id.iv_cover)
        val tv_class_type = helper.itemView.findViewById<TextView>(R.id.tv_class_type)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_hour = helper.itemView.findViewById<TextView>(R.id.tv_hour)
        val tv_course_num = helper.itemView.findViewById<TextView>(R.id.tv_course_num)
        val tv_progress = helper.itemView.findViewById<TextView>(R.id.tv_progress)
        val tv_exam = helper.itemView.findViewById<TextView>(R.id.tv_exam)

        tv_name?.text = data?.className
        // An empty or null endDate shows "--" in place of the converted end date.
        if (TextUtils.isEmpty(data?.endDate)) {
            tv_time?.text = "时间:${DateUtils.timezoneToTime(data?.startDate)}至--"
        } else {
            tv_time?.text = "时间:${DateUtils.timezoneToTime(data?.startDate)}至${DateUtils.timezoneToTime(data?.endDate)}"
        }

        // Throws if data or compulsoryHours is null. For example, 8 compulsory and 4 elective
        // hours give "学时:12学时".
        var hour=data?.compulsoryHours!!+data.electiveHours
        tv_hour?.text = "学时:${hour}学时"
        tv_course_num?.text = "课程数量:${data?.courseNum}节"

        GlideUtils.loadSmallImage(helper.itemView.context, data.screenPath, iv_cover)

            // Visibility is not changed here; only the text follows the isGrade boolean.
            if (data.isGrade){
                tv_progress.text="已结业"
            }else{
                tv_progress.text="未结业"
            }

        // 1 means obtained and 0 means not obtained. Any other value hides the label, although its
        // text is still set.
        if (data.isExcellent==1){
            tv_exam.text="已获得优秀学员"
            tv_exam.visibility = View.VISIBLE
        }else if (data.isExcellent==0){
            tv_exam.text="未获得优秀学员"
            tv_exam.visibility = View.VISIBLE
        }else{
            tv_exam.text="未设置优秀学员"
            tv_exam.visibility = View.GONE
        }
    }
}
