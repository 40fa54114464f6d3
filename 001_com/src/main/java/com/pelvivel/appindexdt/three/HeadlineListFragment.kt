/*
 * Shows a paged, single-column list of home headlines; tapping an item opens a news screen and
 * records a tracking event. The base list fragment asks for pages through doNetWork. On first use
 * that method creates a HomePresenter, registers this fragment as its headlines view and requests
 * a page. The presenter answers through the three onHeadlines callbacks, which pass the result,
 * failure or empty outcome to the base class's OnOrder methods.
 */
package com.pelvivel.appindexdt.three

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.adapter.main.crew.NavHeadlineAdapter
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu
import com.pelvivel.biz2.presenter.home.HomePresenter
import com.pelvivel.biz2.view.home.DtHeadlinesView

class HeadlineListFragment : CommonListFragment<NavHeadlineAdapter>(), DtHeadlinesView {

    override fun getAdapter(): NavHeadlineAdapter = NavHeadlineAdapter()

    override fun getInitialPageNum(): Int = 0

    override fun getInitialPageSize(): Int = 10

    /**
     * Paging starts at page 0 with 10 items, so the first request asks for page 0 of size 10.
     */
    override fun doNetWork(pageNum: Int, pageSize: Int) {
        if( mPresenter==null){
            val presenter:HomePresenter = HomePresenter()
            mPresenter = presenter
            presenter.setDtHeadlinesV(this)
        }
        mPresenter?.getHeadLinesw("/api/index/v2/app/headlines",pageNum,pageSize)
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The cast assumes every adapter item is a HeadLinesBean; any other item type throws
        // ClassCastException here.
        val headLinesBean = adapter.getItem(position) as HomeHeadLinesYeWu.HeadLinesBean
        StartOldAppUtil.startNewsAct(requireContext(), headLinesBean)
        val pageName: String = headLinesBean.title
        // The headline title serves as the page name and is passed again with the id and channel
        // fields.
        BuriedPointUtils.setBuriedSearchResult("dt-cms_details", pageName, "首页头条详情", "cms",headLinesBean.id,headLinesBean.title,headLinesBean.channel_name_parent,headLinesBean.channel_id)
    }
    private var mPresenter: HomePresenter? = null

    override fun findviewAdd() {
        // The layout manager is read only after super.findviewAdd(); if it is not a
        // GridLayoutManager, the cast below throws.
        super.findviewAdd()
        // headlines are shown as a single column
        (recyclerView1.layoutManager as GridLayoutManager).spanCount = 1

    }

    override fun onHeadlinesSuccess(bean: HomeHeadLinesYeWu) {
        OnOrderSuccess(bean.result)
    }

    override fun onHeadlinesFail(desc: String?) {
        OnOrderFail()
    }

    override fun onHeadlinesNodata(desc: String?) {
        OnOrderNodata()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.onDestory()
    }
}
