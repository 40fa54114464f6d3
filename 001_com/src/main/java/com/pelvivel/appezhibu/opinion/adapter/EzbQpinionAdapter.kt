/*
 * Binds one opinion list row: the title goes into tv_title and the feedback time into tv_item.
 */
package com.pelvivel.appezhibu.opinion.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean
import com.pelvivel.ezhibu.R

class EzbQpinionAdapter : BaseQuickAdapter<FEzbQpinionListBean.DatalistBean, BaseViewHolder>(R.layout.item_qpinion_ezb_app) {
    /**
     * When bean is null, both text views are set to null; when holder is null, nothing is bound.
     */
    override fun convert(holder: BaseViewHolder?, bean: FEzbQpinionListBean.DatalistBean?) {
        holder?.itemView?.findViewById<TextView>(R.id.tv_title)?.run {
            text = bean?.title
        }
        holder?.itemView?.findViewById<TextView>(R.id.tv_item)?.run {
            text = bean?.feedbackTime
        }

    }
}
