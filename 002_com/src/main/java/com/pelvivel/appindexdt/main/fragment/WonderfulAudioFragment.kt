/*
 * Shows a paged three-column grid of audio items. CommonListFragment asks for each page through
 * doNetWork, starting at page 1 with a page size of 20. A lazily created
 * DtLibrarySelectedPresenter makes the request and answers through the DTLibrarySelectedView
 * callbacks, which pass the result to OnOrderSuccess, OnOrderNodata or OnOrderFail. The next_page
 * value from each response decides in setData whether loading more is finished. A tapped item has
 * its read count raised and its appUrl opened in a web screen.
 */
package com.pelvivel.appindexdt.main.fragment

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.adapter.NavMainAudioAdapter
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView

class WonderfulAudioFragment : CommonListFragment<NavMainAudioAdapter>(),
    DTLibrarySelectedView {
    /**
     * -1 means there is no further page. Every successful response overwrites this value.
     */
    private var next_page: Int = -1
    private  var mLibrarySelectedPresenter: DtLibrarySelectedPresenter? = null
     override fun findviewAdd() {
        super.findviewAdd()
         (recyclerView1.layoutManager as GridLayoutManager).spanCount = 3
    }

    override fun getAdapter(): NavMainAudioAdapter = NavMainAudioAdapter(R.layout.item_nav_main_app_audio_more)
    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val appUrl = (adapter.data[position] as DtLibrarySelectedItemBean).appUrl
        // An item with a null appUrl is ignored: its read count is not changed and nothing opens.
        if (appUrl!=null){
            (adapter.data[position] as DtLibrarySelectedItemBean).changeReadNum()
            // Redraws only the tapped row, so the new read count shows at once.
            adapter.notifyItemChanged(position)
            StartUtil.startWebAct(requireActivity() as Activity,appUrl,false,false)
        }
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // Created on the first request and bound to this view through onCreate; later pages reuse
        // it.
        if (mLibrarySelectedPresenter == null) {
            mLibrarySelectedPresenter = DtLibrarySelectedPresenter().apply { onCreate(this@WonderfulAudioFragment) }
        }
        // Only the path, the category id and the page number are sent, so PAGE_SIZE does not reach
        // the request.
        mLibrarySelectedPresenter?.getSelectedData("/api/index/v1/app/voice/list",FsHttpUrls.homepage_Wonderful_Audio_CategoryId, mNextRequestPage);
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

    override fun setData(mAdapter: BaseQuickAdapter<*, *>?, isRefresh: Boolean, data: MutableList<Any>?) {
        super.setData(mAdapter, isRefresh, data)

        // When next_page is -1, loadMoreEnd(false) ends paging and keeps the footer visible.
        // Otherwise loadMoreComplete lets the next scroll to the end ask for another page.
        if (next_page == -1) {
            mAdapter!!.loadMoreEnd(false)
        } else {
            mAdapter!!.loadMoreComplete()
        }
    }

    /**
     * Page numbers start at 1, and this is the first value given to doNetWork.
     */
    override fun getInitialPageNum(): Int {
        return 1
    }

    override fun getInitialPageSize(): Int {
        return 20
    }

}
