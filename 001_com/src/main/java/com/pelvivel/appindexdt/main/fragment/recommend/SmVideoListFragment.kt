/*
 * Full-page paged version of the hotspot video list. CommonListFragment drives paging from page 0
 * with 20 rows per page. doNetWork asks the presenter for a page of the FsHttpUrls.homepage_xmtdsp
 * channel, and the callbacks pass the rows, with next_page, to the base's OnOrder methods. A tap
 * opens the row's link in a web screen, or the news screen when the link is empty, and logs a
 * tracking event. The presenter is created in findviewAdd and released in onDestroyView.
 */
package com.pelvivel.appindexdt.main.fragment.recommend

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.main.adapter.recommend.XmtdspAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.home.HotListBean
import com.pelvivel.biz2.presenter.home.HomeHotListPresenter
import com.pelvivel.biz2.view.home.HomehotList
import com.pelvivel.libutils.app.ClickUtil

class SmVideoListFragment : CommonListFragment<XmtdspAdapter>(), HomehotList {


    private var mNewsPresenter: HomeHotListPresenter? = null
    override fun getAdapter(): XmtdspAdapter = XmtdspAdapter()
    override fun getInitialPageNum(): Int = 0

    override fun getInitialPageSize(): Int = 20

    override fun doNetWork(pageNum: Int, pageSize: Int) {
        // The page number and size are sent as strings. No request is sent until findviewAdd has
        // set the presenter.
        mNewsPresenter?.getHotList1("/api/index/v1/app/hotspot" ,FsHttpUrls.homepage_xmtdsp,  pageNum.toString(), pageSize.toString())
    }


    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The tap is handled only when ClickUtil.isFastClick returns true.
        if (ClickUtil.isFastClick()) {
            // Reads from the base's adapter; throws if the row is not a HotListBean.ListDataBean.
            val data = mAdapter1.getData()[position] as HotListBean.ListDataBean
            val newUrl = data.link_url
            // 判断是否需要跳转
            if (newUrl == null || newUrl == "") {
                // A null or empty link opens the whole bean in the news screen.
                StartOldAppUtil.startNewsAct(requireContext(), data)
            }else{
               activity?.let { StartUtil.startWebAct1(it,newUrl,false) }
            }
            val title = data.title
            // Logged after either branch, with the title in two fields.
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
    override fun findviewAdd() {
        super.findviewAdd()
        mNewsPresenter = HomeHotListPresenter().apply {
            onCreate(this@SmVideoListFragment)
        }
        (recyclerView1.layoutManager as GridLayoutManager).spanCount = 1
    }


    override fun onhotlistSuccess(bean: HotListBean) {
        // Unlike the failure and empty paths, this path also passes next_page on to the base.
        OnOrderSuccess(bean.list_data, bean.next_page)
    }

    override fun onhotlistFail(res: String?) {
        OnOrderFail()
    }



    override fun onhotlistNodata(res: String?) {
        OnOrderNodata()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        mNewsPresenter?.onDestory()
    }

}
