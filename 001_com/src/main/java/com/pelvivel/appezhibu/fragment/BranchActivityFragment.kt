/*
 * Loads the activity categories through EzbActivityTypesPresenter and turns them into tabs, one
 * BranchActivityItemFragment per category. initData creates the presenter, attaches this view, and
 * then sends the request. The presenter answers through one of the three EzbActivityTypesView
 * callbacks, and each callback sets mEmptyView to a matching state. On success, names are
 * collected in datalist order, so tab i is titled after datalist[i].
 */
package com.pelvivel.appezhibu.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.pelvivel.appcommon.widget.tab.TabFragment
import com.pelvivel.appcommon.widget.tab.adapter.CommonViewPagerListener
import com.pelvivel.biz2.bean.ezb.EzbActivityTypesBean
import com.pelvivel.biz2.presenter.ezb.EzbActivityTypesPresenter
import com.pelvivel.biz2.view.ezb.EzbActivityTypesView
import com.pelvivel.ezhibu.R

/**
 * 支部活动
 */
class BranchActivityFragment : TabFragment<EzbActivityTypesBean.EzbActivityTypeBean>(), EzbActivityTypesView {

    private var mPresenter: EzbActivityTypesPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_1
    }

    override fun initView(rootView: View) {
        super.initView(rootView)

    }

    /**
     * The presenter must exist and be attached before doNetWork, because the request call is
     * skipped through ?. while mPresenter is null.
     */
    override fun initData() {
        mPresenter = EzbActivityTypesPresenter()
        mPresenter?.onCreate(this)
        doNetWork()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    /**
     * 网络请求获取活动分类
     */
    private fun doNetWork() {
        mEmptyView?.loading()
        mPresenter?.getEzbActivityList("/gwapi/ezb/api/v1/inter/meeting/getMeetingCategory")
    }

    override fun OnEzbActivityTypesSuccess(bean: EzbActivityTypesBean) {
        mEmptyView?.success()


        var names: MutableList<String> = ArrayList()
        bean.datalist.forEach {
            names.add(it.name)
        }
        getDataComplete(bean.datalist, names.toTypedArray(), object : CommonViewPagerListener<EzbActivityTypesBean.EzbActivityTypeBean> {
            override fun handleFragment(datas: List<EzbActivityTypesBean.EzbActivityTypeBean>, pos: Int): Fragment {
                // These values are read from this fragment's arguments each time a page is
                // created; absent keys pass null on to the page.
                val idCardHash = arguments?.getString("idCardHash",null)
                val branchId = arguments?.getString("branchId",null)

                return BranchActivityItemFragment.getInstance(bean.datalist[pos], idCardHash,branchId)
            }
        })
    }

    override fun OnEzbActivityTypesFail(msg: String?) {
        mEmptyView?.errorNet()

    }

    override fun OnEzbActivityTypesNodata(msg: String?) {
        mEmptyView?.nodata()

    }


}
