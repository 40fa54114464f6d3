/*
 * A single page that loads its own regional app list as soon as it is set up. setup prepares the
 * adapter and empty view, then initData creates the presenter if needed and sends the request. The
 * FCate2View callbacks move the empty view between the content, no-data and network-error states.
 * The presenter is released in onDestroy.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsItemListBinding
import com.pelvivel.appindexdt.one.local.adapter.AppsAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.presenter.FCate2Presenter
import com.pelvivel.biz2.view.FCate2View
import com.pelvivel.libbase.widgets.XRecyclerView

/**
 * desc : 应用的 周边的 子 item fragment
 */
class AppsItemListFragment : SlbBaseDataBindingFragment<FragmentAppsItemListBinding>(), FCate2View {

    private lateinit var mRv: XRecyclerView
    private lateinit var mAppsAdapter: AppsAdapter
    /**
     * Null until the first initData; a retry reuses the existing presenter.
     */
    private var fCate2Presenter:FCate2Presenter? =null
    override fun getLayoutId(): Int {
        return R.layout.fragment_apps_item_list
    }


    private  fun initData() {
        if(fCate2Presenter==null){
            fCate2Presenter = FCate2Presenter()
            fCate2Presenter?.onCreate(this)
        }

        mDataBinding.emptyView.loading()
        // Uses getcate1list with the single-app path and getDefaultCity(), whereas
        // AppNewitemFragment uses getcate2list; the result arrives through the callbacks below.
        fCate2Presenter?.getcate1list("/api/workbench/v2/region/single/app", "", "10", "0", "regional", getDefaultCity(), "2d322e5f-1e62-4532-9a82-f8943653b902")
    }

    private fun initViews() {
        mDataBinding.emptyView.notices("暂无数据","网络出了点问题", "正在加载…","")
        // The retry action reruns initData, which shows loading again and resends the same
        // request.
        mDataBinding.emptyView.bind(mDataBinding.parent as View).setRetryListener {
            initData()
        }
        mRv=mDataBinding.rv
        mAppsAdapter= AppsAdapter(ArrayList())
        mRv.adapter=mAppsAdapter

    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. skips the release when no request was ever made.
        fCate2Presenter?.onDestory()
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // The order matters: initViews gives the empty view its texts and parent binding before
        // initData switches it to loading.
        initViews()
        initData()
    }

    override fun OnCate2Fail(msg: String?) {
        mDataBinding.emptyView.errorNet()

    }

    override fun OnCate2Nodata(msg: String?) {
        mDataBinding.emptyView.nodata()

    }

    override fun OnCate2Success(
        msg: String?,
        appPageData: BjyyBeanYewu4?
    ) {
        mDataBinding.emptyView.success()
    }
    companion object{
        fun  getInstance(cityName : String): AppsItemListFragment {
            val fragment = AppsItemListFragment()
            var bundle = Bundle()
            bundle.putString("cityName",cityName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
