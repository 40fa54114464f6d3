/*
 * Shows a single-column list of classification items, requested page by page through
 * ClassificationByPagePresenter with the fixed arguments "1003" and "1". The ...Add hooks show
 * loading and pass mAdapter to init_adapter. A retry or a local "DtFragmentService" broadcast
 * calls refreshData. Successful data is wrapped as type-3 ZXConvertData rows and handed to
 * OnOrderSuccess; no data and failure go to OnOrderNodata and OnOrderFail. Row taps currently only
 * show a toast.
 */
package com.pelvivel.appindex.news.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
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

/**
 * 栏目页 推荐
 *
 */
class RecommandFragment : SlbBaseFragmentViewPageYewuList(), ClassificationByPageView {
    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    //无数据视图/无网
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        refreshData()
    }

    override fun onclickAdd() {
        // Both listeners only show a long toast, so tapping a row never opens a page from this
        // fragment.
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            ToastUtils.showLong("开发中，敬请期待！")
        }
        mAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            ToastUtils.showLong("开发中，敬请期待！")
        }
    }

    /**
     * Opens the web page for a type-3 row at position. A missing url, "" or "null" is skipped.
     */
    fun handleItemClick(position: Int) {
        val mAdapter = mAdapter
        if (mAdapter!= null) {
            val zxConvertData = mAdapter.data?.get(position)
            // 只有类型 3 的条目才打开网页
            val b3 = zxConvertData?.type == 3
            if (!b3)return
            var path:String? = mAdapter?.data?.get(position)?.data?.url
            if (path == null){
                path = ""
            }
            Log.e("aaaaaa",path)
            if ("" != path && "null" != path) {
                // The activity is reached by an action string made of the app package name plus a
                // fixed suffix. The url is sent under "url_key".
                val jumpIntent = Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.WeChatH5JsWebActivity")
                jumpIntent.putExtra("url_key", path)
                startActivity(jumpIntent)
            }
        }
    }

    //初始化布局
    override fun findviewAdd() {
        //广播注册
        mMessageReceiver = MessageReceiverIndex()
        // The receiver listens only for "DtFragmentService" and is unregistered in onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.priority = 1000
        intentFilter.addAction("DtFragmentService")
        LocalBroadcastManagers.getInstance(activity).registerReceiver(mMessageReceiver, intentFilter)
        // The presenter is bound to this fragment as its ClassificationByPageView, so results
        // arrive through the onClassficationData* methods.
        mPresenter = ClassificationByPagePresenter().apply {
            onCreate(this@RecommandFragment)
        }

        recyclerView1.layoutManager = GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false)
        mAdapter = ZXAdapter(ArrayList(), true)
        recyclerView1.adapter = mAdapter
        emptyview1.notices("暂无数据", "网络出了点问题", "正在加载…", "")
    }
    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }
    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    private var mMessageReceiver: MessageReceiverIndex? = null

    /**
     * 广播接收器
     *
     */
    inner class MessageReceiverIndex : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            try {
                if ("DtFragmentService" == intent.action) {
                    AppModel.getRegion()
                    isRresh = true
                    // Any exception during the reload is caught and dropped inside the receiver.
                    refreshData()
                }
            } catch (e: Exception) {

            }
        }
    }

    private fun refreshData() {
        // The page number comes from mNextRequestPage and the page length from PAGE_SIZE. Neither
        // is declared in this class.
        mPresenter?.getClassificationDataByPage(mNextRequestPage, PAGE_SIZE, "1003", "1")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The reference is cleared after unregistering, so a later onDestroy does not unregister
        // it again.
        if (mMessageReceiver != null) {
            LocalBroadcastManagers.getInstance(activity).unregisterReceiver(mMessageReceiver)
            mMessageReceiver = null
        }
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
    }

    /**
     * The items in data already have the type that ZXConvertData holds, so each one is wrapped
     * directly as a type-3 row. A null bean or a null data list gives an empty list, which is
     * still passed to OnOrderSuccess.
     */
    override fun onClassficationDataSuccess(bean: ClassificationListByPageBean?) {
        var tempList: MutableList<ZXConvertData> = mutableListOf()
        bean?.run {
            data?.map {
                val mZXConvertData = ZXConvertData(data = it, type = 3)
                mZXConvertData
            }
        }.let { tempList.addAll(it.orEmpty()) }
        OnOrderSuccess(tempList)
    }

    override fun onClassficationDataNoData(msg: String?) {
        OnOrderNodata()
    }

    override fun onClassficationDataFail(msg: String?) {
        OnOrderFail()
    }

    private var mPresenter: ClassificationByPagePresenter? = null
    private var mAdapter: ZXAdapter? = null
    private var isRresh: Boolean = false

    companion object {
        /**
         * Stores the bean under "feileiBean" in the new fragment's arguments.
         */
        fun getInstance(bean: BjyyBeanYewu3): RecommandFragment {
            val recommandFragment = RecommandFragment()
            val bundle = Bundle()
            bundle.putSerializable("feileiBean", bean)
            recommandFragment.arguments = bundle
            return recommandFragment
        }
    }
}
