/*
 * Shows a three-item preview of "OPEN_BOOK" entries with a title bar that leads to the full list.
 * setup builds the views first and then initData asks EducationQueryPresenter for page "0" of size
 * "3". The presenter reports back through OnSuccess or onFail, since this fragment is its
 * EducationQueryView, and both paths end with notifyRefresh. The title's more action and every row
 * click run their navigation inside SlbLoginUtil.loginTowhere. refresh repeats the query, and
 * onDestroy releases the presenter.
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
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil

/**
 * 开卷有益图书
 *
 */

class EducationBenefitFragment :
    SlbBaseDataBindingFragment<FragmentEducationBenefitBinding>(),
    EducationQueryView<EducationBenefitBean> {
    override fun getLayoutId(): Int {
        return R.layout.fragment_education_benefit
    }

    /**
     * Created on the first initData and reused by later refreshes; it stays null if no query was
     * ever made, so onDestroy skips it.
     */
    private var mPresenter: EducationQueryPresenter<EducationBenefitBean>? = null
    private lateinit var titleView: TitleView
    private lateinit var rv: RecyclerView
    private lateinit var mAdapter: EducationKjyiAdapter
    /**
     * initView must run before initData because the query callbacks write to mAdapter, a lateinit
     * that would throw if still unset.
     */
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // The null check attaches the view with onCreate(this) only once, however often refresh
        // calls initData.
        if (null == mPresenter) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // Asks for the first page with three items of category "OPEN_BOOK", parsed into
        // EducationBenefitBean; the empty first argument is passed as is.
        mPresenter?.getQuery("", "0", "3", "OPEN_BOOK", EducationBenefitBean::class.java)
    }

    private fun initView() {
        titleView = mDataBinding.titleViewKjyy
        titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SlbLoginUtil.get().loginTowhere(requireActivity()) {
                    // The Intent carries only an action string built from the package name, so the
                    // system resolves the target screen from that action.
                    this@EducationBenefitFragment.activity?.startActivity(Intent("${AppUtils.getAppPackageName()}.hs.act.slbapp.EducationBenefitListActivity"))


                }


            }


        })
        rv = mDataBinding.rcyKjyy
        mAdapter = EducationKjyiAdapter(mutableListOf())
        rv.adapter = mAdapter
        // position indexes mAdapter.data, which holds whatever list OnSuccess last set.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            SlbLoginUtil.get().loginTowhere(requireActivity()) {
                StartOldAppUtil.startLibrary(
                    requireContext(),
                    mAdapter.data[position].convertToBookBean()
                )
                // The analytics record is sent after the book screen is started, inside the same
                // login-gated block.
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

    override fun OnSuccess(data: EducationBenefitBean) {
        // A null list leaves the rows already shown in place, while a non-null list replaces them.
        data.list?.let { mAdapter.setNewData(it) }
        notifyRefresh()
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        notifyRefresh()
    }

    /**
     * Returns true as soon as the query is sent; the new data arrives later through OnSuccess or
     * onFail.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

}
