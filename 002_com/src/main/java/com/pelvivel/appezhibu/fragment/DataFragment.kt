/*
 * Loads study resources for the signed-in user's organisation page by page and shows them in a
 * one-column list. findviewAdd creates the adapter and registers this fragment with the presenter,
 * so it must precede any request. retryDataAdd sends the request, and the presenter's answers come
 * back through the OnEzbStudyList callbacks, which pass them to the base class's OnOrder handlers.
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

/*
 **Describe: 资料
 */
class DataFragment : SlbBaseFragmentViewPageYewuList(), EzbStudyResourceListView {

    private var mAdapter: DataAdapter? = null
    private var mPresenter: EzbStudyListResourcePresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun onclickAdd() {
        // Clicking an item with an appUrl opens the activity registered for an action built from
        // the app's package name, passing the address as the url extra. Items without an appUrl do
        // nothing.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mAdapter?.data?.get(position)?.appUrl?.let {
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct")
                intent.putExtra("url", it)
                startActivity(intent)
            }
        }
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun findviewAdd() {
        recyclerView1.layoutManager =
            GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = DataAdapter()
        recyclerView1.adapter = mAdapter
        mPresenter = EzbStudyListResourcePresenter()
        mPresenter?.onCreate(this)
    }

    override fun retryDataAdd() {
        // Without a user bean or its result, no request is sent and the load is reported as
        // failed. The return after the request keeps that failure call from running when a request
        // is made.
        AppModel.getUserBean()?.result?.let {
            mPresenter?.getEzbStudyList(
                "",
                it.orgId,
                mNextRequestPage.toString(),
                PAGE_SIZE.toString()
            )
            return
        }
        OnOrderFail()
    }

    override fun OnEzbStudyListSuccess(bean: List<FEzbStudyListBean.ListBean>?) {
        // A null or empty page is reported as no data rather than as a success.
        bean?.takeIf {
            it.isNotEmpty()
        }?.let {
            OnOrderSuccess(it)
        } ?: run {
            OnOrderNodata()
        }
    }

    override fun OnEzbStudyListNodata(bean: String?) {
        bean?.let {
            ToastUtils.showLong(it)
        }
        OnOrderNodata()
    }

    override fun OnEzbStudyListFail(msg: String?) {
        msg?.let {
            ToastUtils.showLong(it)
        }
        OnOrderFail()
    }
}
