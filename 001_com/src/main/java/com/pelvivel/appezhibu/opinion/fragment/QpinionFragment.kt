/*
 * Shows one page of opinion feedback filtered by reply status. newInstance stores the status in
 * the arguments, and findView reads it into categorytype. findView also creates and attaches the
 * presenter and sets up the list. refreshData asks the presenter for a page, and the presenter
 * reports back through the success, no-data and fail callbacks, which forward to the base list's
 * OnOrderSuccess, OnOrderNodata and OnOrderFail.
 */
package com.pelvivel.appezhibu.opinion.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuList22
import com.pelvivel.appezhibu.opinion.adapter.EzbQpinionAdapter
import com.pelvivel.biz2.bean.ezb.FEzbQpinionListBean
import com.pelvivel.biz2.bean.user.FgrxxBean
import com.pelvivel.biz2.presenter.ezb.EzbQpinionListPresenter
import com.pelvivel.biz2.view.ezb.EzbQpinionListView
import com.pelvivel.ezhibu.R
import com.pelvivel.libutils.data.MmkvUtils

class QpinionFragment : SlbBaseFragmentViewPageYewuList22(), EzbQpinionListView, View.OnClickListener {

    private var categorytype: String? = null
    private var presenter: EzbQpinionListPresenter? = null
    private var qpinionAdapter: EzbQpinionAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_qpinion_todolist
    }

    companion object {
        /**
         * The only place replayStatus is put into the arguments, so creating the fragment any
         * other way leaves findView without them.
         */
        fun newInstance(replayStatus: String): QpinionFragment? {
            val fragment = QpinionFragment()
            val args = Bundle()
            args.putString("replayStatus", replayStatus)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * A null list goes to the no-data path, but a non-null list, even an empty one, goes to
     * OnOrderSuccess.
     */
    override fun OnEzbQpinionListSuccess(data: MutableList<FEzbQpinionListBean.DatalistBean>?) {
        data?.run {
            OnOrderSuccess(data)
        } ?: let {
            OnOrderNodata()
        }
    }

    /**
     * 访问网络的操作，应该写在这个方法内部
     */
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(qpinionAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(qpinionAdapter)
    }

    /**
     * Nothing is requested unless a FgrxxBean can be read from MmkvUtils under "userInfo".
     */
    private fun refreshData() {

        // only load when a user is stored
        MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean::class.java)?.run {
            presenter?.apply {
                // Requests the page at mNextRequestPage with 10 items per page, filtered by
                // categorytype, with an empty first argument.
                this@QpinionFragment.presenter?.getEzbQpinionList("", categorytype, mNextRequestPage, 10)
            }
        }
    }

    override fun OnEzbQpinionListNodata(msg: String?) {
        OnOrderNodata()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
        }
    }

    override fun OnEzbQpinionListFail(msg: String?) {
        OnOrderFail()
    }

    private fun findView(view: View) {
        // The presenter is created only once and gets this fragment through onCreate, so its
        // result callbacks come back here.
        if (presenter == null) {
            presenter = EzbQpinionListPresenter()
            presenter?.onCreate(this)
        }
        // requireArguments throws if the fragment has no arguments.
        categorytype = requireArguments().getString("replayStatus")
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        qpinionAdapter = EzbQpinionAdapter()
        recyclerView1.adapter = qpinionAdapter
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "")
    }

    override fun findviewAdd() {
        // findView must run before setLisenter so that the adapter and presenter exist.
        findView(rootView)
        setLisenter()
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(qpinionAdapter)
    }

    override fun onclickAdd() {
        qpinionAdapter?.setOnItemClickListener { adapter, view, position ->
        }
    }

    override fun retryDataAdd() {
        // Retrying simply requests the current page again through refreshData.
        refreshData()
    }

    private fun setLisenter() {

    }
}
