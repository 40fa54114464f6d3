/*
 * Shows a single-column list of news items for the city saved in MMKV under "city", loaded through
 * CityListPresenter. The overridden ...Add hooks show the loading state and pass mAdapter to
 * init_adapter. retryDataAdd and a local "DtFragmentService" broadcast both call refreshData to
 * request the list again. The presenter's OnBanner* callbacks turn the response into type-3
 * ZXConvertData rows for OnOrderSuccess, or report no data or failure through OnOrderNodata and
 * OnOrderFail. Tapping a row opens its url in a web activity addressed by an action string.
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

class DtFragmentCityList2 : SlbBaseFragmentViewPageYewuList(), CityListView {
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
        // Item clicks and child-view clicks both go to handleItemClick, so a tap anywhere in a row
        // behaves the same.
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            handleItemClick(position)
        }
        mAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int ->
            handleItemClick(position)
        }
    }

    /**
     * Opens the page for the row at position, but only for rows of type 3, which is the type every
     * row built in OnBannerSuccess gets.
     */
    fun handleItemClick(position: Int) {
        val mAdapter = mAdapter
        if (mAdapter!= null) {
            val zxConvertData = mAdapter.data?.get(position)
            // 只有类型 3 的条目才打开网页
            val b3 = zxConvertData?.type == 3
            if (!b3)return
            // A missing url is turned into "". Both "" and the literal text "null" count as no
            // link, so no activity is started for them.
            var path:String? = mAdapter?.data?.get(position)?.data?.url
            if (path == null){
                path = ""
            }
            Log.e("aaaaaa",path)
            if ("" != path && "null" != path) {
                // The target is an implicit action built from this app's package name. For
                // example, package "a.b" gives "a.b.hs.act.slbapp.WeChatH5JsWebActivity". The url
                // is passed under "url_key".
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
        // The filter matches only the "DtFragmentService" action. The receiver stays registered
        // until onDestroy.
        val intentFilter = IntentFilter()
        intentFilter.priority = 1000
        intentFilter.addAction("DtFragmentService")
        LocalBroadcastManagers.getInstance(activity).registerReceiver(mMessageReceiver, intentFilter)
        // The presenter is bound to this fragment as its CityListView, so its results return
        // through the OnBanner* methods below.
        mPresenter = CityListPresenter().apply {
            onCreate(this@DtFragmentCityList2)
        }

        // A vertical grid with one column lays the rows out as a plain list.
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
                // On the refresh action the region is read, the refresh flag is set and the city
                // list is requested again. Any exception is caught and ignored, so a failed reload
                // does not escape onReceive.
                if ("DtFragmentService" == intent.action) {
                    AppModel.getRegion()
                    isRresh = true
                    refreshData()
                }
            } catch (e: Exception) {

            }
        }

    }

    private fun refreshData() {
        // The city is read from the JSON stored under "city". Only its name varies in the request;
        // the other arguments are fixed.
        val cityBean = MmkvUtils.getInstance().get_common_json("city", DwCity::class.java)
        mPresenter!!.getCityList("", "", cityBean.name, "", "1")
    }

    override fun onDestroy() {
        super.onDestroy()
        mMessageReceiver?.let { LocalBroadcastManagers.getInstance(activity).unregisterReceiver(it) }
        if (mPresenter != null) {
            mPresenter!!.onDestory()
        }
    }

    /**
     * Copies each list_data entry into a ClassificationBean: title→name, img_url→img,
     * channel→source, date_time→pubDate, mobileUrl→url. Each copy is wrapped as a type-3 row, so
     * five entries give five clickable rows. A null bean or a null list_data gives an empty list,
     * which is still passed to OnOrderSuccess.
     */
    override fun OnBannerSuccess(bean: CityListBean?) {
        var tempList: MutableList<ZXConvertData> = mutableListOf()
        bean?.run {
            list_data?.map {
                var bjyyBeanYewu3 = ClassificationBean()
                bjyyBeanYewu3.name = it.title
                bjyyBeanYewu3.img = it.img_url
                bjyyBeanYewu3.source = it.channel
                bjyyBeanYewu3.pubDate = it.date_time
                bjyyBeanYewu3.url = it.mobileUrl
                var mZXConvertData = ZXConvertData(data = bjyyBeanYewu3, type = 3)
                mZXConvertData
            }
        }.let { tempList.addAll(it.orEmpty()) }
        OnOrderSuccess(tempList)
    }

    override fun OnBannerNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun OnBannerFail(msg: String?) {
        OnOrderFail()
    }

    private var mPresenter: CityListPresenter? = null
    private var mAdapter: ZXAdapter? = null
    private var isRresh: Boolean = false

    companion object {
        /**
         * Creates the fragment with the given bean stored under "feileiBean" in its arguments.
         * This class never reads that argument back.
         */
        fun getInstance(bean: BjyyBeanYewu3): DtFragmentCityList2 {
            val recommandFragment = DtFragmentCityList2()
            val bundle = Bundle()
            bundle.putSerializable("feileiBean", bean)
            recommandFragment.arguments = bundle
            return recommandFragment
        }
    }
}
