/*
 * A home-page card that loads one list of hotspot items with the params from its "moduleData"
 * argument and shows them under the module title, with a "more" link to SmVideoActivity. setup
 * reads the argument, builds the presenter and adapter, then sends the first request, and refresh
 * sends the same request again. Every presenter callback ends with notifyRefresh, so the refresh
 * is reported as finished whether data came, failed or was empty. Tapping a row opens its link in
 * a web screen, or the news screen when the link is empty, and logs a tracking event either way.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentTjSmvideoBinding
import com.pelvivel.appindexdt.main.activity.SmVideoActivity
import com.pelvivel.appindexdt.main.adapter.recommend.XmtdspAdapter
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.bean.home.WorkbenchPageModuleBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.libutils.app.ClickUtil

class SmVideoFragment : SlbBaseDataBindingFragment<FragmentTjSmvideoBinding>(), HomehotList {
    override fun getLayoutId(): Int = R.layout.fragment_tj_smvideo

    private lateinit var mNewsPresenter: HomeHotListPresenter
    private var moduleData: WorkbenchPageModuleBean.DatalistBean? = null
    private lateinit var mAdapter: XmtdspAdapter
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        // If the argument is missing or of another type, moduleData stays null: the request then
        // sends null params and the title is empty.
        moduleData = arguments?.getSerializable("moduleData") as? WorkbenchPageModuleBean.DatalistBean

        // The "DTXMTDSP" flag only shows or hides the block; the request below is sent in both
        // cases.
        if (IdentityUtils.isSHow("DTXMTDSP")) {
            mDataBinding.llDtxmtdsp.visibility = View.VISIBLE
        } else {
            mDataBinding.llDtxmtdsp.visibility = View.GONE
        }
        // The presenter is bound to this fragment, so its results come back through the onhotlist
        // callbacks below.
        mNewsPresenter = HomeHotListPresenter().apply { onCreate(this@SmVideoFragment) }
        mAdapter = XmtdspAdapter().also { mDataBinding.recyclerView.adapter = it }

        mNewsPresenter.getHotList1("/api/index/v1/app/hotspot", moduleData?.params)
        mDataBinding.title.setTitle(moduleData?.moduleTitle ?: "")
        mDataBinding.title.setListener(object : OnMoreListener {
            override fun showMore() {
                ActivityUtils.startActivity(SmVideoActivity::class.java)
            }

        })

        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (ClickUtil.isFastClick()) {
                // Throws if the row is not a HotListBean.ListDataBean.
                val data = mAdapter.getData()[position] as HotListBean.ListDataBean
                val newUrl = data.link_url
                // 判断是否需要跳转
                if (newUrl == null || newUrl == "") {
                    // A null or empty link opens the whole bean in the news screen instead of a
                    // web page.
                    StartOldAppUtil.startNewsAct(requireContext(), data)
                }else{
                    activity?.let { StartUtil.startWebAct1(it,newUrl,false) }
                }
                val title = data.title
                // Runs after either branch and logs the title twice, with the id, the link (which
                // may be empty) and the channel id.
                BuriedPointUtils.setBuriedSearchResult(
                    "dt-cms_details",
                    title,
                    "灯塔热点党建要闻详情",
                    "cms",
                    data.id,
                    title,
                    data.link_url, data.channel_id
                )
            }
        }

    }


    private fun doNetwork() {
        mNewsPresenter.getHotList1("/api/index/v1/app/hotspot", moduleData?.params)
    }
    fun loadData(datas: List<HotListBean.ListDataBean>) {
        mAdapter.setNewData(datas)
    }
    override fun onhotlistSuccess(bean: HotListBean) {
        loadData(bean.list_data)
        // The rows are loaded first, then the refresh is reported as finished.
        notifyRefresh()
    }

    override fun onhotlistFail(res: String?) {
        notifyRefresh()
    }

    override fun onhotlistNodata(res: String?) {
        notifyRefresh()
    }
    override fun refresh(): Boolean {
        doNetwork()
        // Returns at once; the end of the refresh is reported later by notifyRefresh in a
        // callback.
        return true
    }

    override fun onDestroyView() {
        // onDestroyView can run before setup has set the lateinit presenter, and reading it then
        // would throw.
        if (::mNewsPresenter.isInitialized) {
            mNewsPresenter.onDestory()
        }
        super.onDestroyView()
    }
}
