/*
 * Shows a short lecturer list fetched with category "LECTURER_STYLE" and opens web pages from the
 * title's "more" action or from an item's child click. setup binds the views, then sends the
 * request, then attaches the listeners. refresh sends the request again, and both presenter
 * callbacks call notifyRefresh to end the refresh. Each click waits for loginTowhere, then passes
 * the multi-click guard and the party-role check, then opens a URL carrying the stored font size
 * and records a buried point.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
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

import api.ApiUrls

class EducationTeacherFragment : SlbBaseDataBindingFragment<FragmentEducationTeacherBinding>(),  EducationQueryView<EducationTeacherBean> {


    private var mPresenter: EducationQueryPresenter<EducationTeacherBean>? = null
    private lateinit var titleviewTeacher: TitleView
    private lateinit var rcyTeacher: RecyclerView
    private lateinit var mAdapter: TeacherAdapter


    override fun getLayoutId(): Int {
        return  R.layout.fragment_education_teacher
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // Must come first: initListener uses the lateinit titleviewTeacher and mAdapter, and
        // OnSuccess fills mAdapter.
        initViews()
        initData()
        initListener()
    }

    private fun initViews() {
        titleviewTeacher = mDataBinding.titleviewTeacher
        rcyTeacher = mDataBinding.rcyTeacher
        mAdapter = TeacherAdapter()
        rcyTeacher.adapter = mAdapter
    }

    private fun initData() {
        // Built and bound once; each refresh reuses it.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // All arguments are fixed, so every refresh repeats the same query.
        mPresenter!!.getQuery("", "0", "3", "LECTURER_STYLE", EducationTeacherBean::class.java)
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }

    private fun initListener() {
        titleviewTeacher.setListener(object : OnMoreListener {
            override fun showMore() {
                // The block runs through loginTowhere, and it opens a page only if both the click
                // guard and the role check pass.
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                        // The stored value is a string that defaults to "1.0" and is parsed with
                        // toFloat, so a non-numeric value throws NumberFormatException. A stored
                        // "1.2" adds "&size=1.2".
                        val fontSize: Float = MmkvUtils.getInstance().get_common("fontSize","1.0").toFloat()
                        var resultUrl = "${ApiUrls.APPUTICOURSETEACHSTYPELIST}&size=$fontSize"
                        // This call passes an extra false that the item click below leaves out.
                        StartUtil.startWebAct(requireActivity(), resultUrl,true,false)
                        BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass", ApiUrls.APPUTICOURSETEACHSTYPELIST,
                                        "教育讲师分采列表","dywlxy", "",
                                        "","","")
                    }
                }
            }
        })
        mAdapter.setOnItemChildClickListener { _, _, position ->
            var teacherCourseInfo = mAdapter.data[position] as EducationTeacherItemBean
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                if (MultiClickUtils.Muitilick() && CheckRoleUtils.isParty()) {
                    val fontSize: Float = MmkvUtils.getInstance().get_common("fontSize","1.0").toFloat()
                    var resultUrl = "${teacherCourseInfo.appUrl}&size=$fontSize"
                    StartUtil.startWebAct(requireActivity(), resultUrl,true)
                    BuriedPointUtils.setBuriedSearchResult("dt-dywlxy_openclass", teacherCourseInfo.appUrl,
                                    "教育讲师分采详情","dywlxy", "",
                                    "","","")
                }
            }
        }
    }

    override fun OnSuccess(bean: EducationTeacherBean) {
        if (bean.list != null) {
            // A null list keeps the items already shown, and notifyRefresh still runs.
            mAdapter.setNewData(bean.list)
        }
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        // A failure also ends the refresh, after the message is shown.
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Null only if setup never ran initData.
        mPresenter?.onDestory()
    }

}
