/*
 * Shows a paged three-column grid of library items fetched through DtLibrarySelectedPresenter,
 * with paging driven by the base list fragment. doNetWork creates the presenter on first use and
 * requests a page. The presenter answers through the three DTLibrarySelectedView callbacks, which
 * store next_page and pass the list, failure or empty result to the base class. setData then uses
 * next_page to end or complete load-more. The fragment is registered on the event bus from
 * findviewAdd until onDestroy, so changeCollect can adjust counts on items already shown.
 */
package com.pelvivel.appindexdt.main.fragment

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.event.DtLibracyCollect
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.adapter.NavMainBookAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import androidx.recyclerview.widget.GridLayoutManager

import events.EventBusHelper

class WonderfulBookFragment : CommonListFragment<NavMainBookAdapter>(), DTLibrarySelectedView {
    /**
     * Next page from the last successful response; -1 tells setData that no further page exists.
     */
    private var next_page: Int = -1
    private var mLibrarySelectedPresenter: DtLibrarySelectedPresenter? = null

    /**
     * Paging starts at page 0 with 20 per page, though the request shown passes only pageNum.
     */
    override fun getInitialPageNum(): Int = 0

    override fun getInitialPageSize(): Int = 20

    //只更新点赞数
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCollect(event: DtLibracyCollect) {
        // Each loaded item whose id matches has collections lowered when state is "0" and raised
        // otherwise, so "12" becomes "11" or "13". A null count is left as is. A non-numeric count
        // or an item of another type throws, which ends the scan silently.
        try {
            val data = mAdapter1.data
            for ((index, value) in data.withIndex()) {
                val bean = value as DtLibrarySelectedItemBean
                if (bean.id == event.id) {
                    var collections = bean.collections
                    if (collections != null) {
                        var value = collections.toInt()
                        if (event.state == "0") {
                            value--
                        } else {
                            value++
                        }
                        bean.collections = "$value"
                        mAdapter1.notifyItemChanged(index)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun getAdapter(): NavMainBookAdapter = NavMainBookAdapter(R.layout.item_nav_main_app_audio_more)

    override fun doNetWork(pageNum: Int, pageSize: Int) {
        // The presenter is created and bound to this view only on the first request; later pages
        // reuse it.
        if (mLibrarySelectedPresenter == null) {
            mLibrarySelectedPresenter = DtLibrarySelectedPresenter()
            mLibrarySelectedPresenter!!.onCreate(this)
        }
        mLibrarySelectedPresenter!!.getSelectedData("/api/edu/v1/app/library/resource/list", FsHttpUrls.homepage_Wonderful_Book_CategoryId, pageNum)
    }

    override fun findviewAdd() {
        super.findviewAdd()
        // Registering here pairs with unregister in onDestroy, and changeCollect gets events only
        // in between. The cast needs the base layout manager to be a GridLayoutManager.
        EventBusHelper.register(this)
        (this.recyclerView1.layoutManager as GridLayoutManager).spanCount = 3
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        //更新列表中的数据
        try {
            // The read count is raised locally before the item opens, so the grid shows it without
            // a reload; a failed cast only skips this update.
            val bean = adapter.data[i] as DtLibrarySelectedItemBean
            bean.readNum = bean.readNum + 1
            mAdapter1.notifyItemChanged(i)
        } catch (e: Exception) {
        }

        StartOldAppUtil.startLibrary(requireContext(), (adapter.data[i] as DtLibrarySelectedItemBean).convertToBookBean())
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // next_page is stored before the list is handed on, so a later setData call sees this
        // response's value.
        next_page = bean.next_page
        OnOrderSuccess(bean.list_data)
    }

    override fun onDTLibrarySelectedViewFail(s: String?) {
        OnOrderFail()
    }

    override fun onDTLibrarySelectedViewNodata(s: String?) {
        OnOrderNodata()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }

    override fun setData(adapter: BaseQuickAdapter<*, *>?, isRefresh: Boolean, newData: List<Any>?) {
        super.setData(adapter, isRefresh, newData)
        // With -1, load-more is ended, and passing false keeps the end footer visible; any other
        // value lets the next page load.
        if (next_page == -1) {
            adapter!!.loadMoreEnd(false)
        } else {
            adapter!!.loadMoreComplete()
        }
    }
}
