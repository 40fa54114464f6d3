/*
 * Builds a tabbed pager from a navigation-category request. setup calls initViews, which creates
 * the presenter and attaches this view, then initData sends the request. The presenter answers
 * through OnCate1Success, OnCate1Fail or OnCate1Nodata. Each of these switches the inherited empty
 * view, and success also builds the tabs through getDataComplete. The presenter is released in
 * onDestroy.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getNavigaTiontopCity
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.presenter.FCate1Presenter
import com.pelvivel.biz2.view.FCate1View

import androidx.fragment.app.Fragment

class LocalChildFragment : TabFragment<String>(), FCate1View {


    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // Must run before initData, because donetwork does nothing while the presenter is still
        // null.
        initViews(rootView)
        val arguments = arguments
        initData()

    }

    private var fCate1Presenter: FCate1Presenter? = null

    /**
     * Sends the request for "/api/workbench/navigationtop" with the city from
     * getNavigaTiontopCity. The result comes back through the FCate1View callbacks below.
     */
    private fun donetwork() {
        if (fCate1Presenter != null) {
            if (fCate1Presenter != null) {
                fCate1Presenter!!.getcate1list(
                    "/api/workbench/navigationtop",
                    "",
                    "10",
                    "1",
                    "regional",
                    getNavigaTiontopCity(),
                    "100"
                )
            }
        }
    }


    override fun initData() {
        donetwork()
    }


    private fun initViews(view: View) {
        fCate1Presenter = FCate1Presenter()
        fCate1Presenter!!.onCreate(this)
    }

    companion object {
        fun getInstance(bundle: Bundle?): LocalChildFragment {
            val localChildFragment = LocalChildFragment()
            localChildFragment.arguments = bundle
            return localChildFragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_child
    }

    /**
     * Clears the loading state before building tabs. If yewu4Bean is null, nothing else happens
     * and no pager is created.
     */
    override fun OnCate1Success(tag: String?, yewu4Bean: BjyyBeanYewu4?) {
        mEmptyView.success()
        val mTitles: MutableList<String> = java.util.ArrayList()
        val mIds: MutableList<String> = java.util.ArrayList()
        if (yewu4Bean != null) {
            if (yewu4Bean.data != null && yewu4Bean.data.size > 0) {
                val tabDatas: List<BjyyBeanYewu3>? = yewu4Bean.data
                if (tabDatas != null) {
                    // Titles come from each item's name, and ids are just list indexes as strings.
                    // For example, three items give ids "0", "1" and "2".
                    for ((i, bjyyBeanYewu3) in tabDatas.withIndex()) {
                        mTitles.add(bjyyBeanYewu3.name)
                        mIds.add(i.toString())
                    }
                }
                showOrHideTab(true)
            } else {
                // Without categories, a single "首页" tab with id "0" is built and the tab bar is
                // hidden.
                mTitles.add("首页")
                mIds.add("0")
                showOrHideTab(false)
            }

            getDataComplete(
                mIds,
                mTitles.toTypedArray(),
                object : CommonViewPagerListener<String> {
                    // Every position gets the same kind of page: a LocalItemFragment for
                    // getDefaultCity, whatever the list or position.
                    override fun handleFragment(list: List<String>, pos: Int): Fragment {
                        return LocalItemFragment.getInstance(getDefaultCity())
                    }
                },
            )


        }
    }

    override fun OnCate1Fail(msg: String?) {
        // Network failures and empty results use separate empty-view states.
        mEmptyView.errorNet()
    }

    override fun OnCate1Nodata(tag: String?) {
        mEmptyView.nodata()
    }


    /**
     * Releases the presenter created in initViews; it is null only if setup never ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (fCate1Presenter != null) {
            fCate1Presenter!!.onDestory()
        }
    }
}
