/*
 * Fills the attendance tab of a branch event detail, showing for each group either its list or an
 * empty-state label. setup must run first, because it binds the lateinit views and attaches one
 * adapter to each RecyclerView. setData then handles all attendees, flow users and absent users
 * each as a list. It shows the attendee names, which arrive as one string, in tvLxdy.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appezhibu.adapter.AbsentAttendsAdapter
import com.pelvivel.appezhibu.adapter.AllAttendsAdapter
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.ezhibu.R

class BranchEventCourseAttendsFragment : BranchEventDetailFragment() {
    override val layoutId: Int
        get() =R.layout.fragment_branch_event_course_attends
    private lateinit var rvAllAttends: RecyclerView
    private lateinit var rvMoveAttends: RecyclerView
    private lateinit var rvAbsent: RecyclerView
    private lateinit var rvPresent: RecyclerView
    private lateinit var tvNoAllAttends: TextView
    private lateinit var tvNoAbsent: TextView
    private lateinit var tvNoPresent: TextView
    private lateinit var tvNoMove: TextView
    private lateinit var tvLxdy: TextView
    private var allAttendsAdapter: AllAttendsAdapter? = null
    private var absentAttendAdapter: AbsentAttendsAdapter? = null
    private var presentAttendAdapter: AllAttendsAdapter? = null
    private var moveAttendAdapter: AllAttendsAdapter? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        rvAllAttends =rootView.findViewById(R.id.rv_allAttends);
        rvMoveAttends =rootView.findViewById(R.id.rv_moveAttends);
        rvAbsent =rootView.findViewById(R.id.rv_absent);
        rvPresent =rootView.findViewById(R.id.rv_present);

        tvNoAllAttends =rootView.findViewById(R.id.tv_no_all_attends);
        tvNoAbsent =rootView.findViewById(R.id.tv_no_absent);
        tvNoPresent =rootView.findViewById(R.id.tv_no_present);
        tvNoMove =rootView.findViewById(R.id.tv_no_move);
        tvLxdy =rootView.findViewById(R.id.tv_lxdy);
        // Each RecyclerView gets its own adapter instance; three of them share the
        // AllAttendsAdapter type.
        allAttendsAdapter = AllAttendsAdapter()
        moveAttendAdapter = AllAttendsAdapter()
        presentAttendAdapter = AllAttendsAdapter()
        absentAttendAdapter = AbsentAttendsAdapter()
        rvAllAttends.adapter = allAttendsAdapter
        rvMoveAttends.adapter = moveAttendAdapter
        rvPresent.adapter = presentAttendAdapter
        rvAbsent.adapter = absentAttendAdapter
    }

    override fun setData(bean: EzbBranchEventDetail) {
        val absentList = bean.absentUserList
        val allAttendsList = bean.userList
        val moveList = bean.flowUserList
        // isNullOrEmpty treats null and an empty list the same: only the label shows, and the
        // adapter keeps whatever data it held before.
        if (allAttendsList.isNullOrEmpty()) {
            rvAllAttends.visibility = View.GONE
            tvNoAllAttends.visibility = View.VISIBLE
        } else {
            rvAllAttends.visibility = View.VISIBLE
            tvNoAllAttends.visibility = View.GONE
            allAttendsAdapter?.setNewData(allAttendsList)
        }
        // Flow users get the same toggle, using the move list and tvNoMove.
        if (moveList.isNullOrEmpty()) {
            rvMoveAttends.visibility = View.GONE
            tvNoMove.visibility = View.VISIBLE
        } else {
            rvMoveAttends.visibility = View.VISIBLE
            tvNoMove.visibility = View.GONE
            moveAttendAdapter?.setNewData(moveList)
        }
        // attendees come as one separated string; widen the separators into spacing
        bean.attendUserList?.replace(",", "      ")?.replace("、", "       ")?.takeIf { it.isNotEmpty() }?.let {
            tvLxdy.visibility = View.VISIBLE
            tvNoPresent.visibility = View.GONE
            tvLxdy.text = it
        } ?: kotlin.run {
            tvLxdy.visibility = View.GONE
            tvNoPresent.visibility = View.VISIBLE
        }

        // Absent users go to AbsentAttendsAdapter, the only group with its own adapter type.
        if (absentList.isNullOrEmpty()) {
            rvAbsent.visibility = View.GONE
            tvNoAbsent.visibility = View.VISIBLE
        } else {
            rvAbsent.visibility = View.VISIBLE
            tvNoAbsent.visibility = View.GONE
            absentAttendAdapter?.setNewData(absentList)
        }
    }
}
