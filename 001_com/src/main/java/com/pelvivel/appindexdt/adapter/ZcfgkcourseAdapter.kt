/*
 * Binds each course item's title into the row's tv_name text view, for a BaseQuickAdapter list
 * that uses the recycler_item_zcfgk_course layout.
 */
package com.pelvivel.appindexdt.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.home.HotListBean

class ZcfgkcourseAdapter: BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>(R.layout.recycler_item_zcfgk_course){
    override fun convert(helper: BaseViewHolder?, item: HotListBean.ListDataBean?) {
        val tv_name = helper!!.itemView.findViewById<TextView>(R.id.tv_name)
        val tv_time = helper.itemView.findViewById<TextView>(R.id.tv_time)
        // Calling toString on a null item or null title produces the text "null" rather than an
        // empty string.
        tv_name.text = item?.title.toString()

    }
}
