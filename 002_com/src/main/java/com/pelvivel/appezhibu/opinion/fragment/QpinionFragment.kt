/*
 * Shows one page of opinion records in a one-column list loaded through EzbQpinionListPresenter.
 * findviewAdd creates the presenter once, reads replayStatus into categorytype and attaches a new
 * EzbQpinionAdapter. donetworkAdd, emptyviewAdd and refreshLayoutAdd each pass that adapter to
 * init_adapter. Presenter callbacks go to the inherited OnOrderSuccess, OnOrderNodata or
 * OnOrderFail.
 */
package com.pelvivel.appezhibu.opinion.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuList22
import com.pelvivel.appezhibu.opinion.adapter.EzbQpinionAdapter
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbQpinionListPresenter
import com.pelvivel.biz2.view.ezb.EzbQpinionListView
import com.pelvivel.ezhibu.R
import com.pelvivel.libutils.data.MmkvUtils

class QpinionFragment : SlbBaseFragmentViewPageYewuList22(),EzbQpinionListView ,View.OnClickListener{
    private var presenter: EzbQpinionListPresenter? = null
    private var qpinionAdapter: EzbQpinionAdapter?=null
    private var categorytype: String?=null
    override fun getLayoutId(): Int {
        return R.layout.fragment_qpinion_todolist
    }
    companion object {
        /**
         * Stores the status in the arguments under "replayStatus". The return type is nullable,
         * although a fragment is always returned.
         */
        fun newInstance(replayStatus : String): QpinionFragment?{
            val collectionFragment = QpinionFragment()
            val bundle = Bundle()
            bundle.putString("replayStatus",replayStatus)
            collectionFragment.arguments = bundle
            return collectionFragment
        }
    }
    private fun findView(rootView: View?) {
        // Creates and registers the presenter only once, so later findView calls keep the same
        // presenter.
        if (presenter == null) {
            presenter = EzbQpinionListPresenter()
            presenter!!.onCreate(this)
        }
        // Throws if the fragment was created without arguments; a missing key gives null.
        categorytype = requireArguments().getString("replayStatus")
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        qpinionAdapter = EzbQpinionAdapter()
        recyclerView1.adapter = qpinionAdapter
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "")
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(qpinionAdapter)
    }

    override fun retryDataAdd() {
        refreshData()
    }

    /**
     * Sends a request only when a userInfo profile is stored in MMKV and the presenter exists. It
     * asks for page mNextRequestPage with ten rows, and the first argument is empty.
     */
    private fun refreshData(){
        var fgrxx= MmkvUtils.getInstance().get_common_json<FgrxxBean>("userInfo", FgrxxBean::class.java)
        if (fgrxx!=null){
            if (presenter!=null){
                presenter!!.getEzbQpinionList("",categorytype,mNextRequestPage,10)
            }
        }
    }

    override fun onclickAdd() {
        qpinionAdapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            }
    }
    private fun setLisenter() {
    }

    override fun onClick(v: View?) {
    }

    override fun OnEzbQpinionListSuccess(bean: MutableList<FEzbQpinionListBean.DatalistBean>?) {
        // A null list counts as no data, while any non-null list, even an empty one, goes to
        // OnOrderSuccess.
        if (bean==null){
            OnOrderNodata()
            return
        }
        OnOrderSuccess(bean)
    }

    override fun OnEzbQpinionListNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnEzbQpinionListFail(msg: String?) {
        OnOrderFail()
    }

    override fun findviewAdd() {
        findView(rootView)
        setLisenter()
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(qpinionAdapter)
    }
    override fun refreshLayoutAdd() {
        init_adapter(qpinionAdapter)
    }
}
