/*
 * Fills the course-title tab of a branch event detail with text taken from an
 * EzbBranchEventDetail. setup binds each TextView from the layout, and setData then writes to
 * them, so setup has to run first or the lateinit fields throw on access. Nearly every row falls
 * back to "--" when its source value is null or empty, and head counts get the 位 suffix.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.pelvolin.frame.util.DateUtil
import com.pelvivel.appcommon.util.XZUtil
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R

/**
 * Description: 支部通知  课程总标题
 */
class BranchEventCourseTitleFragment : BranchEventDetailFragment() {

    private lateinit var tvTitle: TextView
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

    override fun setData(bean: EzbBranchEventDetail) {
        tvTitle.setText(bean.meetingName ?: "")
        // takeIf turns an empty speaker into null, so null and empty both show "--"; any other
        // name is passed through XZUtil.nameForDesensitization before display.
        tvHostName.text = bean.speaker?.takeIf { it.isNotEmpty() }.let { speaker ->
            speaker?.let {
                XZUtil.nameForDesensitization(it)
            } ?: "--"
        }
        tvRecordPeople.text = bean.recorder?.takeIf { it.isNotEmpty() }.let { recorder ->
            recorder?.let {
                XZUtil.nameForDesensitization(it)
            } ?: "--"
        }
        // Parsing and formatting with the same yyyy-MM-dd pattern keeps only the date part; if
        // DateUtil.parse yields null, the dash is shown instead.
        tvTime.text = bean.startTime?.takeIf { it.isNotEmpty() }
            ?.let { DateUtil.parse(it, "yyyy-MM-dd") }
            ?.let { DateUtil.format(it, "yyyy-MM-dd") } ?: "--"
        tvAddress.text = bean.meetingAddress?.takeIf { it.isNotEmpty() } ?: "--"
        // isClassroom is a plain Boolean, so this row always shows one of the two labels and never
        // the dash.
        tvOrganizeDtCourseOrNot.text = if (bean.isClassroom) "是" else "否"
        tvDtCoursePeriod.text = bean.classRoomCourse?.classroomMonth?.takeIf { it.isNotEmpty() }
            ?: "--"
        // A count such as "12" is shown as "12位"; the string is used as given, with no numeric
        // parsing.
        tvNumberOfPersonsDue.text = bean.meetingNum?.takeIf { it.isNotEmpty() }?.let { "${it}位" }
            ?: "--"
        tvActualNumber.text = bean.actualNum?.takeIf { it.isNotEmpty() }?.let { "${it}位" } ?: "--"
        tvNumberOfVacancies.text = bean.absentNum?.takeIf { it.isNotEmpty() }?.let { "${it}位" }
            ?: "--"
        tvType.text = bean.showClassification?.takeIf { it.isNotEmpty() } ?: "--"
        // When both flags are true, the two labels are joined with 、; the row shows "--" only when
        // both are false.
        tvStudy.text = if (bean.isClassroom && bean.category15) {
            "灯塔大课堂、其他学习内容"
        } else if (bean.isClassroom) {
            "灯塔大课堂"
        } else if (bean.category15) {
            "其他学习内容"
        } else {
            "--"
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_course_title
    }

    /**
     * super.setup runs before the lookups, and each findViewById expects its id to exist in
     * fragment_branch_event_course_title.
     */
    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        tvTitle = rootView.findViewById(R.id.tv_title)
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
