/*
 * Builds a paginated single-column list screen: subclasses supply the adapter, run each page
 * request in doNetWork and handle item clicks, while the overridden hooks attach the adapter,
 * start loading and set the listeners. findviewAdd must run before the other hooks, since mAdapter
 * is lateinit and reading it earlier throws UninitializedPropertyAccessException.
 */
package com.pelvivel.appcommon.base

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum
import com.pelvivel.common.R

/**
 * 通用分页列表Fragment，子类提供适配器、分页请求及点击处理
 * @param <T> 列表适配器类型
 */
abstract class CommonListFragment<T : BaseQuickAdapter<*, *>> : SlbBaseFragmentViewPageYewuListWithPageNum() {
    private lateinit var mAdapter: T

    override fun getLayoutId(): Int {
        return R.layout.fragmentyewulist1_common2
    }

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // Retries by asking the subclass for the page held in mNextRequestPage, with PAGE_SIZE
        // items.
        doNetWork(mNextRequestPage, PAGE_SIZE)
    }

    override fun onclickAdd() {
        // Both listeners only forward the adapter, view and position to the subclass callbacks.
        mAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> handleItemClickCallBack(adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position) }
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int -> handleItemChildClickCallBack(adapter as BaseQuickAdapter<Any, BaseViewHolder>, view, position) }
    }

    /**
     * Does nothing by default, so subclasses override it only when child views need clicks.
     */
    open fun handleItemChildClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>,view: View, position: Int) {
    }

    abstract fun getAdapter(): T

    abstract fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>,view: View, position: Int)

    override fun findviewAdd() {
        mAdapter = getAdapter()
        // A span count of 1 makes the grid a single vertical column.
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false)
        recyclerView1.adapter = mAdapter
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    abstract fun doNetWork(mNextRequestPage: Int, pageCount: Int)

}
