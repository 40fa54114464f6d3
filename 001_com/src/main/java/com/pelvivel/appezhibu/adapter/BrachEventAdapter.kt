/*
 * Binds activity list beans to item_branch_event rows by showing meeting_name and publish_time,
 * with empty strings for null values.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.ezhibu.R

class BrachEventAdapter : BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>(R.layout.item_branch_event){

    override fun convert(helper: BaseViewHolder?, bean: FEzbActivityListBean.ListBean?) {
        val tvTitle = helper?.getView<TextView>(R.id.tv_title)
        val tvPublishTime = helper?.getView<TextView>(R.id.tv_publishTime)
        if(tvTitle != null) tvTitle.text = bean?.meeting_name ?: ""
        // publish_time is shown in full here, unlike BrachActivityAdapter, which shows only its
        // first ten characters.
        if(tvPublishTime != null) tvPublishTime.text = bean?.publish_time ?: ""
    }
}
