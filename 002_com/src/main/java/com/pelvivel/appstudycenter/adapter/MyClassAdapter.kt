/*
 * Binds class rows from DtdktClassHourBean onto the item_class layout. Each row shows the name,
 * date range, hours, course count and cover, plus two optional result labels. Each label appears
 * only when its condition flag is "1", and its text then follows the matching result flag. helper
 * and data must be non-null, because the !! checks throw otherwise.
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

class MyClassAdapter : BaseQuickAdapter<LorlevexMyClassBean.DtdktClassHourBean, BaseViewHolder>(R.layout.item_class) {
    override fun convert(helper: BaseViewHolder?, data: LorlevexMyClassBean.DtdktClassHourBean?) {
        val tv_name = helper?.itemView?.findViewById<TextView>(R.id.tv_name)
        val iv_cover=helper!!.itemView.findViewById<ImageView>(R.id.iv_cover)
        val tv_class_type=helper.itemView.findViewById<TextView>(R.id.tv_class_type)
        val tv_time=helper.itemView.findViewById<TextView>(R.id.tv_time)
        val tv_hour=helper.itemView.findViewById<TextView>(R.id.tv_hour)
        val tv_course_num=helper.itemView.findViewById<TextView>(R.id.tv_course_num)
        val tv_progress=helper.itemView.findViewById<TextView>(R.id.tv_progress)
        val tv_exam=helper.itemView.findViewById<TextView>(R.id.tv_exam)

        tv_name?.text= data?.tbtpName
         // An empty or null endDate shows "--" as the end. For example, startDate S gives
         // "时间:S至--".
         if (TextUtils.isEmpty(data?.endDate)){
             tv_time?.text="时间:${data?.startDate}至--"
         }else{
             tv_time?.text="时间:${data?.startDate}至${data?.endDate}"
         }

        // For example, totalHours 12 gives "学时:12学时". A null value prints as "null".
        tv_hour?.text="学时:${data?.totalHours}学时"
        tv_course_num?.text="课程数量:${data?.totalNum}节"

        // data!! throws on a null bean. From here on, data is used without safe calls.
        GlideUtils.loadSmallImage(helper.itemView.context, data!!.tbtpCover, iv_cover)


         // Any flag other than "1", including null, hides the graduation label.
         if (data.isGraduationCondition=="1"){
             //按照毕业条件，需要毕业
             tv_progress.visibility=View.VISIBLE
             // Any completeSf other than "1", null included, reads as not graduated.
             if (data.completeSf=="1"){
                 //按照毕业结果，已结业
                 tv_progress.text="已结业"
             }else{
                 tv_progress.text="未结业"
             }
         }else{
             tv_progress.visibility=View.GONE
         }

        // The same rule as the graduation label: the flag controls visibility and excellentSf
        // chooses the text.
        if (data.isGoodCondition=="1"){
            //按照毕业条件，需要获得优秀
            tv_exam.visibility=View.VISIBLE
            if (data.excellentSf=="1"){
                //按照优秀结果，获得优秀学员
                tv_exam.text="已获得优秀学员"
            }else{
                tv_exam.text="未获得优秀学员"
            }
        }else{
            tv_exam.visibility=View.GONE
        }
    }
}
