/*
 * Binds branch activity items to item_branch_event rows that show the meeting name and the full
 * publish time string with no formatting. A null item or field gives empty text.
 */
package com.pelvivel.appezhibu.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean
import com.pelvivel.ezhibu.R

class BrachEventAdapter : BaseQuickAdapter<FEzbActivityListBean.ListBean,BaseViewHolder>(R.layout.item_branch_event){
    override fun convert(helper: BaseViewHolder?, item: FEzbActivityListBean.ListBean?) {
        val tvTitle = helper?.getView<TextView>(R.id.tv_title)
        val tvPushlishTime = helper?.getView<TextView>(R.id.tv_publishTime)

        tvTitle?.text = item?.getMeeting_name() ?: ""
        tvPushlishTime?.text = item?.getPublish_time() ?: ""
    }

}
