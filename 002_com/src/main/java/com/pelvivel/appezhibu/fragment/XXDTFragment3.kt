/*
 * Shows a single-column DWGKAdapter list, fetched page by page through EzbSWGKListPresenter for
 * the signed-in user's organisation, and opens a tapped item's appUrl in a web activity.
 * findviewAdd must run first, since it creates the adapter and presenter that the other hooks
 * check for null or pass to init_adapter. The presenter answers through the three onSWGKList
 * callbacks, which forward to the base class's OnOrderSuccess, OnOrderNodata or OnOrderFail.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.DWGKAdapter
import com.pelvivel.biz2.bean.ezb.FEzbSWGKListBean
import com.pelvivel.biz2.presenter.ezb.EzbSWGKListPresenter
import com.pelvivel.biz2.view.ezb.EzbSWGKListView
import com.pelvivel.ezhibu.R

class XXDTFragment3 : XXDTFragment(), EzbSWGKListView {
    /**
     * Read once when the fragment instance is created, so every later request uses this user's
     * orgCode and orgId.
     */
    private val userBean = AppModel.getUserBean()
    private var mPresenter3: EzbSWGKListPresenter? = null
    private var mAdapter: DWGKAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        if (mPresenter3 != null) {
            // Skipped until findviewAdd has created the presenter; the page number and page size
            // come from the base class.
            mPresenter3!!.getEzbSWGKListData("",userBean.result.orgCode,userBean.result.orgId,mNextRequestPage, PAGE_SIZE)
        }
    }

    override fun onclickAdd() {
        if (mAdapter != null) {
            // Takes effect only once findviewAdd has set mAdapter; items whose appUrl is null open
            // nothing.
            mAdapter!!.setOnItemClickListener { adapter, view, position ->
                if (mAdapter!!.data[position] != null) {
                    val url = mAdapter!!.data[position].appUrl
                    if(url!=null) {
                        // The target is resolved by an action string built from this app's package
                        // name, not by an activity class.
                        val act = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                        act.putExtra("url", url)
                        startActivity(act)
                    }
                }
            }
        }
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false)
        mAdapter = DWGKAdapter()
        recyclerView1.adapter = mAdapter!!

        mPresenter3 = EzbSWGKListPresenter()
        mPresenter3!!.onCreate(this)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter3 != null) mPresenter3!!.onDestory()
    }

    override fun onSWGKListSuccess(bean: FEzbSWGKListBean) {
        OnOrderSuccess(bean.list)
    }

    override fun onSWGKListNoData(message: String) {
        OnOrderNodata()
    }

    override fun onSWGKListFail(message: String) {
        OnOrderFail()
    }
}
