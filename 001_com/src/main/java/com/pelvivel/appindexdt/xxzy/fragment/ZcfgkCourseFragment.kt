/*
 * Shows one tab of a paged list of hot or news items, and picks the endpoint and channel from the
 * "type" argument. setup stores that argument in studyStatus. doNetWork creates the presenter and
 * maps studyStatus to a channel id. It then requests the page in mNextRequestPage. The presenter
 * reports back through the HomehotList callbacks, which pass results to the base list's
 * OnOrderSuccess, OnOrderNodata or OnOrderFail. Tapping an item opens its link_url as a web page,
 * or a news screen when it has no link.
 */
package com.pelvivel.appindexdt.xxzy.fragment

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.ZcfgkcourseAdapter
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.libutils.app.ClickUtil
import com.just.agentweb.geek.hois3.HiosHelperNew

class ZcfgkCourseFragment : CommonListFragment<BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder>>(),
    HomehotList {
    private var mAdapter: ZcfgkcourseAdapter? = null
    private var mPresenter: HomeHotListPresenter? = null
    private var studyStatus = "1"
    private var channelId = ""
    fun Myzcfgk() {
        // Asks the hotspot endpoint for the current channelId, sending mNextRequestPage and
        // PAGE_SIZE as strings.
        mPresenter?.getHotList1(
            "/api/index/v1/app/hotspot", channelId, mNextRequestPage.toString(),
            PAGE_SIZE.toString()
        )
    }

    fun Myzcfgk1() {
        // The news-list endpoint gets only the page number, with no channel and no page size.
        mPresenter?.getHotList3("/api/index/v1/app/zcfgkNewsList", mNextRequestPage.toString())
    }


    override fun doNetWork(page: Int, pageSize: Int) {
        mPresenter = HomeHotListPresenter()
        mPresenter?.onCreate(this)
        mAdapter = ZcfgkcourseAdapter()
        // "1" uses the news-list endpoint with an empty channel, and "2" to "5" use the hotspot
        // endpoint with a fixed channel id. For example, "3" sets channelId to "1000952" and calls
        // getHotList1. Any other value sends no request.
        if (studyStatus == "1") {
            channelId = ""
            Myzcfgk1()
        } else if (studyStatus == "2") {
            channelId = "1000947"
            Myzcfgk()
        } else if (studyStatus == "3") {
            channelId = "1000952"
            Myzcfgk()
        } else if (studyStatus == "4") {
            channelId = "1000959"
            Myzcfgk()
        } else if (studyStatus == "5") {
            channelId = "10009591"
            Myzcfgk()
        }
    }

    /**
     * 处理Item 点击回调
     *
     * @param baseQuickAdapter
     * @param view
     * @param position
     */
    override fun handleItemClickCallBack(
        baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        //处理Item点击回调
        if (ClickUtil.isFastClick()) {
            // The position indexes the adapter's own data, and the cast expects every item to be a
            // HotListBean.ListDataBean.
            val bean = baseQuickAdapter.data[position] as HotListBean.ListDataBean
            //解析字段
            val link_url: String? = bean.link_url
            // A non-empty link_url is appended to a route built from the app's package name and
            // opened through HiosHelperNew. A null or empty link falls back to startNewsAct with
            // the whole bean.
            if (link_url != null && "" != link_url) {
                HiosHelperNew.resolveAd(
                    activity,
                    this@ZcfgkCourseFragment,
                    "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct{act}?url={s}" + link_url
                )
            } else {
                StartOldAppUtil.startNewsAct(requireContext(), bean)
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<HotListBean.ListDataBean, BaseViewHolder> {
        mAdapter = ZcfgkcourseAdapter()
        return mAdapter!!
    }

    override fun getInitialPageNum(): Int {
        // Paging for this list starts at page 0.
        return 0
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_zcfgk_course_fragment
    }

    override fun onhotlistSuccess(bean: HotListBean) {
        val list_data = bean.list_data
        // A null list_data is treated as no data, while a non-null list, even an empty one, goes
        // to OnOrderSuccess.
        if (list_data == null) {
            OnOrderNodata()
        } else {
            OnOrderSuccess(list_data)
        }
    }

    override fun onhotlistNodata(msg: String?) {
        OnOrderNodata()
    }

    override fun onhotlistFail(msg: String?) {
        OnOrderFail()
    }

    override fun onDestroy() {
        // Releases the presenter before the fragment itself is torn down.
        mPresenter?.onDestory()
        super.onDestroy()
    }

    override fun setup(view: View, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        val type = arguments?.getString("type")
        // The !! throws if the fragment was created without a "type" argument. newInstance always
        // sets one.
        studyStatus = type!!
    }

    override fun call(`object`: Any?) {
        super.call(`object`)
    }

    companion object {
        /**
         * Always returns a fragment, even though the return type is nullable.
         */
        fun newInstance(type: String): ZcfgkCourseFragment? {
            val fragment = ZcfgkCourseFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
