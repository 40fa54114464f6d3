/*
 * Fills one exam row per ListBean with the name, duration, full score, a best-score line, the time
 * window, a status icon and a join button. Taps on the join button go to the adapter's child-click
 * listener. The best-score text depends on three inputs: the status string, whether score is
 * blank, and isPass. The icon and the join button depend on status and isCanExam.
 */
package com.pelvivel.appezhibu.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean.ListBean
import com.pelvivel.ezhibu.R

class StudyExamListAdapter(val list: List<ListBean>) : BaseQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_study_exam_list, list) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ListBean) {
        //考试名称
        val tv_title = helper.getView<TextView>(R.id.tv_title)
        //考试时长
        val tv_duration = helper.getView<TextView>(R.id.tv_duration)
        //满分
        val tv_score = helper.getView<TextView>(R.id.tv_score)
        //得分
        val tv_defen = helper.getView<TextView>(R.id.tv_defen)
        //开始时间
        val tv_time = helper.getView<TextView>(R.id.tv_time)
        //状态图标
        val iv_status = helper.getView<ImageView>(R.id.iv_status)
        //参与考试按钮
        val tv_join = helper.getView<TextView>(R.id.tv_join)

        tv_title.text = item.paperName ?: ""
        // A missing duration or total score is shown as "--" inside the formatted resource string.
        tv_duration.text = helper.itemView.context.getString(R.string.text_exam_duration, item.paperDuration ?: "--")
        tv_score.text = helper.itemView.context.getString(R.string.text_total_scroe, item.totalScore ?: "--")

        // contains matches any status that has a "4" anywhere in it. Inside this branch a blank
        // score reads as not taken; under every other status a blank score shows "--".
        if (item.status.contains("4")) {
            // A score of "0.00" passes this check, but the inner checks print it as "--". For
            // example, score "85" with isPass false gives 最高分：85分(不通过).
            if (item.score != null && "" != item.score) {
                tv_defen.visibility = View.VISIBLE
                if (item.isPass) {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tv_defen.text = "最高分：" + item.score + "分(通过)"
                    } else {
                        tv_defen.text = "最高分：--"
                    }

                } else {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tv_defen.text = "最高分：" + item.score + "分(不通过)"
                    } else {
                        tv_defen.text = "最高分：--"
                    }
                }
            } else {
                // Both isPass branches set the same text, so a blank score under this status
                // always reads 最高分：未参与.
                tv_defen.visibility = View.VISIBLE
                if (item.isPass) {
                    tv_defen.text = "最高分：未参与"
                } else {
                    tv_defen.text = "最高分：未参与"
                }
            }
        } else {
            // Statuses without a "4" use the same pass and fail wording as the branch above.
            if (item.score != null && "" != item.score) {
                tv_defen.visibility = View.VISIBLE
                if (item.isPass) {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tv_defen.text = "最高分：" + item.score + "分(通过)"
                    } else {
                        tv_defen.text = "最高分：--"
                    }
                } else {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tv_defen.text = "最高分：" + item.score + "分(不通过)"
                    } else {
                        tv_defen.text = "最高分：--"
                    }
                }
            } else {
                // The score is blank here, so the inner checks can never pass and the text is
                // always 最高分：--.
                tv_defen.visibility = View.VISIBLE
                if (item.isPass) {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tv_defen.text = "最高分：" + item.score + "分(通过)"
                    } else {
                        tv_defen.text = "最高分：--"
                    }
                } else {
                    if (item.score != null && "" != item.score && "0.00" != item.score) {
                        tv_defen.text = "最高分：" + item.score + "分(不通过)"
                    } else {
                        tv_defen.text = "最高分：--"
                    }
                }
            }
        }

        tv_time.text = "开始时间:" + item.startTime + "~" + item.endTime

        // Only "2", "3" and "4" set the icon and join button. Any other status shows neither.
        iv_status.setImageDrawable(null)
        // Clearing the icon and hiding the button first matters because rows are recycled. Without
        // it, a row could keep the previous item's icon or button.
        tv_join.visibility = View.GONE
        item.status?.let {
            when (it) {
                "2" -> {
                    iv_status.setImageResource(R.drawable.drawable_study_exam_status_begin)
                    tv_join.visibility = View.GONE
                }
                "3" -> {
                    // In status "3" the in-progress icon appears either way; only isCanExam
                    // decides whether the join button is shown.
                    if (item.isCanExam) {
                        iv_status.setImageResource(R.drawable.drawable_study_exam_status_loading)
                        tv_join.visibility = View.VISIBLE
                    } else {
                        iv_status.setImageResource(R.drawable.drawable_study_exam_status_loading)
                        tv_join.visibility = View.GONE
                    }
                }
                "4" -> {
                    iv_status.setImageResource(R.drawable.drawable_study_exam_status_finish)

                    tv_join.visibility = View.GONE
                }
            }
        }


        // tv_join is registered on every row, even when hidden, so the hosting screen handles join
        // taps through the adapter's child-click callback.
        helper.addOnClickListener(R.id.tv_join)


    }
}
