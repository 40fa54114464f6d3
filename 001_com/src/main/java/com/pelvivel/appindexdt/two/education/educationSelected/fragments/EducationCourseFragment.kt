/*
 * Shows a short course list and opens a course screen when a child view in a row is tapped. setup
 * builds the list and then requests courses, and refresh() repeats the request with the same
 * presenter. OnSuccess converts the response with convertData and replaces the rows, and onFail
 * shows the message; both call notifyRefresh. Where a tap leads depends on the row's type: "cadre"
 * opens an activity by action, "party" opens a web page, and any other type does nothing.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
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
import urls.ApiUrls

class EducationCourseFragment :
    SlbBaseDataBindingFragment<FragmentEducationCourseBinding>(),
    EducationQueryView<EducationCourseBean> {
    private var mPresenter: EducationQueryPresenter<EducationCourseBean>? = null

    private lateinit var mRv: RecyclerView

    private lateinit var mAdapter: EducationSelectedCommonAdapter

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initView()
        initData()
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }

    private fun initData() {
        if (mPresenter == null)
            mPresenter = EducationQueryPresenter<EducationCourseBean>().apply { onCreate(this@EducationCourseFragment) }
        // "0" and "3" are passed as strings, the same pair the benefit section passes to getQuery.
        mPresenter?.getCourse("", "0", "3", EducationCourseBean::class.java)
    }

    private fun initView() {
        mRv = mDataBinding.rcySelectedCourse
        mAdapter = EducationSelectedCommonAdapter(arrayListOf())
        // This is a child-click listener, so it fires for the child views the adapter registers,
        // not for taps on the whole row.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.data[position] as EducationCourseShowBean
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                // The type test comes first, so a "party" row never calls Muitilick() in this
                // branch. Each branch also needs its own role check: isMember() for cadre and
                // isParty() for party.
                if ("cadre" == item.type && MultiClickUtils.Muitilick() && CheckRoleUtils.isMember()) {
                    val mIntent =
                        Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.KCTJActivity")
                    mIntent.putExtra("type", "cadre")
                    startActivity(mIntent)
                } else if ("party" == item.type && MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                    val fontsize =
                        MmkvUtils.getInstance().get_common("fontSize", "1.0").toFloat()
                    StartUtil.startWebAct(
                        requireActivity(),
                        ApiUrls.partyCourseUrl + "&size=" + fontsize,
                        true,
                        false
                    );
                }
            }
        }
        mRv.adapter = mAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_education_course

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun OnSuccess(data: EducationCourseBean) {
        // The converted rows replace every row currently shown.
        val data2 = data.convertData()
        mAdapter.setNewData(data2)
        notifyRefresh()
    }
}
