/*
 * Fetches the activity categories from the server and shows one tab per category. initData creates
 * the presenter with this fragment as its view, then puts the empty view in its loading state and
 * starts the request. The presenter answers through one of three callbacks, which switch the empty
 * view to success, no-data or network-error. On success the category names become tab titles. Each
 * page is a BranchActivityItemFragment for its category, given the idCardHash argument if one was
 * supplied.
 */
package com.pelvivel.appezhibu.fragment

import android.view.View
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean
import com.pelvivel.biz2.presenter.ezb.EzbActivityTypesPresenter
import com.pelvivel.biz2.view.ezb.EzbActivityTypesView
import com.pelvivel.ezhibu.R

class BranchActivityFragment : TabFragment<EzbActivityTypesBean.EzbActivityTypeBean>(), EzbActivityTypesView {
    private var mPresenter: EzbActivityTypesPresenter? = null

    override fun initView(rootView: View) {
        super.initView(rootView)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_1
    }

    override fun initData() {
        mPresenter = EzbActivityTypesPresenter().also { it.onCreate(this) }
        doNetWork()
    }

    private fun doNetWork() {
        getMEmptyView()?.loading()
        mPresenter?.getEzbActivityList("/grzq/api/v1/inter/meeting/getMeetingCategory")
    }

    override fun OnEzbActivityTypesSuccess(bean: EzbActivityTypesBean) {
        getMEmptyView()?.success()
        val titles = arrayListOf<String>()
        bean.datalist.forEach {
            titles.add(it.name)
        }
        getDataComplete(bean.datalist, titles.toTypedArray(), CommonViewPagerListener { lists, pos ->
            val idCardHash = arguments?.getString("idCardHash", null)
            BranchActivityItemFragment.getInstance(bean.datalist[pos], idCardHash)
        })
    }

    override fun OnEzbActivityTypesNodata(bean: String?) {
        getMEmptyView()?.nodata()
    }

    override fun OnEzbActivityTypesFail(msg: String?) {
        getMEmptyView()?.errorNet()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
