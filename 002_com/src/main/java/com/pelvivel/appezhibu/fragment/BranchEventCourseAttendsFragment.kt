/*
 * Displays the participant sections of a branch event detail: the user list, the flow user list,
 * the attend users as plain text, and the absent list, each paired with a placeholder view for
 * when it has no entries. setup binds the views and attaches one adapter per list. setData then
 * fills each section from an EzbBranchEventDetail and toggles which of its two views is visible.
 * setData depends on setup having run first, because reading an unassigned lateinit view throws.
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

    private lateinit var rvAllAttends: RecyclerView
    private lateinit var rvMoveAttends: RecyclerView
    private lateinit var rvAbsent: RecyclerView
    private lateinit var tvNoAllAttends: TextView
    private lateinit var tvNoAbsent: TextView
    private lateinit var tvNoPresent: TextView
    private lateinit var tvNoMove: TextView
    private lateinit var tvLxdy: TextView
    private lateinit var rvPresent: RecyclerView

    private var allAttendsAdapter: AllAttendsAdapter? = null
    private var moveAttendAdapter: AllAttendsAdapter? = null
    private var absentAttendAdapter: AbsentAttendsAdapter? = null
    private var presentAttendAdapter: AllAttendsAdapter? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        rvAllAttends = rootView.findViewById(R.id.rv_allAttends)
        rvMoveAttends = rootView.findViewById(R.id.rv_moveAttends)
        rvAbsent = rootView.findViewById(R.id.rv_absent)
        rvPresent = rootView.findViewById(R.id.rv_present)
        tvNoAllAttends = rootView.findViewById(R.id.tv_no_all_attends)
        tvNoAbsent = rootView.findViewById(R.id.tv_no_absent)
        tvNoPresent = rootView.findViewById(R.id.tv_no_present)
        tvNoMove = rootView.findViewById(R.id.tv_no_move)
        tvLxdy = rootView.findViewById(R.id.tv_lxdy)


        // Each adapter is created once here, and later calls only replace its data through
        // setNewData. Three lists share the AllAttendsAdapter type, but each gets its own
        // instance, so their contents stay separate.
        allAttendsAdapter = AllAttendsAdapter()
        moveAttendAdapter = AllAttendsAdapter()
        presentAttendAdapter = AllAttendsAdapter()
        absentAttendAdapter = AbsentAttendsAdapter()
        rvAllAttends.adapter = allAttendsAdapter
        rvMoveAttends.adapter = moveAttendAdapter
        rvPresent.adapter = presentAttendAdapter
        rvAbsent.adapter = absentAttendAdapter

    }

    /**
     * All four sections follow one rule. Non-null, non-empty data shows the list or text and hides
     * its placeholder. Null or empty data shows the placeholder and leaves the adapter alone, so a
     * hidden list still holds whatever data an earlier call gave it.
     */
    override fun setData(bean: EzbBranchEventDetail) {
        val absentUserList = bean.absentUserList
        val userList = bean.userList
        val flowuserList = bean.flowUserList
        // 列席人员名单以空格分隔显示
        val attendUserList = bean.attendUserList
            ?.replace(",", "      ")
            ?.replace("、", "       ")

        if (!userList.isNullOrEmpty()) {
            rvAllAttends.visibility = View.VISIBLE
            tvNoAllAttends.visibility = View.GONE
            allAttendsAdapter?.setNewData(userList)
        } else {
            rvAllAttends.visibility = View.GONE
            tvNoAllAttends.visibility = View.VISIBLE
        }

        // 流动党员
        if (!flowuserList.isNullOrEmpty()) {
            rvMoveAttends.visibility = View.VISIBLE
            tvNoMove.visibility = View.GONE
            moveAttendAdapter?.setNewData(flowuserList)
        } else {
            rvMoveAttends.visibility = View.GONE
            tvNoMove.visibility = View.VISIBLE
        }

        // The check runs on the replaced text. Null, or an empty string from the bean, both fall
        // to the placeholder branch.
        if (!attendUserList.isNullOrEmpty()) {
            tvLxdy.visibility = View.VISIBLE
            tvNoPresent.visibility = View.GONE
            tvLxdy.text = attendUserList
        } else {
            tvLxdy.visibility = View.GONE
            tvNoPresent.visibility = View.VISIBLE
        }

        if(!absentUserList.isNullOrEmpty()) {
            rvAbsent.visibility = View.VISIBLE
            tvNoAbsent.visibility = View.GONE
            absentAttendAdapter?.setNewData(absentUserList)
        }else{
            rvAbsent.visibility = View.GONE
            tvNoAbsent.visibility = View.VISIBLE
        }

    }

    /**
     * This layout must contain every id looked up in setup.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_event_course_attends
    }
}
