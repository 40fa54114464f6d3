/*
 * Lists notices for a fixed organization in one column and opens each tapped notice in the app's
 * web screen. findviewAdd creates the adapter and an EzbNoticeListPresenter registered with this
 * fragment, and retryDataAdd then uses that presenter. onDestroy calls the presenter's onDestory
 * after the fragment's own teardown. The notice callbacks map onto the inherited OnOrderSuccess,
 * OnOrderNodata and OnOrderFail calls.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.XXDTNewAdapter
import com.pelvivel.appezhibu.adapter.model.TabBean
import com.pelvivel.biz2.bean.ezb.FEzbNoticeListBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbNoticeListPresenter
import com.pelvivel.biz2.view.ezb.EzbNoticeListView
import com.pelvivel.ezhibu.R

class XXDTFragment1 : XXDTFragment(), EzbNoticeListView {

    private var type = 0

    private var mAdapter: XXDTNewAdapter? = null

    private var userBean: FgrxxBean? = AppModel.getUserBean()

    /**
     * These fixed identifiers are sent with every notice request in place of the logged-in user's
     * organization.
     */
    private val orgId = "78881d4e-5b18-11e7-aa8f-0050569a68e4"
    private val orgIdPath = "030b9e46-b8ea-47ec-9feb-fb8c3eead801"

    init {
        // This runs at construction, before any request, so each call of retryDataAdd asks for up
        // to 100000 notices in one page.
        PAGE_SIZE = 100000
    }

    override fun getLayoutId(): Int = R.layout.fragmentyewulist1_common2

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        mPresenter1?.getEzbNoticeList("", orgId, orgIdPath, mNextRequestPage.toString(), PAGE_SIZE.toString())
    }

    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mAdapter?.data?.get(position)?.let {
                // The web screen is targeted by an action name built from the package name, not by
                // its class.
                val intent = Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.H5WebAct")
                val url = it.appUrl?:""
                //sourceFlag为1时拼接idcardhash
                intent.putExtra("url", if (it.sourceFlag==1)  "$url&idCardHash=${AppModel.getUserBean().result.idCardHash}" else url)
                startActivity(intent)
            }
        }
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        (arguments?.getSerializable("tabData") as? TabBean)?.let {
            type = it.id
        }
        mAdapter = XXDTNewAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter1 = EzbNoticeListPresenter()
        mPresenter1!!.onCreate(this)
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
        mPresenter1?.onDestory()
    }

    override fun OnEzbNoticeListSuccess(bean: FEzbNoticeListBean) {
        // A response with no result counts as no data rather than as a failure.
        bean.result ?: run {
            OnOrderNodata()
            return
        }

        OnOrderSuccess(bean.result)
    }

    override fun OnEzbNoticeListNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnEzbNoticeListFail(msg: String?) {
        OnOrderFail()
    }

    private var mPresenter1: EzbNoticeListPresenter? = null

}
