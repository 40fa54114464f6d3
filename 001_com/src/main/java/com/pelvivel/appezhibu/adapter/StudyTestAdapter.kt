/*
 * Binds exam ListBean items to item_study_test rows: title, end time, duration, full score, the
 * score or a "not taken" label, a join button and a colored status badge. The holder and item are
 * nullable here, so every view lookup and field read uses safe calls. A null holder leaves the row
 * untouched.
 */
package com.pelvivel.appezhibu.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean.ListBean
import com.pelvivel.ezhibu.R

/**
 *  描述： 考试类型资讯列表
 */
class StudyTestAdapter : BaseQuickAdapter<ListBean,BaseViewHolder>(R.layout.item_study_test) {
    override fun convert(holder: BaseViewHolder?, item: ListBean?) {
        val tv_title = holder?.getView<TextView>(R.id.tv_title)
        val tv_time = holder?.getView<TextView>(R.id.tv_publish_time)
        val tv_status = holder?.getView<TextView>(R.id.tv_status)
        val tv_examTime = holder?.getView<TextView>(R.id.tv_examTime)
        val tv_score = holder?.getView<TextView>(R.id.tv_score)
        val tv_maxScore = holder?.getView<TextView>(R.id.tv_maxScore)
        val btn_joinExam = holder?.getView<TextView>(R.id.btn_joinExam)
        val tv_join_state = holder?.getView<TextView>(R.id.tv_join_state)

        val context = holder?.itemView?.context

        tv_title?.apply {
            text = item?.paperName ?: ""
        }

        tv_time?.apply {
            text = item?.endTime ?: ""
        }

        tv_examTime?.apply {
            text=context?.getString(R.string.text_exam_duration, item?.paperDuration ?: "")?:"";
        }

        tv_score?.apply {
            text = context?.getString(R.string.text_total_scroe, item?.totalScore ?: "")?:"";
        }
        // For an item with isTakeExam true and score "90", this formats the total-score string
        // with 90. A false or null isTakeExam gives 未参与.
        val joinState = item?.isTakeExam?.let {
            if (item.isTakeExam){context?.getString(R.string.text_total_scroe, item.score?:"")?:""}else{
                "未参与"
            }
        }?: "未参与";
        tv_maxScore?.apply {
            text = joinState
        }

        // takeIf returns null unless isCanExam is true, which sends control to the elvis branch
        // and hides the button. When the button is shown, the let block returns Unit, so the elvis
        // branch is skipped.
        item?.isCanExam.takeIf { it-> item?.isCanExam == true }?.let {
            btn_joinExam?.visibility = View.VISIBLE
        }?:
                btn_joinExam?.apply {
                    visibility = View.GONE
                }

        tv_status?.apply {
            // The ended-style background and grey text are applied first as defaults. Only status
            // "3" replaces them with the in-progress background and red text.
            this.background = holder?.itemView?.context?.getDrawable(R.drawable.shape_study_test_end)
            this.setTextColor(Color.parseColor("#999999"))
            when(item?.status){
                "2"->this.text = "未开始"
                "3"-> {
                    this.text = "进行中"
                    this.background = holder?.itemView?.context?.getDrawable(R.drawable.shape_study_test_go)
                    this.setTextColor(Color.parseColor("#E51806"))
                }
                "4"->this.text ="已结束"
            }

        }


        tv_join_state?.apply {
            // The label is hidden by default and shown only when isTakeExam is true, so a recycled
            // row does not keep an old label.
            visibility = View.GONE
            item?.isTakeExam.takeIf { it-> item?.isTakeExam == true }?.let { visibility = View.VISIBLE }
        }

    }
}
