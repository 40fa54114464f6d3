/*
 * Shows a paged three-column grid of library book items. It uses the same page flow as the audio
 * grid: CommonListFragment calls doNetWork, the presenter answers through the
 * DTLibrarySelectedView callbacks, and next_page controls load-more in setData. In addition, it
 * registers with the event bus in findviewAdd and unregisters in onDestroy. While registered,
 * DtLibracyCollect events change the collections count of matching items. A tap raises the item's
 * readNum and opens the library screen with the item converted to a book bean.
 */
package com.pelvivel.appindexdt.main.fragment

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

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

import event.EventUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WonderfulBookFragment : CommonListFragment<NavMainBookAdapter>(),
    DTLibrarySelectedView {
    /**
     * -1 means there is no further page. Each successful response sets this value.
     */
    private var next_page: Int = -1
    private  var mLibrarySelectedPresenter: DtLibrarySelectedPresenter? = null
    override fun findviewAdd() {
        super.findviewAdd()
        // Registered here and unregistered in onDestroy. Between those two points, changeCollect
        // receives events on the main thread.
        EventUtil.register(this)
        val gridLayoutManager = recyclerView1.layoutManager as GridLayoutManager
         gridLayoutManager.spanCount = 3
    }

    override fun getAdapter(): NavMainBookAdapter = NavMainBookAdapter(R.layout.item_nav_main_app_audio_more)
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // If readNum is null, the !! throws and the catch swallows it. The count is then left as
        // it was, but the navigation below still runs.
        try {
            val itemBean = (adapter.data[position] as DtLibrarySelectedItemBean)
            itemBean.readNum = itemBean.readNum!! + 1
            mAdapter1.notifyItemChanged(position)
        } catch (e: Exception) {
        }
        // Runs whatever happened to the count update, and converts the item to the bean type that
        // startLibrary accepts.
        StartOldAppUtil.startLibrary(requireContext(), (adapter.data[position] as DtLibrarySelectedItemBean).convertToBookBean())

    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (mLibrarySelectedPresenter == null) {
            mLibrarySelectedPresenter = DtLibrarySelectedPresenter().apply { onCreate(this@WonderfulBookFragment) }
        }
        // Same presenter call as the audio grid, but with the library resource path and the book
        // category id.
        mLibrarySelectedPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list",FsHttpUrls.homepage_Wonderful_Book_CategoryId, mNextRequestPage);
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // Stored before the list is passed on, so setData can read the value for this page.
        next_page = bean.next_page
        OnOrderSuccess(bean.list_data)
    }

    override fun onDTLibrarySelectedViewNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        OnOrderFail()
    }

    override fun setData(mAdapter: BaseQuickAdapter<*, *>?, isRefresh: Boolean, data: MutableList<Any?>?) {
        super.setData(mAdapter, isRefresh, data)

        // When next_page is -1, loadMoreEnd(false) ends paging with the footer kept. Otherwise
        // loadMoreComplete allows the next page to load.
        if (next_page == -1) {
            mAdapter!!.loadMoreEnd(false)
        } else {
            mAdapter!!.loadMoreComplete()
        }
    }

    override fun getInitialPageNum(): Int {
        return 1
    }

    override fun getInitialPageSize(): Int {
        return 20
    }

    /**
     * Walks all loaded items and changes collections on every item whose id equals event.id and
     * whose collections is not null. For example, "12" with state "0" becomes "11", and with any
     * other state becomes "13". A value that is not a number throws inside the loop, and the catch
     * then ends it, so later items are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeCollect(event: DtLibracyCollect) {
        try {
            val adapter = (mAdapter1 as NavMainBookAdapter)
            val allData = adapter.getData()
            allData.forEachIndexed { index, dtLibrarySelectedItemBean ->
                if (dtLibrarySelectedItemBean.id == event.id){
                    if (dtLibrarySelectedItemBean.collections!=null){
                        val toInt = dtLibrarySelectedItemBean.collections!!.toInt()
                        val result: Int
                        if (event.state =="0"){
                            result = toInt-1;
                        }else{
                            result = toInt+1
                        }
                        dtLibrarySelectedItemBean.collections = result.toString()
                        // Redraws only the changed row.
                        adapter.notifyItemChanged(index)
                    }
                }


            }
        } catch (e: Exception) {
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in findviewAdd, so a destroyed fragment no longer receives
        // events.
        EventUtil.unregister(this)
    }
}
