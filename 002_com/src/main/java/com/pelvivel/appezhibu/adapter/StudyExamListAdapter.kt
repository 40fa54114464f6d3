/*
 * Fills exam list rows with the paper name, duration, total score, a best-score line, a
 * start-to-end time and a status icon with an optional join button. The best-score text depends on
 * status, score and isPass. The icon and join button depend on status and isCanExam. Taps on
 * tv_join go to the host as child clicks.
 */
package com.pelvivel.appezhibu.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean.ListBean
import com.pelvivel.ezhibu.R

class StudyExamListAdapter(list: List<ListBean>) :
    BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder>(
        R.layout.item_study_exam_list, list
    ) {

    /**
     * Holds the same list reference that was passed to the base adapter.
     */
    val list: List<ListBean>

    init {
        this.list = list
    }

    override fun convert(helper: BaseViewHolder, item: ListBean) {
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        val tvDuration = helper.getView<TextView>(R.id.tv_duration)
        val tvScore = helper.getView<TextView>(R.id.tv_score)
        val tvDefen = helper.getView<TextView>(R.id.tv_defen)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val ivStatus = helper.getView<ImageView>(R.id.iv_status)
        val tvJoin = helper.getView<TextView>(R.id.tv_join)
        tvTitle.text = item.paperName ?: ""
        // A null duration is shown as "--" in the formatted string.
        tvDuration.text = helper.itemView.context.getString(
            R.string.text_exam_duration, item.paperDuration
                ?: "--"
        )
        tvScore.text =
            helper.itemView.context.getString(R.string.text_total_scroe, item.totalScore ?: "--")
        // Status "4" means finished. A non-empty score is shown with a pass or fail label, so
        // "85.00" with isPass true reads "最高分：85.00分(通过)". "0.00" is shown as "--". A missing
        // score is shown as "未参与" whatever isPass is.
        if (item.status.equals("4")) {
            if (item.score != null && "" != item.score) {
                tvDefen.visibility = View.VISIBLE
                if (item.isPass) {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tvDefen.text = "最高分：" + item.score + "分(通过)"
                    } else {
                        tvDefen.text = "最高分：--"
                    }
                } else {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tvDefen.text = "最高分：" + item.score + "分(不通过)"
                    } else {
                        tvDefen.text = "最高分：--"
                    }
                }
            } else { //未参与考试
                tvDefen.visibility = View.VISIBLE
                if (item.isPass) {
                    tvDefen.text = "最高分：未参与"
                } else {
                    tvDefen.text = "最高分：未参与"
                }
            }
        } else {
            // Any other status, including null, uses the same score rules as the finished case
            // when a score is present.
            if (item.score != null && "" != item.score) {
                tvDefen.visibility = View.VISIBLE
                if (item.isPass) {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tvDefen.text = "最高分：" + item.score + "分(通过)"
                    } else {
                        tvDefen.text = "最高分：--"
                    }
                } else {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tvDefen.text = "最高分：" + item.score + "分(不通过)"
                    } else {
                        tvDefen.text = "最高分：--"
                    }
                }
            } else {
                // The score here is null or empty, so every inner check fails and the text is
                // always "最高分：--".
                tvDefen.visibility = View.VISIBLE
                if (item.isPass) {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tvDefen.text = "最高分：" + item.score + "分(通过)"
                    } else {
                        tvDefen.text = "最高分：--"
                    }
                } else {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tvDefen.text = "最高分：" + item.score + "分(不通过)"
                    } else {
                        tvDefen.text = "最高分：--"
                    }
                }
            }
        }
        // String concatenation turns a null startTime or endTime into the text "null".
        tvTime.text = "开始时间:" + item.startTime + "~" + item.endTime
        //status = "2"表示未开始，"3"表示进行中 , "4"表示已结束
        ivStatus.setImageDrawable(null)
        tvJoin.visibility = View.GONE
        if (item.status != null) {
            when (item.status) {
                "2" -> {
                    ivStatus.setImageResource(R.drawable.drawable_study_exam_status_begin)
                    tvJoin.visibility = View.GONE
                }

                "3" -> if (item.isCanExam) {
                    ivStatus.setImageResource(R.drawable.drawable_study_exam_status_loading)
                    tvJoin.visibility = View.VISIBLE
                } else {
                    ivStatus.setImageResource(R.drawable.drawable_study_exam_status_loading)
                    tvJoin.visibility = View.GONE
                }

                "4" -> {
                    ivStatus.setImageResource(R.drawable.drawable_study_exam_status_finish)
                    tvJoin.visibility = View.GONE
                }
            }
        }

        // The host receives join taps through the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_join)

    }
}
