/*
 * Shows a short list of OPEN_BOOK items under a title bar whose "more" action opens a full list
 * screen. setup builds the views and then runs the query, and refresh() repeats the query with the
 * same presenter. The presenter answers through OnSuccess or onFail, and both call notifyRefresh.
 * A tap on the more action or on a row goes through SlbLoginUtil.loginTowhere first, and the
 * action runs in its callback.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentEducationBenefitBinding
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationKjyiAdapter
import com.pelvivel.biz2.bean.education.EducationBenefitBean
import com.pelvivel.biz2.bean.education.EducationBenefitItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil

class EducationBenefitFragment :
    SlbBaseDataBindingFragment<FragmentEducationBenefitBinding>(),
    EducationQueryView<EducationBenefitBean> {
    /**
     * Created on the first query and reused for later refreshes. onDestroy releases it through
     * onDestory.
     */
    private var mPresenter: EducationQueryPresenter<EducationBenefitBean>? = null

    private lateinit var titleView: TitleView

    private lateinit var rv: RecyclerView

    private lateinit var mAdapter: EducationKjyiAdapter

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
            mPresenter = EducationQueryPresenter<EducationBenefitBean>().apply { onCreate(this@EducationBenefitFragment) }
        // "0" and "3" fill the slots that EducationBenefitListContentFragment fills with page
        // number and page size. This section therefore asks for the first page of three rows.
        mPresenter?.getQuery("", "0", "3", "OPEN_BOOK", EducationBenefitBean::class.java)
    }

    private fun initView() {
        titleView = mDataBinding.titleViewKjyy
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    // Intent(String) sets an action, so the list screen is resolved from the
                    // action string built with the package name.
                    activity?.startActivity(Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EducationBenefitListActivity"))
                }
            }
        })
        rv = mDataBinding.rcyKjyy
        mAdapter = EducationKjyiAdapter(arrayListOf())
        rv.adapter = mAdapter
        mAdapter.setOnItemClickListener { it, view, i ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                StartOldAppUtil.startLibrary(
                    requireContext(),
                    (mAdapter.data[i] as EducationBenefitItemBean).convertToBookBean()
                )
                // Records the detail view with fixed strings. It runs only after startLibrary has
                // been called, inside the same login callback.
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-kjyy",
                    "",
                    "开卷有益图书详情",
                    "dttsg",
                    "",
                    "",
                    "",
                    ""
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_education_benefit

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    override fun OnSuccess(data: EducationBenefitBean) {
        // A null list leaves the rows already shown in place, and notifyRefresh still runs.
        data.list?.let {
            mAdapter.setNewData(it)
        }
        notifyRefresh()
    }
}
