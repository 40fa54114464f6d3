/*
 * Binds a topic entry to an item_special row: the cover via GlideUtils.loadLargeImage, the name,
 * and two counts. Each text field treats null, empty and the literal string "null" the same way,
 * showing an empty title or "0". Each field is written on every bind, so a recycled row never
 * keeps the previous entry's text.
 */
package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView

class SpecialAdapter : BaseQuickAdapter<LorlevexSpecialBean.DataBean, BaseViewHolder>(R.layout.item_special) {

    override fun convert(helper:BaseViewHolder?,bean: LorlevexSpecialBean.DataBean?){
        val ivCover = helper?.itemView!!.findViewById<RoundedImageView>(R.id.iv_cover)
        val tvTitle = helper?.itemView!!.findViewById<TextView>(R.id.tv_title)//专题名称
        val tvFinishHour = helper?.itemView!!.findViewById<TextView>(R.id.tv_finish_hour)
        val tvHour = helper?.itemView!!.findViewById<TextView>(R.id.tv_finish_class)
        // bean!! throws for a null bean and smart-casts bean for the checks below.
        GlideUtils.loadLargeImage(helper!!.itemView.context, bean!!.cover, ivCover)
        // For example, a name of "null" shows an empty title instead of the word.
        if (!TextUtils.isEmpty(bean.name) && "null"!=bean.name) {
            tvTitle.text = bean.name
        }else{
            tvTitle.text = ""
        }
        // A missing or "null" count shows "0". finishNum goes to tv_finish_class and hourSum to
        // tv_finish_hour.
        val finishNum=if (!TextUtils.isEmpty(bean.finishNum) && "null"!=bean.finishNum) {bean.finishNum }else{"0"}
        tvFinishHour.text=if (!TextUtils.isEmpty(bean.hourSum) && "null"!=bean.hourSum) {bean.hourSum }else{"0"}
        tvHour.text=finishNum
    }
}
