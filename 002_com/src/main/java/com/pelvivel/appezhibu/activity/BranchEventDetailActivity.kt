/*
 * Shows the details of one branch event, split across four fragments (title, content, video,
 * attendees) placed in fixed containers. setup first attaches those fragments, then shows a
 * progress dialog and creates the presenter. If stored user info exists, it requests the event
 * using the intent's id and year. The presenter answers through the three view callbacks. Success
 * hands the same bean to all four fragments, while no-data and failure show a toast. Every
 * callback, and the path with no user info, closes the progress dialog.
 */
package com.pelvivel.appezhibu.activity

import android.content.Intent
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appezhibu.fragment.BranchEventCourseAttendsFragment
import com.pelvivel.appezhibu.fragment.BranchEventCourseContentFragment
import com.pelvivel.appezhibu.fragment.BranchEventCourseTitleFragment
import com.pelvivel.appezhibu.fragment.BranchEventCourseVideoFragment
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbBranchEventDetailPresenter
import com.pelvivel.biz2.view.ezb.EzbBranchEventDetailView
import com.pelvivel.ezhibu.R
import com.pelvivel.libutils.data.MmkvUtils
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog

class BranchEventDetailActivity : SlbBase(), EzbBranchEventDetailView {
    /**
     * Read from the "id" intent extra; sent as "" when absent.
     */
    private var id_2: String? = null
    private var year: String? = null
    private lateinit var titleBar: FSNavBar
    /**
     * The four fragments are nullable but assigned in initView, which runs before the request is
     * made, so the callbacks find them set.
     */
    private var branchEventCourseTitleFragment: BranchEventCourseTitleFragment? = null
    private var branchEventCourseContentFragment: BranchEventCourseContentFragment? = null
    private var branchEventCourseVideoFragment: BranchEventCourseVideoFragment? = null
    private var branchEventCourseAttendsFragment: BranchEventCourseAttendsFragment? = null
    private var mPresenter: EzbBranchEventDetailPresenter? = null;


    override fun getLayoutId(): Int {
        return R.layout.activity_branch_event_detail
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        initView()
        // Shown before the request. It is dismissed on the no-user branch and in each presenter
        // callback.
        MProgressDialog.showProgress(this, "加载中...")
        // onCreate(this) attaches this activity as the view, and onDestroy calls onDestory to
        // detach it.
        mPresenter = EzbBranchEventDetailPresenter().also { it.onCreate(this);}
        // Reads the "userInfo" JSON from MMKV; a null result means no request is sent.
        val userInfo =
            MmkvUtils.getInstance()
                .get_common_json("userInfo", FgrxxBean::class.java)

        val intent: Intent? = this.intent
        if (intent != null) {
            id_2 = intent.getStringExtra("id")
            year = intent.getStringExtra("year")
        }
        if (userInfo != null) {
            // The user's hash from the stored info goes with the event id and year; a missing id
            // or year becomes "".
            mPresenter?.getBrachEventDetail(
                "/grzq/api/v1/inter/meeting/get", id_2 ?: "", year ?: "",
                userInfo.result.hash
            )
        } else {
            MProgressDialog.dismissProgress()
        }

    }

    private fun initView() {
        titleBar = findViewById<FSNavBar>(R.id.title_bar)
        // The "title" extra is optional; without it the nav bar keeps its layout text.
        val title = intent.getStringExtra("title")
        if (title != null) {
            titleBar.titleTextView.text = title
        }
        branchEventCourseTitleFragment = BranchEventCourseTitleFragment()
        branchEventCourseContentFragment = BranchEventCourseContentFragment()
        branchEventCourseVideoFragment = BranchEventCourseVideoFragment()
        branchEventCourseAttendsFragment = BranchEventCourseAttendsFragment()


        val fragmentManager = supportFragmentManager
        // All four fragments go into their containers in a single transaction.
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fl_course_title,
            branchEventCourseTitleFragment!!
        )
        fragmentTransaction.replace(
            R.id.fl_course_content,
            branchEventCourseContentFragment!!
        )
        fragmentTransaction.replace(
            R.id.fl_course_video,
            branchEventCourseVideoFragment!!
        )
        fragmentTransaction.replace(
            R.id.fl_course_attends,
            branchEventCourseAttendsFragment!!
        )
        // commitAllowingStateLoss does not throw if the activity state has already been saved, at
        // the cost of possibly losing this change on restore.
        fragmentTransaction.commitAllowingStateLoss()


    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    /**
     * A null bean is treated like an error and shows "未知错误" instead of updating the fragments.
     */
    override fun onBranchEventDetailSuccess(bean: EzbBranchEventDetail?) {

        if (bean != null) {
            branchEventCourseTitleFragment?.setData(bean)
            branchEventCourseContentFragment?.setData(bean)
            branchEventCourseVideoFragment?.setData(bean)
            branchEventCourseAttendsFragment?.setData(bean)
        } else {
            ToastUtils.showLong("未知错误")
        }
        MProgressDialog.dismissProgress()
    }

    override fun onBranchEventDetailNoData(message: String?) {
        // A null message falls back to "未知错误", the same text used for a null bean.
        ToastUtils.showLong(message ?: "未知错误")
        MProgressDialog.dismissProgress()
    }

    override fun onBranchEventDetailFail(message: String?) {
        // The failure case behaves the same as no data: toast the message or "未知错误", then close
        // the progress dialog.
        ToastUtils.showLong(message ?: "未知错误")
        MProgressDialog.dismissProgress()
    }
}
