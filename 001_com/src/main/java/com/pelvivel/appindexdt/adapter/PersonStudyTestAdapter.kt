/*
 * Binds an exam row: the paper name, a done or not-done state from isTakeExam, and one line that
 * joins the start and end times.
 */
package com.pelvivel.appindexdt.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appindexdt.R
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean

class PersonStudyTestAdapter : BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder>(R.layout.item_person_study_test) {
    
    override fun convert(helper: BaseViewHolder?, item: FEzbExamListResponseBean.ListBean?) {
        helper!!.setText(R.id.tv_title, item?.paperName)
        // The item must not be null, because `!!` throws before any state is shown.
        if (item!!.isTakeExam) {
            helper.setText(R.id.tv_state, "已测试")
        } else {
            helper.setText(R.id.tv_state, "未测试")
        }
        helper.setText(R.id.tv_content, "开始时间：${item.startTime} 结束时间：${item.endTime}")
    }
    
}
