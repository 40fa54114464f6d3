/*
 * Binds course-hour rows whose layout depends on a status fixed when the adapter is built, and
 * passes exam taps to a listener. A status of 1 shows the rl_state block and hides the finish
 * time; any other value does the reverse. Tapping the exam label shows a toast when the course
 * status is "8" and otherwise calls examItem, which passes the row data to
 * OnPlayClickListener.onPlay.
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

class CourseAdapter(studyStatus: Int) :
    BaseQuickAdapter<LorlevexCreditRecordBean.DtdktClassHourBean, BaseViewHolder>(R.layout.item_course) {

    /**
     * Set once from the constructor argument and read on every bind.
     */
    private var status = 0
    private var onPlayClickListener: OnPlayClickListener? = null

    init {
        status = studyStatus
    }

    override fun convert(helper: BaseViewHolder, data: LorlevexCreditRecordBean.DtdktClassHourBean?) {

        val iv_cover: RoundedImageView = helper.itemView.findViewById(R.id.iv_cover)
        val tv_title: TextView = helper.itemView.findViewById(R.id.tv_title)
        val tv_hour: TextView = helper.itemView.findViewById(R.id.tv_hour)
        val tv_progress: TextView = helper.itemView.findViewById(R.id.tv_progress)
        val tv_exam: TextView = helper.itemView.findViewById(R.id.tv_exam)
        val tv_finish_time: TextView = helper.itemView.findViewById(R.id.tv_finish_time)
        val rl_state: RelativeLayout = helper.itemView.findViewById(R.id.rl_state)

        if (status == 1) {
            tv_finish_time.visibility = View.GONE
            rl_state.visibility = View.VISIBLE
        } else {
            tv_finish_time.visibility = View.VISIBLE
            rl_state.visibility = View.GONE
        }
        // A non-empty finishDate keeps only its first 10 characters, so a 19-character value is
        // cut to 10.
        if (TextUtils.isEmpty(data?.finishDate)) {
            tv_finish_time.text = "完成时间：" + data?.finishDate
        } else {
            tv_finish_time.text = "完成时间：" + data?.finishDate!!.substring(0, 10)
        }
        GlideUtils.loadSmallImage(helper.itemView.context, data?.courseCover, iv_cover)
        tv_title.text = data?.name
        // Article resources show only the credit hours; other types also show showCourseDuration.
        if ("ARTICLE" == data?.resourceType) {
            tv_hour.text = "学时:" + data?.creditHour
        } else {
            tv_hour.text = "学时:" + data?.creditHour + "   时长:" + data?.showCourseDuration
        }
        tv_progress.text = data?.percentage
        // The label is shown only when examFlag is "0". Its text comes from examStatus, where "1"
        // reads as taken and any other value as not taken.
        if (data?.examFlag == "0") {
            tv_exam.visibility = View.VISIBLE
        } else {
            tv_exam.visibility = View.GONE
        }
        if (data?.examStatus == "1") {
            tv_exam.text = "已考试"
        } else {
            tv_exam.text = "未考试"
        }

        tv_exam.setOnClickListener(View.OnClickListener {
            if (data?.status == "8") {
                Toast.makeText(helper.itemView.context, "课程已下线", Toast.LENGTH_SHORT).show()
            } else {
                examItem(data)
            }
        })
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnPlayClickListener(onPlayClickListener: OnPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener
    }

    /**
     * Hands a row position to the listener's onDelete and does nothing while no listener is set.
     */
    fun checkItem(position: Int) {
        if (onPlayClickListener != null) {
            onPlayClickListener?.onDelete(position)
        }
    }

    fun examItem(data: LorlevexCreditRecordBean.DtdktClassHourBean?) {
        if (onPlayClickListener != null) {
            onPlayClickListener?.onPlay(data)
        }
    }

    /**
     * onPlay receives a row's data from exam taps, and onDelete receives a position from
     * checkItem.
     */
    interface OnPlayClickListener {
        fun onPlay(data: LorlevexCreditRecordBean.DtdktClassHourBean?)
        fun onDelete(position: Int)
    }
}
