/*
 * Shows a short lecturer list under a title bar whose "more" action opens a full lecturer web
 * page. setup runs initViews, initData and initListener in that order. The views and adapter must
 * exist before the request is made and before listeners are attached. initData asks the presenter
 * for the list, and OnSuccess replaces the adapter data. Success and failure both end with
 * notifyRefresh. refresh simply repeats the request. Both the "more" action and a child click
 * first go through loginTowhere. They open a web page only when MultiClickUtils.Muitilick() and
 * CheckRoleUtils.isParty() both return true. The page URL carries the stored font size.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.pelvolin.lighthouse.common.web.CommonWebUrl
import com.pelvivel.appcommon.base.CheckRoleUtils
import com.pelvivel.appcommon.base.MultiClickUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationTeacherBinding
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.TeacherAdapter
import com.pelvivel.biz2.bean.education.EducationTeacherBean
import com.pelvivel.biz2.bean.education.EducationTeacherItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil
import com.pelvivel.libutils.data.MmkvUtils

internal class EducationTeacherFragment : SlbBaseDataBindingFragment<FragmentEducationTeacherBinding>(), EducationQueryView<EducationTeacherBean>{

    private lateinit var titleviewTeacher: TitleView
    private lateinit var rcyTeacher: RecyclerView
    private lateinit var mAdapter: TeacherAdapter

    private var mPresenter: EducationQueryPresenter<EducationTeacherBean>? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // initListener touches the lateinit mAdapter, so calling it before initViews would throw
        // UninitializedPropertyAccessException.
        initViews()
        initData()
        initListener()
    }

    private fun initListener() {
        titleviewTeacher.setListener(object :OnMoreListener{
            override fun showMore() {
                // The block passed to loginTowhere holds the role check and the navigation.
                SlbLoginUtil.get().loginTowhere(requireActivity()){
                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                        // The font size is stored as a string and defaults to "1.0"; a non-numeric
                        // value would make toFloat throw.
                        val fontSize : Float= MmkvUtils.getInstance().get_common("fontSize","1.0").toFloat()
                        // With a stored "1.2", the URL ends in "&size=1.2".
                        StartUtil.startWebAct(requireActivity(), CommonWebUrl.DYWLXY_GDSZ+"&size="+fontSize,true,false)
                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",CommonWebUrl.DYWLXY_GDSZ,"教育讲师分采列表","dywlxy","","","","")
                    }
                }

            }

        })

        // This reacts to clicks on child views of a row, not to whole-row clicks, and casts the
        // row data to EducationTeacherItemBean.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mAdapter.data[position] as EducationTeacherItemBean
            SlbLoginUtil.get().loginTowhere(requireActivity()){
                if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                    val fontSize : Float= MmkvUtils.getInstance().get_common("fontSize","1.0").toFloat()
                    // Unlike the "more" action, this call passes only three arguments to
                    // startWebAct.
                    StartUtil.startWebAct(requireActivity(), item.appUrl+"&size="+fontSize,true)
                    BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass",item.appUrl,"教育讲师分采详情","dywlxy","","","","")
                }
            }

        }
    }

    private fun initData() {
        // The presenter is created once, so refresh reuses it.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // Passes the fixed strings "0" and "3" with the LECTURER_STYLE category, so the request
        // never changes between refreshes.
        mPresenter?.getQuery("", "0", "3", "LECTURER_STYLE", EducationTeacherBean::class.java)
    }

    private fun initViews() {
        titleviewTeacher = mDataBinding.titleviewTeacher
        rcyTeacher = mDataBinding.rcyTeacher
        mAdapter = TeacherAdapter()
        rcyTeacher.adapter = mAdapter
    }

    override fun getLayoutId(): Int = R.layout.fragment_education_teacher

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        // notifyRefresh runs after a failure as well, not only after success.
        notifyRefresh()
    }

    override fun OnSuccess(data: EducationTeacherBean) {
        // A null list leaves the current rows in place; a non-null list replaces them.
        data.list?.let { mAdapter.setNewData(it) }
        notifyRefresh()
    }

    override fun refresh(): Boolean {
        // Re-runs the same request and always reports true.
        initData()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base onDestroy has run.
        mPresenter?.onDestory()
    }
}
