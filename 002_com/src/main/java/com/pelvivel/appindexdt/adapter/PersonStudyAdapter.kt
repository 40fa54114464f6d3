/*
 * Fills an item_person_study row with the item's title. The iv_type icon appears only on the first
 * row, and the divider appears on every row except the last.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean

class PersonStudyAdapter : BaseQuickAdapter<FEzbStudyListBean.ListBean, BaseViewHolder>(R.layout.item_person_study) {

    override fun convert(helper: BaseViewHolder?, item: FEzbStudyListBean.ListBean?) {

        if (helper != null) {
            // With four items, position 3 hides the line and positions 0 to 2 show it. A single
            // item is both first and last, so it gets the icon and no line.
            if (helper.layoutPosition == data.size - 1) {
                helper.setVisible(R.id.line, false)
            } else {
                helper.setVisible(R.id.line, true)
            }
        }
        if (helper != null) {
            if (helper.layoutPosition == 0) {
                helper.setVisible(R.id.iv_type, true)
            } else {
                helper.setVisible(R.id.iv_type, false)
            }
        }
        if (helper != null) {
            helper.setText(R.id.tv_title, item?.title)
        }
    }


}
