/*
 * Builds a tab strip from a navigation list fetched through FCate1Presenter. setup creates the
 * presenter and attaches this view, then initData sends the request. The presenter answers through
 * the FCate1View callbacks, which set the empty view's state and build one tab per returned item.
 * Every tab page is a LocalItemFragment for the default city, and the presenter is released in
 * onDestroy.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.appindexdt.one.orgSelect.bean.getNavigaTiontopCity
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.presenter.FCate1Presenter
import com.pelvivel.biz2.view.FCate1View

class LocalChildFragment : TabFragment<String>(),FCate1View {
    private var fCate1Presenter: FCate1Presenter? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // initViews must run first, because the request goes through a null-safe call and is
        // silently skipped without a presenter.
        initViews(rootView)
        arguments
        initData()
    }

    /**
     *
     *  初始化VIEW
     */
    private fun initViews(root:View)  {
        fCate1Presenter = FCate1Presenter()
        fCate1Presenter?.onCreate(this)
    }

    override fun initData() {
        donetwork()
    }

    private fun donetwork() {
        fCate1Presenter?.getcate1list("/api/workbench/navigationtop","","10","1","regional",getNavigaTiontopCity(),"100")
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_local_child


    override fun onDestroy() {
        super.onDestroy()
        fCate1Presenter?.onDestory()
    }


    companion object {
        fun getInstance(bundle: Bundle?): LocalChildFragment {
            val fragment = LocalChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun OnCate1Success(authorizedType: String?, bean: BjyyBeanYewu4?) {
        mEmptyView.success()
        val titles = ArrayList<String>()
        val datas = ArrayList<String>()
        // A null bean leaves only the success state, with no tabs built.
        bean?.let {
            if (null != it.data && it.data.size > 0) {
                // Titles are item names and page keys are index strings, so three items give keys
                // "0", "1" and "2".
                it.data.forEachIndexed { index, item ->
                    titles.add(item.name)
                    datas.add(index.toString())
                }
                showOrHideTab(true)
            }else{
                //没有获取到数据默认显示一个首页
                titles.add("首页")
                datas.add("0")
                // With only the default tab, the tab bar is hidden.
                showOrHideTab(false)
            }
            getDataComplete(datas, titles.toTypedArray(), object : CommonViewPagerListener {
                // datas and pos are ignored, so every page gets the same kind of fragment.
                override fun handleFragment(datas: List<*>, pos: Int): Fragment =
                    LocalItemFragment.getInstance(getDefaultCity())
            })
        }
    }

    override fun OnCate1Fail(bean: String?) {
        mEmptyView.errorNet()
    }

    override fun OnCate1Nodata(bean: String?) {
        mEmptyView.nodata()
    }

}
