/*
 * A pager page that, during setup, prepares its views and then at once requests app data through
 * FCate2Presenter. Its empty view moves from loading to success, no-data or network-error as the
 * presenter calls back. The adapter is attached empty, and the three callbacks only change the
 * empty view's state. onDestroy releases the presenter if one was created.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsItemListBinding
import com.pelvivel.appindexdt.one.local.adapter.AppsAdapter
import com.pelvivel.appindexdt.one.orgSelect.bean.getDefaultCity
import com.pelvivel.biz2.bean.BjyyBeanYewu3.DataBean
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.presenter.FCate2Presenter
import com.pelvivel.biz2.view.FCate2View
import com.pelvivel.libbase.widgets.XRecyclerView

class AppsItemListFragment : SlbBaseDataBindingFragment<FragmentAppsItemListBinding>(), FCate2View {
    private lateinit var mRv : XRecyclerView
    private lateinit var mAppsAdapter : AppsAdapter

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        // initViews runs first so that the empty view has its texts and its retry binding before
        // initData calls loading().
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where the presenter was never created.
        fCate2Presenter?.onDestory()
    }

    /**
     * Created once by initData and reused on retries.
     */
    private var fCate2Presenter : FCate2Presenter? = null

    private fun initData() {
        // Creates the presenter and attaches this view only once, so each retry reuses the same
        // instance.
        if (fCate2Presenter == null) {
            fCate2Presenter = FCate2Presenter()
            fCate2Presenter!!.onCreate(this)
        }
        mDataBinding.emptyView.loading()
        // Passes a fixed path, page values "10" and "1", the "regional" type, the city from
        // getDefaultCity() and a fixed id string.
        fCate2Presenter!!.getcate1list(
            "/api/workbench/v2/region/single/app",
            "", "10", "1", "regional",getDefaultCity(),"2d322e5f-1e62-4532-9a82-f8943653b902")
    }

    private fun initViews() {
        mDataBinding.emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        // A tap on retry runs initData again, which shows loading and sends the same request.
        mDataBinding.emptyView.bind(mDataBinding.parent as View).setRetryListener {
            initData()
        }
        mRv = mDataBinding.rv
        mAppsAdapter = AppsAdapter(ArrayList<DataBean>())
        mRv.adapter = mAppsAdapter
    }

    override fun getLayoutId(): Int  = R.layout.fragment_apps_item_list

    companion object{
        /**
         * Puts cityName into a new arguments Bundle before returning the fragment.
         */
        fun getInstance(cityName: String) : AppsItemListFragment {
            val args = Bundle()
            args.putString("cityName", cityName)
            val appsFragment = AppsItemListFragment()
            appsFragment.arguments = args
            return appsFragment
        }
    }

    /**
     * Switches the empty view to success without adding any items to the adapter.
     */
    override fun OnCate2Success(authorizedType: String?, bean: BjyyBeanYewu4?) {
        mDataBinding.emptyView.success()
    }

    override fun OnCate2Nodata(bean: String?) {
        mDataBinding.emptyView.nodata()
    }

    override fun OnCate2Fail(msg: String?) {
        mDataBinding.emptyView.errorNet()
    }
}
