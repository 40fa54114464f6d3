/*
 * Binds an activity row by putting meeting_name into the title; item must be non-null.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean

class PersonZbActivityAdapter : BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>(R.layout.item_person_zb_activity) {
    
    override fun convert(helper: BaseViewHolder?, item: FEzbActivityListBean.ListBean?) {
        helper?.setText(R.id.tv_title,item!!.meeting_name)
    }
    
}
