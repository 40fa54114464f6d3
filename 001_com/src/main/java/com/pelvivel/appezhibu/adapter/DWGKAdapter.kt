/*
 * Binds article rows: a pin icon for top items, the title, the publish time cut to minutes, and a
 * source label chosen from the gkSource code.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbSWGKBean
import com.pelvivel.ezhibu.R

class DWGKAdapter: BaseQuickAdapter<FEzbSWGKBean,BaseViewHolder>(R.layout.item_dwgk){
    override fun convert(holder: BaseViewHolder, item: FEzbSWGKBean) {
        val iv_ding = holder.getView<ImageView>(R.id.iv_ding)
        val tv_title = holder.getView<TextView>(R.id.tv_title)
        val tv_publishTime = holder.getView<TextView>(R.id.tv_publishTime)
        val tv_orgin = holder.getView<TextView>(R.id.tv_orgin)
        // INVISIBLE rather than GONE keeps the icon's space in the layout for rows that are not
        // pinned.
        iv_ding.visibility = if(item.topFlag==true){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
        tv_title.text = item.articleTitle?:""
        // The time string is parsed with seconds and printed without them, and a null time shows
        // as empty.
        tv_publishTime.text = item.ezbPublishTime?.let {
            TimeUtils.millis2String(TimeUtils.string2Millis(it, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm")
        }?:""
        // An unknown source code leaves only the label prefix.
        tv_orgin.text = "来源："+when (item.gkSource) {
            "SW" -> "三务系统"
            "EZB" -> "e支部"
            "FZDY" -> "发展党员"
            else -> {""}
        }
    }
}
