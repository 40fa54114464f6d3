/*
 * Shows a list of apps in a recycler view, with an empty view that switches between loading,
 * content, no-data and network-error states. A presenter, created on the first load, fetches the
 * regional app list and reports back through the FCate2View callbacks, which only change the
 * empty-view state. Tapping an item either opens it through AppJump when it has an appCode, or
 * passes its url to HiosHelperNew.resolveAd. loadData lets a caller fill the adapter directly. The
 * presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.AppJump
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsItemListBinding
import com.pelvivel.appindexdt.one.local.adapter.AppsAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.getAppDfaultCity
import com.pelvivel.biz2.bean.BjyyActFragment251Bean
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.presenter.FCate2Presenter
import com.pelvivel.biz2.view.FCate2View
import com.pelvivel.libbase.widgets.XRecyclerView

import com.just.agentweb.geek.hois3.HiosHelperNew

/**
 * desc : 应用的 周边的 子 item fragment
 */
class AppNewitemFragment : SlbBaseDataBindingFragment<FragmentAppsItemListBinding>(), FCate2View {

    private lateinit var mRv: XRecyclerView
    private lateinit var mAppsAdapter: AppsAdapter
    /**
     * Stays null until initData first runs; later retries reuse the same presenter instead of
     * creating another one.
     */
    private var fCate2Presenter: FCate2Presenter? =null
    override fun getLayoutId(): Int {
        return R.layout.fragment_apps_item_list
    }


    private  fun initData() {
        if(fCate2Presenter==null){
            fCate2Presenter = FCate2Presenter()
            fCate2Presenter?.onCreate(this)
        }
        mDataBinding.emptyView.loading()
        // Requests the regional app list for the default city; the outcome arrives later through
        // OnCate2Success, OnCate2Nodata or OnCate2Fail below.
        fCate2Presenter?.getcate2list("/api/workbench/v2/regionalapp","10", "1", "regional", getAppDfaultCity())
    }
    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the release when initData never ran and the presenter is still null.
        fCate2Presenter?.onDestory()
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        mDataBinding.emptyView.notices("暂无数据","网络出了点问题", "正在加载…","")
        // The empty view is bound to the parent layout, and its retry action reruns initData,
        // which shows the loading state again and resends the request.
        mDataBinding.emptyView.bind(mDataBinding.parent as View).setRetryListener {
            initData()
        }
        mRv=mDataBinding.rv
        mAppsAdapter= AppsAdapter(ArrayList())
        mRv.adapter=mAppsAdapter
        //子项目点击事件
        mAppsAdapter.setOnItemClickListener (object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // The adapter must hold only BjyyBeanYewu3.DataBean items; any other type makes
                // this cast throw ClassCastException.
                val item: Any? = adapter!!.getItem(position)
                val datas :BjyyBeanYewu3.DataBean = item as BjyyBeanYewu3.DataBean
                // A non-empty appCode copies the item's fields into a new BjyyBeanYewu3, wraps it
                // in a BjyyActFragment251Bean and hands it to AppJump.jumpWithCheck. A null or ""
                // appCode makes isEmpty true, so isJump becomes false and the url goes to
                // resolveAd instead.
                val isJump = if (!TextUtils.isEmpty(datas.appCode)) {
                    val requestBean = BjyyActFragment251Bean().also { appBean ->
                        appBean.setmBean(BjyyBeanYewu3().apply {
                            name = datas.name
                            id = datas.id
                            url = datas.url
                            appCode = datas.appCode
                            type = datas.type
                            downLoadUrl = datas.downLoadUrl
                        })
                    }
                    AppJump.jumpWithCheck(requireActivity(), requestBean)
                    true
                } else {
                    false
                }
                if (!isJump) {
                    HiosHelperNew.resolveAd(activity, activity, datas.url)
                }
            }

        })
    }

    override fun OnCate2Success(
        msg: String?,
        appPageData: BjyyBeanYewu4?
    ) {
        mDataBinding.emptyView.success()

    }

    override fun OnCate2Nodata(msg: String?) {
        mDataBinding.emptyView.nodata()
    }

    override fun OnCate2Fail(msg: String?) {
        mDataBinding.emptyView.errorNet()
    }

    fun loadData(listData: List<BjyyBeanYewu3>) {
        if (CollectionUtils.isNotEmpty(listData)) {
            // Clearing first means repeated calls replace the list instead of adding to it; each
            // element's data is then appended in list order.
            mAppsAdapter.setNewData(ArrayList())
            mDataBinding.emptyView.success()
            for (i in listData.indices) {
                mAppsAdapter.addData(listData[i].data)
            }

        }else{
            // An empty list only switches to the no-data state and leaves the adapter's current
            // items in place.
            mDataBinding.emptyView.nodata()
        }
    }
    companion object{
        fun  getInstance(cityName: String): AppNewitemFragment{
            val fragment = AppNewitemFragment()
            // a new fragment has no arguments yet
            val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
            // Stored under "cityName", the same key the other fragments in this package read.
            arguments.putString("cityName", cityName)
            return fragment
        }
    }
}
