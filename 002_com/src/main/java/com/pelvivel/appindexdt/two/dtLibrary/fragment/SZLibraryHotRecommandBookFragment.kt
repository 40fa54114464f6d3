/*
 * Lists library books for a category in a three-column paged grid. The category id comes from the
 * fragment arguments. CommonListFragment drives paging by calling doNetWork with a page number.
 * The presenter answers through the view callbacks, which pass the outcome to the base list's
 * OnOrder handlers. setData then stops or continues load-more based on the next_page from the last
 * success, and tapping a cell opens the book through StartOldAppUtil.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.main.adapter.HotRecommandBookAdapter
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView

class SZLibraryHotRecommandBookFragment : CommonListFragment<HotRecommandBookAdapter>(),
    DTLibrarySelectedView {

    private var mLibrarySelectedPresenter: DtLibrarySelectedPresenter? = null
    /**
     * -1 means no further page. It is updated only on success, so after a failure it keeps the
     * last successful value.
     */
    private var next_page = -1
    /**
     * Stays empty when there are no arguments or the key is absent; the empty id is still sent
     * with each request.
     */
    private var categoryId: String = ""
    override fun findviewAdd() {
        super.findviewAdd()

        arguments?.let {
            categoryId = it.getString("categoryId", "")
        }

        (recyclerView1.layoutManager as GridLayoutManager).spanCount = 3
    }

    override fun getAdapter() = HotRecommandBookAdapter(R.layout.item_hot_recommand_book)

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // The adapter's rows are DtLibrarySelectedItemBean, so the cast lets the item become the
        // book object that the old-app launcher takes.
        StartOldAppUtil.startLibrary(
            requireContext(),
            (adapter.data[position] as DtLibrarySelectedItemBean).convertToBookBean()
        )
    }

    /**
     * Only the page number reaches the presenter; PAGE_SIZE is not passed on.
     */
    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {

        if (mLibrarySelectedPresenter == null) {
            mLibrarySelectedPresenter =
                DtLibrarySelectedPresenter().apply { onCreate(this@SZLibraryHotRecommandBookFragment) }
        }
        // mNextRequestPage comes from the base list. Paging starts at page 0 with 20 items per
        // page.
        mLibrarySelectedPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list",categoryId,mNextRequestPage)
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // Recorded before the list is handed to the base success handler, so a later setData check
        // sees this response's value.
        this.next_page = bean.next_page

        OnOrderSuccess(bean.list_data)
    }

    /**
     * The server message is dropped here and in the failure callback; only the base list's state
     * changes.
     */
    override fun onDTLibrarySelectedViewNodata(bean: String?) {
        OnOrderNodata()
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        OnOrderFail()
    }

    override fun setData(
        mAdapter: BaseQuickAdapter<*, *>?,
        isRefresh: Boolean,
        data: MutableList<Any?>?
    ) {
        super.setData(mAdapter, isRefresh, data)


        // Example: next_page -1 calls loadMoreEnd(false), which ends paging. Any other value, such
        // as 1, calls loadMoreComplete, so the next scroll to the end can request the following
        // page.
        if (next_page == -1) {
            mAdapter!!.loadMoreEnd(false)
        } else {
            mAdapter!!.loadMoreComplete()
        }
    }

    override fun getInitialPageNum() = 0

    override fun getInitialPageSize() = 20

}
