/*
 * Shows a single-column, paged list of classification items, and shows a long toast when a row is
 * tapped. findviewAdd builds the list, the ClassificationByPagePresenter and a local broadcast
 * receiver. A retry or a "DtFragmentService" broadcast calls refreshData. The presenter answers
 * through onClassficationDataSuccess, onClassficationDataFail or onClassficationDataNoData, which
 * pass the result on to the base class's OnOrderSuccess, OnOrderFail or OnOrderNodata. onDestroy
 * unregisters the receiver and releases the presenter.
 */
package com.pelvivel.appindex.news.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.news.adapter.ZXAdapter
import com.pelvivel.appindexdt.one.news.model.ZXConvertData
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.home.ClassificationListByPageBean
import com.pelvivel.biz2.presenter.home.ClassificationByPagePresenter
import com.pelvivel.biz2.view.home.ClassificationByPageView
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList
import com.pelvivel.libutils.app.LocalBroadcastManagers

class RecommandFragment : SlbBaseFragmentViewPageYewuList(),
    ClassificationByPageView {

    private var mAdapter: ZXAdapter? = null
    private var mMessageReceiver: MessageReceiverIndex? = null
    private var isRresh = false
    private var mPresenter : ClassificationByPagePresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    /**
     * The receiver registered here is removed in onDestroy. Because the presenter is also created
     * here, refreshData sends nothing until this method has run.
     */
    override fun findviewAdd() {
        mMessageReceiver = MessageReceiverIndex()
        val filter = IntentFilter()
        filter.priority = 1000
        filter.addAction("DtFragmentService")
        LocalBroadcastManagers.getInstance(activity).registerReceiver(mMessageReceiver, filter)
        mPresenter = ClassificationByPagePresenter()
        mPresenter?.onCreate(this)
        recyclerView1.setLayoutManager(GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false))
        mAdapter = ZXAdapter(mutableListOf(), true)
        recyclerView1.setAdapter(mAdapter)
        emptyview1.notices("暂无数据","网络出了点问题","正在加载…","")
    }

    /**
     * Each item in bean.data is wrapped unchanged as a type 3 row, so two items give two rows. A
     * null bean or null data still passes an empty list to OnOrderSuccess, which the base class
     * then handles.
     */
    override fun onClassficationDataSuccess(bean: ClassificationListByPageBean?) {
        val list = mutableListOf<Any>()
        if (bean != null) {
            bean.data?.let {
                val listdata = it.map { temp ->
                    ZXConvertData(
                        data = temp,
                        type = 3
                    )
                }
                list.addAll(listdata)
            }
        }
        OnOrderSuccess(list)
    }

    override fun onClassficationDataFail(msg: String?) {
        OnOrderFail()
    }

    override fun onClassficationDataNoData(msg: String?) {
        OnOrderNodata()
    }

    override fun retryDataAdd() {
        refreshData()
    }

    private fun refreshData() {
        // The page number and page size come from the base class's mNextRequestPage and PAGE_SIZE.
        // "1003" and "1" are fixed. The ?. call skips the request while the presenter is null.
        mPresenter?.getClassificationDataByPage(mNextRequestPage,PAGE_SIZE,"1003","1")
    }

    /**
     * Puts the empty view into its loading state, then hands the adapter to init_adapter.
     * donetworkAdd does the same. refreshLayoutAdd skips the loading step.
     */
    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }
    /**
     * Taps on a row and on a row's child views both show the same long toast and open nothing,
     * whatever the row holds.
     */
    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            ToastUtils.showLong("开发中，敬请期待！")
        }
        mAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            ToastUtils.showLong("开发中，敬请期待！")
        }
    }

    fun handleItemClick(position: Int) {
        mAdapter?.data?.get(position)?.takeIf {
            it.type==3
        }?.let {
            val url = mAdapter?.data?.get(position)?.data?.url ?: ""
            Log.e("aaaaaa",url)
            if("" == url || "null" == url){}else{
                val intent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.WeChatH5JsWebActivity")
                intent.putExtra("url_key", url)
                startActivity(intent)
            }
        }

    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }
    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }
    inner class MessageReceiverIndex : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception is caught and dropped, so none leaves onReceive. No failure state is
            // shown.
            try {
                if ("DtFragmentService" == intent.action) {
                    AppModel.getRegion()
                    isRresh = true
                    refreshData()
                }
            } catch (e: java.lang.Exception) {
            }
        }

    }   //用来接收本地广播


    /**
     * The receiver is unregistered before super.onDestroy runs. The presenter is released after
     * it.
     */
    override fun onDestroy() {
        mMessageReceiver?.let {
            LocalBroadcastManagers.getInstance(activity).unregisterReceiver(it)
        }
        super.onDestroy()
        mPresenter?.onDestory()
    }
    companion object {
        fun getInstance(bean: BjyyBeanYewu3): RecommandFragment {
            val fragment = RecommandFragment()
            val bundle = Bundle()
            bundle.putSerializable("feileiBean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }

}
