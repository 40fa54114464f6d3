/*
 * Shows a short course list and opens the course a user taps. setup builds the adapter, then asks
 * EducationQueryPresenter for data. The presenter answers through OnSuccess, which swaps in
 * converted rows, or through onFail, which shows a toast; both end with notifyRefresh. refresh
 * repeats the same request on the same presenter, and onDestroy releases it.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationCourseBinding
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationSelectedCommonAdapter
import com.pelvivel.biz2.bean.education.EducationCourseBean
import com.pelvivel.biz2.bean.education.EducationCourseShowBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils

class EducationCourseFragment : SlbBaseDataBindingFragment<FragmentEducationCourseBinding>(), EducationQueryView<EducationCourseBean> {

    private lateinit var mAdapter: EducationSelectedCommonAdapter
    private lateinit var mRv: RecyclerView
    private var mPresenter: EducationQueryPresenter<EducationCourseBean>? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // initView must come first, because the presenter callbacks write to the lateinit
        // mAdapter, which throws if it is read before it is set.
        initView()
        initData()
    }

    private fun initData() {
        // The presenter is created once and reused by every later refresh.
        if (mPresenter == null)
            mPresenter = EducationQueryPresenter<EducationCourseBean>().apply {
                onCreate(this@EducationCourseFragment)
            }
        // The arguments are fixed, so every refresh sends the same request.
        mPresenter?.getCourse("", "0", "3", EducationCourseBean::class.java)
    }

    private fun initView() {
        mRv = mDataBinding.rcySelectedCourse
        mAdapter = EducationSelectedCommonAdapter(arrayListOf())
        // The row is cast to EducationCourseShowBean, so any other row type in the adapter throws
        // ClassCastException.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val item = mAdapter.data[position] as EducationCourseShowBean
            SlbLoginUtil.get()
                .loginTowhere(requireActivity(), Runnable {
                    // Only the types cadre and party do anything, each behind its own role check;
                    // any other type does nothing.
                    if (item.type == "cadre") {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.isMember()) {
                            // This is an implicit intent by action name; if nothing handles it,
                            // startActivity throws ActivityNotFoundException.
                            val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.KCTJActivity")
                            intent.putExtra("type", "cadre")
                            startActivity(intent)
                        }
                    } else if (item.type == "party") {
                        if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                            val size = MmkvUtils.getInstance().get_common("fontSize", "1.0")
                            // fontSize must parse as a float; a stored "1" and the default "1.0"
                            // both append "&size=1.0".
                            StartUtil.startWebAct(requireActivity(), CommonWebUrl.DYWLXY_KC + "&size=" + size.toFloat(), true, false)
                        }
                    }
                })
        }
        mRv.adapter = mAdapter
    }

    override fun getLayoutId() = R.layout.fragment_education_course

    override fun OnSuccess(data: EducationCourseBean) {
        mAdapter.setNewData(data.convertData())
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a fragment destroyed before initData ran.
        mPresenter?.onDestory()
    }
}
