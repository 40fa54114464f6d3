/*
 * Shows the details of one branch event, split across four fragments that are filled from a single
 * presenter request. setup first places the fragments and sets the title, then shows a loading
 * dialog. It then creates the presenter with this activity as its view, reads the id and year
 * extras, and issues the request. The presenter answers through one of the three callbacks. On
 * success with a non-null bean, the same bean goes to all four fragments. Every callback dismisses
 * the loading dialog, and the presenter is released in onDestroy.
 */
package com.pelvivel.appezhibu.activity

import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.SlbBase
import com.pelvivel.appcommon.widget.navbar.FSNavBar
import com.pelvivel.appezhibu.fragment.BranchEventCourseAttendsFragment
import com.pelvivel.appezhibu.fragment.BranchEventCourseContentFragment
import com.pelvivel.appezhibu.fragment.BranchEventCourseTitleFragment
import com.pelvivel.appezhibu.fragment.BranchEventCourseVideoFragment
import com.pelvivel.biz2.bean.ezb.EzbBranchEventDetail
import com.pelvivel.biz2.presenter.ezb.EzbBranchEventDetailPresenter
import com.pelvivel.biz2.view.ezb.EzbBranchEventDetailView
import com.pelvivel.ezhibu.R
import loading.LoadingDialogUtil

class BranchEventDetailActivity : SlbBase(), EzbBranchEventDetailView {

    /**
     * Created in setup and released in onDestroy; the calls go through ?. because the field is
     * nullable.
     */
    private var mPresenter: EzbBranchEventDetailPresenter? = null
    private var branchEventCourseTitleFragment: BranchEventCourseTitleFragment? = null
    private var branchEventCourseContentFragment: BranchEventCourseContentFragment? = null
    private var branchEventCourseVideoFragment: BranchEventCourseVideoFragment? = null
    private var branchEventCourseAttendsFragment: BranchEventCourseAttendsFragment? = null
    /**
     * Taken from the launching intent and sent as an empty string when the extra is missing, like
     * year below.
     */
    private var id: String? = null
    private var year: String? = null

    private lateinit var titleBar: FSNavBar

    override fun getLayoutId(): Int {
        return R.layout.activity_branch_event_detail
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        initView()
        // Shown before the request is made; each of the three callbacks dismisses it, whether the
        // load succeeds, fails or returns no data.
        LoadingDialogUtil.show(this, "加载中...")
        mPresenter = EzbBranchEventDetailPresenter()
        // The presenter is given this activity before the request on the next lines, so the
        // callbacks have a view to report to.
        mPresenter?.onCreate(this)
        val intent = intent
        if (intent != null) {
            id = intent.getStringExtra("id")
            year = intent.getStringExtra("year")
        }
        mPresenter?.getBrachEventDetail("/gwapi/ezb/api/v1/inter/meeting/get", id ?: "", year ?: "")

    }

    private fun initView() {
        titleBar = findViewById(R.id.title_bar)
        // The title extra is optional; when it is absent, the nav bar keeps the text from its
        // layout.
        val title = intent.getStringExtra("title")
        if (title != null) {
            titleBar.titleTextView.text = title
        }
        // The fragments are kept in fields so that onBranchEventDetailSuccess can pass the loaded
        // bean to each of them later.
        branchEventCourseTitleFragment = BranchEventCourseTitleFragment()
        branchEventCourseContentFragment = BranchEventCourseContentFragment()
        branchEventCourseVideoFragment = BranchEventCourseVideoFragment()
        branchEventCourseAttendsFragment = BranchEventCourseAttendsFragment()
        val transaction = supportFragmentManager.beginTransaction()
        // Each fragment goes with its own container id from the layout.
        transaction.u(R.id.fl_course_title, branchEventCourseTitleFragment!!)
        transaction.u(R.id.fl_course_content, branchEventCourseContentFragment!!)
        transaction.u(R.id.fl_course_video, branchEventCourseVideoFragment!!)
        transaction.u(R.id.fl_course_attends, branchEventCourseAttendsFragment!!)
        transaction.k()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun onBranchEventDetailSuccess(bean: EzbBranchEventDetail?) {
        // A success call with a null bean is reported like an error, and no fragment receives
        // data.
        if (bean != null) {
            branchEventCourseTitleFragment?.setData(bean)
            branchEventCourseContentFragment?.setData(bean)
            branchEventCourseVideoFragment?.setData(bean)
            branchEventCourseAttendsFragment?.setData(bean)
        }else {
            ToastUtils.showLong("未知错误")
        }

        LoadingDialogUtil.dismiss()
    }

    override fun onBranchEventDetailFail(error: String?) {
        // When the error message is null, the same fallback text as the null-bean case is shown.
        ToastUtils.showLong(error ?: "未知错误")
        LoadingDialogUtil.dismiss()
    }

    /**
     * The no-data case only shows a toast and leaves the fragments without data, the same as a
     * failure.
     */
    override fun onBranchEventDetailNoData(s: String?) {
        ToastUtils.showLong(s ?: "未知错误")
        LoadingDialogUtil.dismiss()
    }
}
