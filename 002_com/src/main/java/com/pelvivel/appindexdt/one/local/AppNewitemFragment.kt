/*
 * Shows a list of app entries in a RecyclerView, with an empty view that covers the loading,
 * no-data and network-error states. Items reach the adapter through loadData, called from outside.
 * In this class, the FCate2Presenter request is started from the retry listener. The presenter's
 * three callbacks only switch the empty view's state. Tapping an item with an appCode opens it
 * through AppJump; tapping one without an appCode passes its url to HiosHelperNew.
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
import com.pelvivel.biz2.bean.BjyyBeanYewu3.DataBean
import com.pelvivel.biz2.bean.BjyyBeanYewu4
import com.pelvivel.biz2.presenter.FCate2Presenter
import com.pelvivel.biz2.view.FCate2View
import com.pelvivel.libbase.widgets.XRecyclerView
import com.just.agentweb.geek.hois3.HiosHelperNew

class AppNewitemFragment : SlbBaseDataBindingFragment<FragmentAppsItemListBinding>(), FCate2View {

    /**
     * Assigned in initViews during setup, so calling loadData before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRv : XRecyclerView

    private lateinit var mAppsAdapter : AppsAdapter

    override fun getLayoutId(): Int = R.layout.fragment_apps_item_list

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
    }

    /**
     * Created on the first initData call and reused on every retry after that.
     */
    private var fCate2Presenter : FCate2Presenter? = null
    private fun initData() {
        // Creates the presenter and attaches this view only once, so repeated retries do not
        // create more presenters.
        if (fCate2Presenter == null) {
            fCate2Presenter = FCate2Presenter()
            fCate2Presenter!!.onCreate(this)
        }
        // Shows the loading state before the request, so that one of the callbacks can replace it.
        mDataBinding.emptyView.loading()
        fCate2Presenter!!.getcate2list("/api/workbench/v2/regionalapp", "10", "1", "regional",getAppDfaultCity())
    }
    private fun initViews() {
        mDataBinding.emptyView.notices("暂无数据", "网络出了点问题", "正在加载…", "")
        // A tap on retry in the empty view runs initData again.
        mDataBinding.emptyView.bind(mDataBinding.parent as View).setRetryListener {
            initData()
        }
        mRv = mDataBinding.rv
        // Starts empty; loadData fills it.
        mAppsAdapter = AppsAdapter(ArrayList<DataBean>())
        mRv.adapter = mAppsAdapter
        mAppsAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // The cast holds because the adapter is built over a list of DataBean.
                val yewu = adapter.getItem(position) as DataBean

                yewu.let {
                    // TextUtils.isEmpty is true for both null and "", so either case takes the url
                    // branch.
                    if (!TextUtils.isEmpty(yewu.appCode))  {
                        val item = BjyyActFragment251Bean()
                        // Copies the tapped item's fields into a new BjyyBeanYewu3 and wraps it in
                        // a BjyyActFragment251Bean for AppJump.
                        var data2 = BjyyBeanYewu3()
                        data2.setName(it.getName())
                        data2.setId(it.getId())
                        data2.setUrl(it.getUrl())
                        data2.appCode = it.getAppCode()
                        data2.type = it.getType()
                        data2.downLoadUrl = it.getDownLoadUrl()

                        item.setmBean(data2)
                        // requireActivity throws if the fragment is no longer attached.
                        AppJump.jumpWithCheck(requireActivity(), item)
                    } else {
                        HiosHelperNew.resolveAd(activity,activity,it.url);
                    }
                }

            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where initData never ran and the presenter is still null.
        fCate2Presenter?.onDestory()
    }

    override fun OnCate2Fail(msg: String?) {
        mDataBinding.emptyView.errorNet()
    }

    override fun OnCate2Nodata(bean: String?) {
        mDataBinding.emptyView.nodata()
    }

    /**
     * Only changes the empty view's state; the adapter's items are left untouched.
     */
    override fun OnCate2Success(authorizedType: String?, bean: BjyyBeanYewu4?) {
        mDataBinding.emptyView.success()
    }


    /**
     * For a non-empty list, clears the adapter and then appends each element's data in order, so a
     * list of 3 elements leads to three addData calls. An empty list shows the no-data state and
     * leaves the current items in place.
     */
    fun loadData(list: List<BjyyBeanYewu3>) {
        if(CollectionUtils.isNotEmpty(list)){
            mAppsAdapter.setNewData(ArrayList<DataBean>())
            mDataBinding.emptyView.success()
            list.forEachIndexed { index, bjyyBeanYewu3 ->
                mAppsAdapter.addData(list[index].data)
            }
        } else{
            mDataBinding.emptyView.nodata()
        }
    }
    companion object{
        fun getInstance(cityName: String) : AppNewitemFragment {
            val appsFragment = AppNewitemFragment()
            // A newly built fragment has null arguments, so a new Bundle is created and attached;
            // cityName is then written into that bundle.
            val bundle = appsFragment.arguments ?: Bundle().also { appsFragment.arguments = it }
            bundle.putString("cityName", cityName)
            return appsFragment
        }
    }
}
