/*
 * Renders party course records into the shared item_course layout, choosing the completion-time or
 * rl_state block by the studyStatus string given to the constructor. Besides the fields
 * CourseAdapter shows, each row has an optional teacher line and progress formatted as a
 * percentage, hidden for image resources. Callbacks go to an OnPlayClickListener registered
 * through setOnPlayClickListener and reached through examItem and checkItem.
 */
package com.pelvivel.appstudycenter.adapter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexCourseBean
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView

/**
 * 党建云课堂
 */
class CoursePartyAdapter : BaseQuickAdapter<LorlevexCourseBean.DatalistBean, BaseViewHolder> {
    /**
     * Compared as a string, so only an exact "1" shows rl_state; a value such as "01" takes the
     * other branch.
     */
    private var status: String
    private var onPlayClickListener: OnPlayClickListener? = null

    interface OnPlayClickListener {
        fun onPlay(course: LorlevexCourseBean.DatalistBean?)
        fun onDelete(position: Int)
    }

    constructor(studyStatus: String) : super(R.layout.item_course) {
        status = studyStatus
    }

    override fun convert(holder: BaseViewHolder?, bean: LorlevexCourseBean.DatalistBean?) {
        val ivCover = holder!!.itemView.findViewById<RoundedImageView>(R.id.iv_cover)
        val tvTitle = holder!!.itemView.findViewById<TextView>(R.id.tv_title)
        val tvHour = holder!!.itemView.findViewById<TextView>(R.id.tv_hour)
        val tvProgress = holder!!.itemView.findViewById<TextView>(R.id.tv_progress)
        val tvExam = holder!!.itemView.findViewById<TextView>(R.id.tv_exam)
        val tvFinishTime = holder!!.itemView.findViewById<TextView>(R.id.tv_finish_time)
        val rlState = holder!!.itemView.findViewById<RelativeLayout>(R.id.rl_state)
        val tvTeacher = holder!!.itemView.findViewById<TextView>(R.id.tv_teacher)
        if (status == "1") {
            tvFinishTime.visibility = View.GONE
            rlState.visibility = View.VISIBLE
        } else {
            tvFinishTime.visibility = View.VISIBLE
            rlState.visibility = View.GONE
        }
        // Both null and empty teacher hide the line; a name made only of spaces still shows it.
        if (bean?.teacher == null || "" == bean?.teacher) {
            tvTeacher.visibility = View.GONE
        } else {
            tvTeacher.visibility = View.VISIBLE
            tvTeacher.text = "授课教师：" + bean?.teacher
        }

        // pushTime is shown whole, without trimming.
        tvFinishTime.text = "完成时间：" + bean?.pushTime
        GlideUtils.loadSmallImage(holder.itemView.context, bean?.courseCover, ivCover)
        tvTitle.text = bean?.courseName
        // IMAGE resources show credit hours alone and hide progress; other types add the duration
        // and show progress.
        if ("IMAGE" == bean?.resourceType) {
            tvHour.text = "学时:" + bean?.courseHours
            tvProgress.visibility = View.GONE
        } else {
            tvHour.text = "学时:" + bean?.courseHours + "   时长:" + bean?.showCourseDuration
            tvProgress.visibility = View.VISIBLE
        }

        // Example: a studyPercentage of 40 displays as 40%; a null value displays as null%.
        tvProgress.text = "${bean?.studyPercentage}%"
        // Here the label appears when examFlag is "1", the opposite value from CourseAdapter;
        // examStatus "1" then sets the taken text.
        if ("1" == bean?.examFlag) {
            tvExam.visibility = View.VISIBLE
        } else {
            tvExam.visibility = View.GONE

        }
        if ("1" == bean?.examStatus) {
            tvExam.text = "已考试"
        } else {
            tvExam.text = "未考试"
        }

        tvExam.setOnClickListener {
        }

    }


    fun checkItem(position: Int) {
        onPlayClickListener?.onDelete(position)
    }

    /**
     * 播放课程
     */
    fun examItem(bean: LorlevexCourseBean.DatalistBean?) {
        // Passes the bean, possibly null, to onPlay when a listener is set.
        onPlayClickListener?.onPlay(bean)

    }

    fun setOnPlayClickListener(onPlayClickListener: OnPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener
    }


}
