/*
 * Writes each FEzbActivityListBean.ListBean's meeting_name into the title of an
 * item_person_zb_activity row. Nothing happens when helper is null, but a null item throws at the
 * !!.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbActivityListBean

class PersonZbActivityAdapter : BaseQuickAdapter<FEzbActivityListBean.ListBean, BaseViewHolder>(R.layout.item_person_zb_activity) {
    override fun convert(helper: BaseViewHolder?, item: FEzbActivityListBean.ListBean?) {

        if (helper != null) {
            helper.setText(R.id.tv_title, item!!.meeting_name)
        }

    }

}
