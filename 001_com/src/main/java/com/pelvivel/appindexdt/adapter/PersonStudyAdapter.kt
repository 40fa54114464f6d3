/*
 * Binds a study row's title and toggles two decorations by position: the divider for the last item
 * in data, and the type icon for the first row.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean

class PersonStudyAdapter : BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>(R.layout.item_person_study) {
    
    override fun convert(helper: BaseViewHolder?, item: FEzbStudyListBean.ListBean?) {
        // The last row, at data.size - 1, gets the opposite divider flag from the others. The
        // first row does the same for iv_type below.
        if (helper?.layoutPosition == data.size - 1) {
            helper.setGone(R.id.line, false)
        } else {
            helper?.setGone(R.id.line, true)
        }
        if (helper?.layoutPosition == 0) {
            helper.setGone(R.id.iv_type, true)
        } else {
            helper?.setGone(R.id.iv_type, false)
        }
        helper?.setText(R.id.tv_title, item?.title)
    }
    
}
