/*
 * Binds opinion list entries to item_qpinion_ezb_app rows, showing each entry's title and
 * feedbackTime in the tv_title and tv_item TextViews.
 */
package com.pelvivel.appezhibu.opinion.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean
import com.pelvivel.ezhibu.R

class EzbQpinionAdapter : BaseQuickAdapter<FEzbQpinionListBean.DatalistBean, BaseViewHolder>(R.layout.item_qpinion_ezb_app){
    override fun convert(helper: BaseViewHolder?, item: FEzbQpinionListBean.DatalistBean?) {
        // Because of the safe calls, a null holder or view skips the assignment, while a null item
        // sets null text.
        var tv_title=helper?.itemView?.findViewById<TextView>(R.id.tv_title)
        var tv_item=helper?.itemView?.findViewById<TextView>(R.id.tv_item)
        tv_title?.text=item?.title
        tv_item?.text=item?.feedbackTime

    }
}
