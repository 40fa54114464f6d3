/*
 * Fills one item_class row for a party class: name, cover image, date range, hours, course count,
 * and the completion and excellent-student labels. The status given to the constructor cannot
 * change, so every row takes the same branch. When status is "4", both labels are hidden.
 * Otherwise each row's labels come from that entry's isGrade and isExcellent. Both dates go
 * through DateUtils.normalizeDate before they are shown.
 */
package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.DateUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexMyPartyClaseeBean

class MyClassPartyAdapter(private val status: String?=null) : BaseQuickAdapter<LorlevexMyPartyClaseeBean.DatalistBean, BaseViewHolder>(R.layout.item_class) {

    override fun convert(helper:BaseViewHolder?, data: LorlevexMyPartyClaseeBean.DatalistBean){
       val tv_name = helper?.itemView?.findViewById<TextView>(R.id.tv_name) //课程名称
        // The !! smart-casts helper to non-null, so the lookups after this need no safe call.
        val iv_cover = helper!!.itemView.findViewById<ImageView>(R.id.iv_cover)  // 封面
        val tv_tag = helper.itemView.findViewById<TextView>(R.id.tv_class_type)//课程标签
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_hour = helper.itemView.findViewById<TextView>(R.id.tv_hour)//学时
        val tv_course_num = helper.itemView.findViewById<TextView>(R.id.tv_course_num)//课程数量
        val tv_grad = helper.itemView.findViewById<TextView>(R.id.tv_progress)//是否已结业
        val tv_pass = helper.itemView.findViewById<TextView>(R.id.tv_exam)//是否获得优秀学员

            tv_name?.text = data.className
        // TextUtils.isEmpty is true for both null and "", so either one shows the placeholder end
        // date.
        if (TextUtils.isEmpty(data.endDate)){//有些没有设置结束日期
            tv_time?.text = "时间:${DateUtils.normalizeDate(data.startDate)}至--"
        }else{
            tv_time?.text = "时间:${DateUtils.normalizeDate(data.startDate)}至${DateUtils.normalizeDate(data.endDate)}"
        }
        tv_hour?.text = "学时:${data.classHours}学时"
        tv_course_num?.text = "课程数量:${data.courseNum}节"
       GlideUtils.loadSmallImage(helper.itemView.context,data.screenPath, iv_cover)
        // Only the exact string "4" hides the labels; a null status takes the else branch.
        if (status=="4"){
            tv_grad.visibility = View.GONE
            tv_pass.visibility = View.GONE
        }else{
            if (data.isGrade){
                tv_grad.text = "已结业"
            }else{
                tv_grad.text = "未结业"
            }
            if (data.isExcellent==1){//1已获得 0未获得
                tv_pass.text = "已获得优秀学员"
                tv_pass.visibility = View.VISIBLE
            }else if (data.isExcellent==0){
                tv_pass.text = "未获得优秀学员"
                tv_pass.visibility = View.VISIBLE
            }else{
                tv_pass.text = "未设置优秀学员"
                tv_pass.visibility = View.GONE
            }
        }
    }
}
