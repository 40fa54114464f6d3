/*
 * Binds an exam entry to an item_person_study_test row: the paper name, a tested or not-tested
 * state taken from isTakeExam, and the start and end times joined on one line.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean

class PersonStudyTestAdapter: BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder>(R.layout.item_person_study_test) {
    override fun convert(helper: BaseViewHolder?, item: FEzbExamListResponseBean.ListBean?) {
        // Both helper and item are forced non-null here, so a null from the base adapter throws
        // before any text is set.
        helper!!.setText(R.id.tv_title, item?.paperName)
        if (item!!.isTakeExam){
            helper.setText(R.id.tv_state, "已测试")
        }else{
            helper.setText(R.id.tv_state, "未测试")
        }
        helper.setText(R.id.tv_content, "开始时间：${item.startTime} 结束时间：${item.endTime}")
    }

}
