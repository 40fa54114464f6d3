/*
 * List fragment base that owns a quick adapter built by the subclass. It wires that adapter into
 * recyclerView1, into item clicks and into the paging hooks of its base class. findviewAdd creates
 * the adapter, so it must run before the load, empty-view, refresh and click hooks. If it has not
 * run, those hooks hit an uninitialized lateinit field.
 */
package com.pelvivel.appcommon.base

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum
import com.pelvivel.common.R

abstract class CommonListFragment<T : BaseQuickAdapter<*, *>> : SlbBaseFragmentViewPageYewuListWithPageNum() {
    private lateinit var mAdapter: T

    override fun donetworkAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun emptyviewAdd() {
        emptyview1.loading()
        init_adapter(mAdapter)
    }

    override fun findviewAdd() {
        mAdapter = getAdapter()
        // A vertical grid with one span lays the rows out as a single column.
        recyclerView1.layoutManager = GridLayoutManager(activity, 1, LinearLayoutManager.VERTICAL, false)
        recyclerView1.adapter = mAdapter
    }

    override fun onclickAdd() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            handleItemClickCallBack(adapter, view, position)
        }
        mAdapter.setOnItemChildClickListener{adapter,view,position->
            handleItemChildClickCallBack(adapter,view,position)
        }
    }


    override fun refreshLayoutAdd() {
        init_adapter(mAdapter)
    }

    override fun retryDataAdd() {
        // Retries the current next page with the base class's page size.
        doNetWork(mNextRequestPage, PAGE_SIZE)
    }

    override fun getLayoutId(): Int = R.layout.fragmentyewulist1_common2

    abstract fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int)

    /**
     * By default, clicks on child views are ignored; override this to handle them.
     */
    open fun handleItemChildClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int){

    }

    abstract fun getAdapter(): T

    abstract fun doNetWork(page: Int, pageSize: Int)

}
