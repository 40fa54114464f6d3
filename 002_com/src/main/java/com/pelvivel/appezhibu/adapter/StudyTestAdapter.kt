/*
 * Binds each exam entry to a list row. Title, end time, duration and total score are formatted
 * through string resources, while the user's own score, the join button and the joined tag depend
 * on the entry's flags. The status label starts in a grey style, and only status "3" switches it
 * to red, so a recycled row never keeps a previous row's red look.
 */
package com.pelvivel.appezhibu.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.biz2.bean.ezb.FEzbExamListResponseBean
import com.pelvivel.ezhibu.R

/**
 * 考试列表
 */
class StudyTestAdapter : BaseQuickAdapter<FEzbExamListResponseBean.ListBean, BaseViewHolder>(R.layout.item_study_test) {
  override fun convert(helper: BaseViewHolder?, item: FEzbExamListResponseBean.ListBean?) {
    val tvTitle: TextView? = helper?.getView(R.id.tv_title)
    val tvPublishTime: TextView? = helper?.getView(R.id.tv_publish_time)
    val tvStatus: TextView? = helper?.getView(R.id.tv_status)
    val tvExamTime: TextView? = helper?.getView(R.id.tv_examTime)
    val tvScore: TextView? = helper?.getView(R.id.tv_score)
    val tvMaxScore: TextView? = helper?.getView(R.id.tv_maxScore)
    val btnJoinExam: TextView? = helper?.getView(R.id.btn_joinExam)
    val tvJoinState: TextView? = helper?.getView(R.id.tv_join_state)

    val mContext = helper?.itemView?.context
    tvTitle?.text = item?.paperName ?: ""//测试标题
    tvPublishTime?.text = item?.endTime ?: ""
    // A missing duration is formatted as an empty string inside the resource text rather than left
    // blank, and the same holds for the total score below.
    tvExamTime?.text = mContext?.getString(R.string.text_exam_duration, item?.paperDuration ?: "") ?: ""
    tvScore?.text = mContext?.getString(R.string.text_total_scroe, item?.totalScore ?: "") ?: ""
    // Entries the user has not taken show fixed text instead of a score. Taken entries reuse the
    // total-score resource to format the user's own score.
    tvMaxScore?.text = if (item?.isTakeExam == true) (mContext?.getString(R.string.text_total_scroe, item.score ?: "") ?: "") else "未参与"
    btnJoinExam?.visibility = if (item?.isCanExam == true) View.VISIBLE else View.GONE //可否参加考试

    //默认灰色状态
    tvStatus?.background = helper?.itemView?.context?.getDrawable(R.drawable.shape_study_test_end)
    tvStatus?.setTextColor(Color.parseColor("#999999"))
    // A status other than "2", "3" or "4", including null, keeps the grey style and sets no text,
    // so the label shows whatever the reused view last held.
    when (item?.status) {
      "2" -> {//未开始
        tvStatus?.text = "未开始"
      }

      "3" -> {//进行中
        //status=3为进行中红色状态
        tvStatus?.text = "进行中"
        //红色状态
        tvStatus?.background = helper?.itemView?.context?.getDrawable(R.drawable.shape_study_test_go)
        tvStatus?.setTextColor(Color.parseColor("#E50D02"))
      }

      "4" -> {//已结束
        tvStatus?.text = "已结束"
      }
    }
    //判断是否参与考试
    tvJoinState?.visibility = View.GONE
    if (item?.isTakeExam == true) tvJoinState?.visibility = View.VISIBLE

  }
}
