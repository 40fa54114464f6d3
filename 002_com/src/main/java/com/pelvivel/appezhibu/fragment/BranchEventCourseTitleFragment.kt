/*
 * Fills the course-event detail view from an EzbBranchEventDetail bean. The inherited flow
 * supplies the layout through getLayoutId, then setup binds the text views, and only after that
 * can setData write into them. setData maps each bean field to one view and shows "--" wherever a
 * string is null or empty. Calling setData before setup throws, because the views are lateinit.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvivel.appcommon.util.XZUtil
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R

class BranchEventCourseTitleFragment : BranchEventDetailFragment() {
    /**
     * All the views below are assigned only in setup, so reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tv_chui: TextView
    private lateinit var tvHostName: TextView
    private lateinit var tvRecordPeople: TextView
    private lateinit var tvAddress: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvOrganizeDtCourseOrNot: TextView
    private lateinit var tvDtCoursePeriod: TextView
    private lateinit var tvNumberOfPersonsDue: TextView
    private lateinit var tvActualNumber: TextView
    private lateinit var tvNumberOfVacancies: TextView
    private lateinit var tvStudy: TextView
    private lateinit var tvType: TextView

    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_course_title
    }

    override fun setData(bean: EzbBranchEventDetail) {
        tv_chui.setText(if (bean.participation) "已参会" else "未参会")
        tvTitle.setText(bean.meetingName ?: "")
        // The speaker name goes through XZUtil.nameForDesensitization only when it is non-empty;
        // null or "" shows "--".
        tvHostName.setText(bean.speaker.takeUnless { it.isNullOrEmpty() }?.let { XZUtil.nameForDesensitization(it) } ?: "--")
        tvRecordPeople.setText(bean.recorder.takeUnless { it.isNullOrEmpty() }?.let { XZUtil.nameForDesensitization(it) } ?: "--")
        val startTime = bean.startTime.takeUnless { it.isNullOrEmpty() }
            ?: "--"
        val endTime = bean.endTime.takeUnless { it.isNullOrEmpty() }
            ?: "--"
        // Each end of the range falls back on its own, so a start of "09:00" with no end shows
        // "09:00至--".
        tvTime.setText(startTime + "至" + endTime)
        tvAddress.setText(bean.meetingAddress.takeUnless { it.isNullOrEmpty() } ?: "--")

        tvOrganizeDtCourseOrNot.setText(if (bean.isClassroom) "是" else "否")
        // The safe call means a missing classRoomCourse object also shows "--", not just an empty
        // month.
        tvDtCoursePeriod.setText(bean.classRoomCourse?.classroomMonth.takeUnless { it.isNullOrEmpty() } ?: "--")

        // A non-empty count gets the unit suffix, so "12" becomes "12位".
        tvNumberOfPersonsDue.setText(bean.meetingNum.takeUnless { it.isNullOrEmpty() }?.let { "${it}位" } ?: "--")
        tvActualNumber.setText(bean.actualNum.takeUnless { it.isNullOrEmpty() }?.let { "${it}位" } ?:"--")
        tvNumberOfVacancies.setText(bean.absentNum.takeUnless { it.isNullOrEmpty() }?.let { "${it}位" } ?:"--")
        tvType.setText(bean.showClassification.takeUnless { it.isNullOrEmpty() } ?: "--")
        // Two flags give four cases: both set shows the combined label, either alone shows its own
        // label, and neither shows "--".
        tvStudy.setText(if (bean.isClassroom && bean.category15) "灯塔大课堂、其他学习内容" else if (bean.isClassroom) "灯塔大课堂" else if (bean.category15) "其他学习内容" else "--")

    }


    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Each id must exist in the layout from getLayoutId, because assigning a not-found view to
        // these non-null fields fails here.
        tvTitle = rootView.findViewById(R.id.tv_title)
        tv_chui = rootView.findViewById(R.id.tv_chui)
        tvHostName = rootView.findViewById(R.id.tv_host_name)
        tvRecordPeople = rootView.findViewById(R.id.tv_record_people)
        tvAddress = rootView.findViewById(R.id.tv_address)
        tvTime = rootView.findViewById(R.id.tv_time)
        tvOrganizeDtCourseOrNot = rootView.findViewById(R.id.tv_organize_dt_course_or_not)
        tvDtCoursePeriod = rootView.findViewById(R.id.tv_dt_course_period)
        tvNumberOfPersonsDue = rootView.findViewById(R.id.tv_number_of_persons_due)
        tvActualNumber = rootView.findViewById(R.id.tv_actual_number)
        tvNumberOfVacancies = rootView.findViewById(R.id.tv_number_of_vacancies)
        tvStudy = rootView.findViewById(R.id.tv_study)
        tvType = rootView.findViewById(R.id.tv_type)

    }

}
