/*
 * Shows a single-column list of entries for the city name cached under the "city" key, and opens
 * an entry's link in a web activity when it is tapped. findviewAdd builds the list, the
 * CityListPresenter and a local broadcast receiver. A retry or a "DtFragmentService" broadcast
 * calls refreshData. The presenter answers through OnBannerSuccess, OnBannerFail or
 * OnBannerNodata, which pass the result on to the base class's OnOrderSuccess, OnOrderFail or
 * OnOrderNodata.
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
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.DwCity
import com.pelvivel.appcommon.util.AppModel
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.one.news.adapter.ZXAdapter
import com.pelvivel.appindexdt.one.news.model.ZXConvertData
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.CityListBean
import com.pelvivel.biz2.bean.home.ClassificationBean
import com.pelvivel.biz2.presenter.CityListPresenter
import com.pelvivel.biz2.view.CityListView
import com.pelvivel.libbase.baserecycleview.SlbBaseFragmentViewPageYewuList
import com.pelvivel.libutils.app.LocalBroadcastManagers
import com.pelvivel.libutils.data.MmkvUtils

class DtFragmentCityList2: SlbBaseFragmentViewPageYewuList(),CityListView {

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    /**
     * This hook and emptyviewAdd put the empty view into its loading state before handing the
     * adapter to init_adapter; refreshLayoutAdd skips that step.
     */
    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)

    }


    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)

    }


    private var mAdapter: ZXAdapter? = null
    private var mMessageReceiver: MessageReceiverIndex? = null
    private var isRresh = false
    private var mPresenter : CityListPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    /**
     * The presenter is created here, so refreshData must not run before this method. The receiver
     * registered here is removed in onDestroy.
     */
    override fun findviewAdd() {
        mMessageReceiver = MessageReceiverIndex()
        val filter = IntentFilter()
        filter.priority = 1000
        filter.addAction("DtFragmentService")
        LocalBroadcastManagers.getInstance(activity).registerReceiver(mMessageReceiver, filter)
                mPresenter = CityListPresenter()
        mPresenter?.onCreate(this)
        recyclerView1.setLayoutManager(GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false))
        mAdapter = ZXAdapter(mutableListOf(), true)
        recyclerView1.setAdapter(mAdapter)
        emptyview1.notices("暂无数据","网络出了点问题","正在加载…","")
    }

    override fun retryDataAdd() {
        refreshData()
    }

    /**
     * Each list_data entry becomes one row: its title, img_url, channel, date_time and mobileUrl
     * are copied into a ClassificationBean and wrapped as type 3, the only type handleItemClick
     * opens. Three entries give three rows. A null bean or null list_data still passes an empty
     * list to OnOrderSuccess.
     */
    override fun OnBannerSuccess(bean: CityListBean?) {
        val list = mutableListOf<Any>()
        if (bean != null) {
            bean.list_data?.let {
                val listdata = it.map { temp ->
                    ZXConvertData(
                            data = ClassificationBean().apply {
                                    name = temp.title
                                    img = temp.img_url
                                    source = temp.channel
                                    pubDate = temp.date_time
                                    url = temp.mobileUrl
                            },
                            type = 3
                    )
                }
                list.addAll(listdata)
            }
        }
        OnOrderSuccess(list)
    }

    override fun OnBannerFail(msg: String?) {
        OnOrderFail()
    }

    override fun OnBannerNodata(msg: String?) {
        OnOrderNodata()
    }



    /**
     * Asks for the list by the cached city's name, with empty strings for the other text arguments
     * and "1" last. The !! throws if findviewAdd has not yet created the presenter.
     */
    private fun refreshData() {
        val city = MmkvUtils.getInstance().get_common_json("city", DwCity::class.java)
        mPresenter!!.getCityList("", "", city.name, "", "1")
    }

    /**
     * Taps on a row and on any of its child views both go to handleItemClick with the same
     * position.
     */
    override fun onclickAdd() {
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            handleItemClick(position)
        }
        mAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            handleItemClick(position)
        }
    }


    /**
     * The url becomes an empty string when the row, its data or its url is null. An empty url or
     * the literal text "null" opens nothing. Any other url starts the activity named by the app
     * package plus a fixed suffix, with the url passed under "url_key".
     */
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
    inner class MessageReceiverIndex : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any exception thrown while refreshing is reported as a failure, so it never leaves onReceive.
            try {
                if ("DtFragmentService" == intent.action) {
                    // The result of getRegion() is not used before the reload.
                    AppModel.getRegion()
                    isRresh = true
                    refreshData()
                }
            } catch (e: java.lang.Exception) {
                Log.e("DtFragmentCityList2", "refreshData failed", e)
                OnBannerFail(e.message)
            }
        }

    }   //用来接收本地广播


    override fun onDestroy() {
        super.onDestroy()
        mMessageReceiver?.let { LocalBroadcastManagers.getInstance(activity).unregisterReceiver(it) }
        mPresenter?.onDestory()
    }

    companion object {
        /**
         * Stores the given bean in the fragment's arguments under "feileiBean".
         */
        fun getInstance(bean: BjyyBeanYewu3): DtFragmentCityList2 {
            val fragment = DtFragmentCityList2()
            val bundle = Bundle()
            bundle.putSerializable("feileiBean", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
