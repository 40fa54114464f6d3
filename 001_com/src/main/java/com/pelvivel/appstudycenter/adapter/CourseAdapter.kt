/*
 * Fills each row of the item_course layout from a course-hour record, with one display mode for
 * all rows fixed by the studyStatus passed at construction. convert sets text and visibility on
 * every bind. A tap on the exam label reaches the listener through examItem unless the course is
 * offline. setOnPlayClickListener must be called first; until then examItem and checkItem do
 * nothing, since both call the listener with a null-safe call.
 */
package com.pelvivel.appstudycenter.adapter

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appstudycenter.R
import com.pelvivel.biz2.bean.studycenter.LorlevexCreditRecordBean
import com.pelvivel.libbase.recycleviewcard2.roundview.RoundedImageView

/**
 * 课程
 */
class CourseAdapter(studyStatus: Int) : BaseQuickAdapter<LorlevexCreditRecordBean.DtdktClassHourBean, BaseViewHolder>(R.layout.item_course) {
    /**
     * A status of 1 shows rl_state and hides the completion time; any other value does the
     * opposite.
     */
    private var status = studyStatus
    private var onPlayClickListener: OnPlayClickListener? = null

    interface OnPlayClickListener {
        fun onPlay(course: LorlevexCreditRecordBean.DtdktClassHourBean?)
        fun onDelete(position: Int)
    }


    override fun convert(holder: BaseViewHolder?, bean: LorlevexCreditRecordBean.DtdktClassHourBean?) {
        val ivCover = holder?.itemView!!.findViewById<RoundedImageView>(R.id.iv_cover)
        val tvTitle = holder?.itemView!!.findViewById<TextView>(R.id.tv_title)
        val tvHour = holder?.itemView!!.findViewById<TextView>(R.id.tv_hour)
        val tvProgress = holder?.itemView!!.findViewById<TextView>(R.id.tv_progress)
        val tvExam = holder?.itemView!!.findViewById<TextView>(R.id.tv_exam)
        val tvFinishTime = holder?.itemView!!.findViewById<TextView>(R.id.tv_finish_time)
        val rlState = holder?.itemView!!.findViewById<RelativeLayout>(R.id.rl_state)
        if (status == 1) {
            tvFinishTime.visibility = View.GONE
            rlState.visibility = View.VISIBLE
        } else {
            tvFinishTime.visibility = View.VISIBLE
            rlState.visibility = View.GONE
        }
        if (TextUtils.isEmpty(bean?.finishDate)) {
            tvFinishTime.text = "完成时间：" + bean?.finishDate
        } else {
            // Only the first ten characters of a non-empty finishDate are kept after the
            // completion-time label.
            tvFinishTime.text = "完成时间：" + bean?.finishDate!!.substring(0, 10)
        }
        GlideUtils.loadSmallImage(holder.itemView.context, bean?.courseCover, ivCover)
        tvTitle.text = bean?.name
        // ARTICLE resources show credit hours alone; every other type also shows
        // showCourseDuration after three spaces.
        if ("ARTICLE" == bean?.resourceType) {
            tvHour.text = "学时:" + bean?.creditHour
        } else {
            tvHour.text = "学时:" + bean?.creditHour + "   时长:" + bean?.showCourseDuration
        }

        tvProgress.text = bean?.percentage
        // The exam label is visible only when examFlag is the string 0; its text then follows
        // examStatus, where 1 means taken.
        if ("0" == bean?.examFlag) {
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
            // Status 8 marks the course offline: the tap only shows a short toast and the listener
            // is not called.
            if ("8" == bean?.status) {
                Toast.makeText(holder.itemView.context, "课程已下线", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                examItem(bean)
            }
        }

    }


    /**
     * The caller supplies the position; the adapter itself does not remove the item from its data.
     */
    fun checkItem(position: Int) {
        onPlayClickListener?.onDelete(position)
    }

    /**
     * 播放课程
     */
    fun examItem(bean: LorlevexCreditRecordBean.DtdktClassHourBean?) {
        // Passes the tapped bean, possibly null, to onPlay.
        onPlayClickListener?.onPlay(bean)

    }

    fun setOnPlayClickListener(onPlayClickListener: OnPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener
    }


}
