/*
 * Shows a grid of recommended journal items that the user can cycle through group by group. It
 * also has a "more" link on the title and opens a page when an item is tapped. setup calls
 * initViews, which binds the views and creates the adapter. loadData must run after that, because
 * it writes to the lateinit adapter. loadData splits the item list into a SwapBean, and the swap
 * view's callback then gives the adapter the next group from that same bean.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.OnSwapListener
import com.pelvivel.appcommon.widget.SwapBean
import com.pelvivel.appcommon.widget.SwapView
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.QKSelectedAdapter
import com.pelvivel.appindexdt.databinding.FragmentDtSelectedBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.libretrofit.BanbenUtils

class DtLibraryQKSelectedFragment : SlbBaseDataBindingFragment<FragmentDtSelectedBinding>() {
    private lateinit var swapView: SwapView
    private lateinit var rv: XRecyclerView
    private lateinit var mAdapter: QKSelectedAdapter
    /**
     * Stays null until loadData gets a non-null list, so a swap tap before that does nothing.
     */
    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null

    //region初始化
    private fun initViews(){
        rv = mDataBinding.rv
        //换一组视图
        swapView = mDataBinding.swapView
        swapView.listener = object : OnSwapListener {
            override fun onSwap() {
                swapBean?.let {
                    mAdapter.setNewData(it.datas[it.getNextPage()])//下一页数据
                }
            }
        }
        mAdapter = QKSelectedAdapter(mutableListOf())
        rv.adapter = mAdapter
        (rv.layoutManager as? GridLayoutManager)?.apply {
            // Position 0 takes 4 spans and every other position takes 1, so with a 4-column grid
            // the first item fills a whole row. This is skipped if the layout manager is not a
            // GridLayoutManager.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0) 4 else 1
                }
            }
        }
        //点击更多
        mDataBinding.titleView.listener = object : OnMoreListener {
            override fun showMore() {
                StartUtil.startDtLibraryMore(requireContext(), "期刊推荐", FsHttpUrls.library_Book_CategoryId)
            }
        }
        //条目点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            (mAdapter.data[position] as DtLibrarySelectedItemBean).id?.let {
                // The tapped item is cast to DtLibrarySelectedItemBean, and when its id is null
                // nothing opens.
                StartUtil.startDtLibrary(requireContext(), it)
            }
        }
    }

    //endregion

    //region请求数据
    fun loadData(bean: DtLibrarySelectedBean) {
        // A non-null list, even an empty one, replaces the bean and shows its current group. Only
        // a null list falls through to the network toast.
        bean.list_data?.let {
            swapBean = SwapBean<DtLibrarySelectedItemBean>().apply {
                spliceList(it)
            }
            mAdapter.setNewData(swapBean?.currentData)
            return
        }
        //无数据，提示错误
        ToastUtils.showLong(BanbenUtils.getInstance().net_tips)
    }

    //endregion

    override fun setup(view: View?, state: Bundle?) {
        super.setup(view, state)
        initViews()
    }

    override fun getLayoutId(): Int = R.layout.fragment_dt_selected
}
