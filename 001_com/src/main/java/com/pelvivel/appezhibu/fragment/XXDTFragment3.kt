/*
 * Shows a paged, single-column list of items from EzbSWGKListPresenter in a DWGKAdapter. It
 * follows the same lifecycle as the announcement list: findviewAdd creates the adapter and
 * presenter, onDestroy releases the presenter, and the presenter's fail, no-data and success
 * callbacks map to the inherited OnOrderFail, OnOrderNodata and OnOrderSuccess. Tapping a row
 * opens the H5WebAct action with that row's appUrl unchanged.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.DWGKAdapter
import com.pelvivel.biz2.bean.ezb.FEzbSWGKListBean
import com.pelvivel.biz2.presenter.ezb.EzbSWGKListPresenter
import com.pelvivel.biz2.view.ezb.EzbSWGKListView
import com.pelvivel.ezhibu.R

class XXDTFragment3 : XXDTFragment(), EzbSWGKListView {
    private var mPresenter3: EzbSWGKListPresenter? = null
    private var mAdapter: DWGKAdapter? = null
    /**
     * Captured once at construction and used for every page request.
     */
    private var userBean = AppModel.getUserBean()
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = DWGKAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter3 = EzbSWGKListPresenter()
        mPresenter3?.onCreate(this)
    }



    override fun onDestroy() {
        super.onDestroy()
        mPresenter3?.onDestory()
    }

    /**
     * The call is made only once findviewAdd has created the presenter. Before that, the let block
     * is skipped.
     */
    override fun retryDataAdd() {
        mPresenter3?.let {
            val orgCode = userBean.result.orgCode
            // The user's org id is the value passed in the isHead argument position.
            val isHead = userBean.result.orgId
            // The first argument is always an empty string, followed by the org code, the org id,
            // and the page number and size from the base class.
            it.getEzbSWGKListData("", orgCode, isHead, mNextRequestPage, PAGE_SIZE)
        }
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onSWGKListFail(message: String) {
        OnOrderFail()
    }

    override fun onSWGKListNoData(message: String) {
        OnOrderNodata()
    }

    override fun onSWGKListSuccess(bean: FEzbSWGKListBean) {
        OnOrderSuccess(bean.list)
    }

    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.getData()?.get(position)?.appUrl?.let {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
    }

}
