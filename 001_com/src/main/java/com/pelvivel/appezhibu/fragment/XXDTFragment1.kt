/*
 * Lists notices for a fixed organization and opens a tapped notice in the app's H5 web activity.
 * findviewAdd sets up the adapter and the presenter. retryDataAdd asks for notices using the
 * constant org id and path. The presenter's success, no-data and fail callbacks feed the base
 * list's OnOrderSuccess, OnOrderNodata and OnOrderFail.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.XXDTNewAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbNoticeListPresenter
import com.pelvivel.biz2.view.ezb.EzbNoticeListView
import com.pelvivel.ezhibu.R

class XXDTFragment1 : XXDTFragment(), EzbNoticeListView {
    private var mAdapter: XXDTNewAdapter? = null
    private var mPresenter1: EzbNoticeListPresenter? = null
    private var type: Int = 0
    private var userBean: FgrxxBean = AppModel.userBean
    private val orgId: String = "78881d4e-5b18-11e7-aa8f-0050569a68e4"
    private val orgIdPath: String = "030b9e46-b8ea-47ec-9feb-fb8c3eead801"

    init {
        // With this page size, each request asks for up to 100000 notices in one page.
        PAGE_SIZE = 100000
    }

    override fun findviewAdd() {
        recyclerView1.setLayoutManager(GridLayoutManager(activity, 1, 1, false))
        val arguments = arguments
        // type stays 0 when the arguments have no TabBean under the tabData key.
        val bean = arguments?.getSerializable("tabData") as? TabBean
        if (bean != null) {
            type = bean.id
        }
        mAdapter = XXDTNewAdapter()
        recyclerView1.setAdapter(mAdapter)
        mPresenter1 = EzbNoticeListPresenter()
        mPresenter1?.onCreate(this)
    }

    override fun OnEzbNoticeListFail(s: String?) {
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter1?.onDestory()
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun OnEzbNoticeListSuccess(bean: FEzbNoticeListBean) {
        // Only a null result counts as no data; an empty non-null list still goes to
        // OnOrderSuccess.
        if (bean.getResult() == null) {
            OnOrderNodata()
        } else {
            OnOrderSuccess(bean.getResult() as MutableList<Any>)
        }
    }

    override fun retryDataAdd() {
        mPresenter1?.getEzbNoticeList("", orgId, orgIdPath, mNextRequestPage.toString(), PAGE_SIZE.toString())
    }

    override fun OnEzbNoticeListNodata(s: String?) {
        OnOrderNodata()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun onclickAdd() {
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val resultBean=mAdapter?.getData()?.get(position) as FEzbNoticeListBean.ResultBean?
            if (resultBean != null) {
                // The intent names an action string built from the app's package name, so the web
                // activity has to be registered under exactly that action to be found.
                val intent=Intent(AppUtils.getAppPackageName() +".hs.act.slbapp.H5WebAct")
                val appUrl = resultBean.appUrl ?: ""
                // The user's idCardHash is appended only for sourceFlag 1. For example, appUrl
                // "p?id=3" becomes "p?id=3&idCardHash=<hash>", and a null appUrl is sent as the
                // empty string.
                intent.putExtra("url", if (resultBean.sourceFlag == 1) appUrl + "&idCardHash=" + AppModel.userBean
                    .getResult().getIdCardHash() else appUrl)
                startActivity(intent)
            }
        }
    }
}
