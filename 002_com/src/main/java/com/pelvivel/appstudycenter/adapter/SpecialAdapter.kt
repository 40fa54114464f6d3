/*
 * Binds one special-topic item to an item_special row: the cover image is loaded with GlideUtils,
 * and the name, finish count and hour sum are written as text. An empty value or the literal
 * string "null" counts as missing, so a missing name shows "" and a missing count or hour sum
 * shows "0".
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

class SpecialAdapter : BaseQuickAdapter<LorlevexSpecialBean.DataBean,BaseViewHolder>(R.layout.item_special){
    override fun convert(helper: BaseViewHolder?, item: LorlevexSpecialBean.DataBean?) {
        // helper and item are forced non-null, so a null holder or item throws rather than leaving
        // the row blank.
        var iv_cover = helper?.itemView!!.findViewById<RoundedImageView>(R.id.iv_cover)
        var tv_title = helper?.itemView!!.findViewById<TextView>(R.id.tv_title)
        var tv_finish_hour = helper?.itemView!!.findViewById<TextView>(R.id.tv_finish_hour)
        var tv_finish_class = helper?.itemView!!.findViewById<TextView>(R.id.tv_finish_class)
        GlideUtils.loadLargeImage(helper.itemView.context,item!!.cover,iv_cover)
        if (!TextUtils.isEmpty(item.name) && item.name != "null"){
            tv_title.setText(item.name)
        }else{
            tv_title.setText("")
        }
        // Example: finishNum "null" and hourSum "12" show 0 and 12.
        var finish_class = "0"
        var finish_hour = "0"
        if (!TextUtils.isEmpty(item.finishNum) && item.finishNum != "null"){
            finish_class  = item.finishNum
        }
        if (!TextUtils.isEmpty(item.hourSum) && item.hourSum != "null"){
            finish_hour  = item.hourSum
        }
        tv_finish_class.setText(finish_class)
        tv_finish_hour.setText(finish_hour)
    }
}
