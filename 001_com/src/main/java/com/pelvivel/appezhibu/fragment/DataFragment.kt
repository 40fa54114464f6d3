/*
 * Paged list of study materials for the user's organisation. retryDataAdd requests a page, and the
 * presenter answers with success, no-data or failure. Each answer is passed to the base class
 * handlers, with a toast for any error message. Tapping an item that has an appUrl opens it in the
 * app's web page activity through an implicit intent built from the package name.
 */
package com.pelvivel.appezhibu.fragment

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appezhibu.adapter.DataAdapter
import com.pelvivel.biz2.bean.ezb.FEzbStudyListBean
import com.pelvivel.biz2.presenter.ezb.EzbStudyListResourcePresenter
import com.pelvivel.biz2.view.ezb.EzbStudyResourceListView
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList

/**
 * 资料库
 */
class DataFragment : SlbBaseFragmentViewPageYewuList(), EzbStudyResourceListView {
    private var mAdapter: DataAdapter? = null
    private var mPresenter: EzbStudyListResourcePresenter? = null


    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = DataAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter = EzbStudyListResourcePresenter()
        mPresenter?.onCreate(this)

    }


    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    /**
     * If there is no user result, failure is reported without a request. Account is always empty,
     * and the page number and size come from the base class.
     */
    override fun retryDataAdd() {
        val userBean = AppModel.userBean
        val result = userBean?.result
        if (result == null) {
            OnOrderFail()
            return
        }
        mPresenter?.getEzbStudyList(
            account = "",
            orgId = result.orgId,
            pageNum = mNextRequestPage.toString(),
            pageSize = PAGE_SIZE.toString()
        )
    }

    override fun onclickAdd() {
        // The position indexes the adapter data directly. Items without an appUrl do nothing. The
        // intent action is the package name plus ".hs.act.slbapp.H5WebAct", and the link travels
        // as the "url" extra.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.let {
                (it[position] as? FEzbStudyListBean.ListBean)?.run {
                    appUrl?.let {
                        val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                        intent.putExtra("url", it)
                        startActivity(intent)
                    }

                }

            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    /**
     * Null and empty lists both count as no data; only a non-empty list reaches OnOrderSuccess.
     */
    override fun OnEzbStudyListSuccess(list: List<FEzbStudyListBean.ListBean>?) {
        (list.isNullOrEmpty()).let {
            if (it) {
                OnOrderNodata()
            } else {
                OnOrderSuccess(list)
            }
        }
    }

    /**
     * The server message is toasted only when it is non-null, and then the base failure handler
     * runs.
     */
    override fun OnEzbStudyListFail(err: String?) {
        err?.let { ToastUtils.showLong(it) }
        OnOrderFail()
    }

    /**
     * Same as the failure path, but it ends in the base no-data handler.
     */
    override fun OnEzbStudyListNodata(err: String?) {
        err?.let { ToastUtils.showLong(it) }
        OnOrderNodata()
    }

}
