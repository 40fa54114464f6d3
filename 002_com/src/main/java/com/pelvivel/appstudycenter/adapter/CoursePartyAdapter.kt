/*
 * Binds course rows from DatalistBean onto the item_course layout: cover, title, hours, progress
 * percentage, exam label and push time. The constructor's status decides whether a row shows the
 * study-state block or the finish time. The adapter holds at most one OnPlayClickListener, set
 * through setOnPlayClickListener. checkItem and examItem forward a position or a bean to that
 * listener and do nothing while none is set.
 */
package com.pelvivel.appstudycenter.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexCourseBean.DatalistBean
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView

/**
 * 当前课程适配器
 */
class CoursePartyAdapter(
        // 课程状态，为"1"时显示学习状态，否则显示完成时间
        private var status: String) : BaseQuickAdapter<DatalistBean, BaseViewHolder>(R.layout.item_course) {
    private var onPlayClickListener: OnPlayClickListener? = null

    override fun convert(helper: BaseViewHolder?, data: DatalistBean?) {
        val iv_cover = helper!!.itemView.findViewById<RoundedImageView>(R.id.iv_cover)
        val tv_title = helper!!.itemView.findViewById<TextView>(R.id.tv_title)
        val tv_hour = helper!!.itemView.findViewById<TextView>(R.id.tv_hour)
        val tv_progress = helper!!.itemView.findViewById<TextView>(R.id.tv_progress)
        val tv_exam = helper!!.itemView.findViewById<TextView>(R.id.tv_exam)
        val tv_finish_time = helper!!.itemView.findViewById<TextView>(R.id.tv_finish_time)
        val rl_state = helper!!.itemView.findViewById<RelativeLayout>(R.id.rl_state)

        // Only the exact string "1" shows rl_state and hides the finish time. Any other value, for
        // example "0", does the reverse.
        if (status == "1") {
            tv_finish_time.visibility= View.GONE
            rl_state.visibility= View.VISIBLE
        } else {
            tv_finish_time.visibility= View.VISIBLE
            rl_state.visibility= View.GONE
        }
        // The push time is written in both branches but is only seen when status is not "1".
        tv_finish_time.text=(data?.pushTime)

        GlideUtils.loadSmallImage(helper!!.itemView!!.context, data?.courseCover, iv_cover)
        tv_title.text= (data?.courseName)
        // IMAGE resources get no duration and no progress label. For example, courseHours 2 gives
        // "学时:2", while a non-IMAGE row with showCourseDuration "10:00" gives "学时:2   时长:10:00". A
        // null value is concatenated as the text "null".
        if ("IMAGE" == data?.resourceType) {
            tv_hour.text= "学时:" + (data?.courseHours)
            tv_progress.visibility= View.GONE
        } else {
            tv_hour.text= "学时:" + (data?.courseHours) + "   时长:" + (data?.showCourseDuration)
            tv_progress.visibility= View.VISIBLE
        }
        // The text is set even when the label is hidden. For example, studyPercentage 45 shows
        // "45%".
        tv_progress.text= "${data?.studyPercentage}%"

        // Visibility depends only on examFlag and the text depends only on examStatus, so a hidden
        // label still gets its text.
        if ("1" == data?.examFlag) {
            tv_exam.visibility=(View.VISIBLE)
        } else {
            tv_exam.visibility=(View.GONE)
        }

        if ("1" == data?.examStatus) {
            tv_exam.text="已考试"
        } else {
            tv_exam.text="未考试"
        }
        tv_exam.setOnClickListener{
            // 点击暂不处理
        }
    }
    /**
     * Replaces any listener that was set earlier.
     */
    fun setOnPlayClickListener(onPlayClickListener: OnPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener
    }

    /**
     * Forwards the position to onDelete.
     */
    fun checkItem(position: Int) {
        if (onPlayClickListener != null) {
            onPlayClickListener!!.onDelete(position)
        }
    }

    /**
     * Forwards the bean, which may be null, to onPlay.
     */
    fun examItem(data: DatalistBean?) {
        if (onPlayClickListener != null) {
            onPlayClickListener!!.onPlay(data)
        }
    }

    interface OnPlayClickListener {
        fun onPlay(data: DatalistBean?)

        fun onDelete(position: Int)
    }
}
