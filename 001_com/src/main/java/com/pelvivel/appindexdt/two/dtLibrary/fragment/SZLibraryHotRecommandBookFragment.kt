/*
 * Shows a paged, three-column grid of recommended books for the category id passed in the
 * arguments. CommonListFragment drives paging by calling doNetWork with the current page, and the
 * presenter is created there on first use. A successful response stores next_page and passes
 * list_data to OnOrderSuccess. setData then uses next_page to either end or reopen load-more.
 * Tapping a cell converts its item and opens the library screen.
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

class SZLibraryHotRecommandBookFragment : CommonListFragment<HotRecommandBookAdapter>(), DTLibrarySelectedView {

    /**
     * A value of -1 means the server has no further page. It is overwritten by each successful
     * response.
     */
    private var next_page: Int = -1
    private var mLibrarySelectedPresenter: DtLibrarySelectedPresenter? = null
    private var categoryId = ""

    override fun doNetWork(currentPage: Int, pageSize: Int) {
        if (mLibrarySelectedPresenter == null) {
            mLibrarySelectedPresenter = DtLibrarySelectedPresenter()
            mLibrarySelectedPresenter?.onCreate(this)
        }
        // Only currentPage is forwarded; pageSize is not sent. Paging starts at getInitialPageNum,
        // which is 0.
        mLibrarySelectedPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list", categoryId, currentPage)
    }

    override fun findviewAdd() {
        super.findviewAdd()

        this.arguments?.let {
            // A missing argument leaves the category id as an empty string.
            categoryId = it.getString("categoryId", "")
        }

        (recyclerView1.layoutManager as GridLayoutManager).spanCount = 3
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Each adapter entry must be a DtLibrarySelectedItemBean, or the cast throws.
        StartOldAppUtil.startLibrary(requireContext(),(adapter.data[position] as DtLibrarySelectedItemBean).convertToBookBean())
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // Stored before OnOrderSuccess so that setData, when it runs, reads this response's value.
        next_page = bean.next_page
        OnOrderSuccess(bean.list_data)
    }

    override fun setData(adapter: BaseQuickAdapter<*, *>?, isRefresh: Boolean, list: List<Any>?) {
        super.setData(adapter, isRefresh, list)

        // For example, next_page = -1 calls loadMoreEnd(false) and stops further loading. Any
        // other value, such as 1, calls loadMoreComplete so another page can be requested.
        if (next_page == -1) {
            adapter!!.loadMoreEnd(false) // 加载完毕
        } else {
            adapter!!.loadMoreComplete()
        }
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        OnOrderFail()
    }

    override fun onDTLibrarySelectedViewNodata(msg: String?) {
        OnOrderNodata()
    }

    override fun getAdapter(): HotRecommandBookAdapter {
        return HotRecommandBookAdapter(R.layout.item_hot_recommand_book)
    }

    override fun getInitialPageNum(): Int {
        return 0
    }

    override fun getInitialPageSize(): Int {
        return 20
    }

}
