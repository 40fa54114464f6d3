/*
 * Shows recommended periodicals in a grid whose first cell spans four columns, with a swap control
 * that pages through the loaded items. loadData splits the bean's list into pages held in a
 * SwapBean and shows the current page. Each swap tap then puts the page at nextPage into the
 * adapter. The title's more action opens a fuller category list, and tapping an item opens it by
 * its id. loadData uses the lateinit adapter, so setup must run before it.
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

    private lateinit var rv: XRecyclerView
    private lateinit var mAdapter: QKSelectedAdapter
    private lateinit var swapView: SwapView
    /**
     * This stays null until loadData receives a non-null list, and swap taps do nothing while it
     * is null.
     */
    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null

    override fun setup(_View: View, savedInstanceState: Bundle?) {
        super.setup(_View, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        rv = mDataBinding.rv
        swapView = mDataBinding.swapView
        swapView.setListener(object : OnSwapListener {
            override fun onSwap() {
                if (swapBean != null)
                    mAdapter.setNewData(swapBean?.datas!![swapBean?.nextPage!!])
            }
        })
        mAdapter = QKSelectedAdapter(java.util.ArrayList())
        rv.adapter = mAdapter
        val layoutManager = rv.getLayoutManager()
        // Span sizes are set only when the layout has already given the view a GridLayoutManager.
        // Position 0 takes 4 spans and every other item takes 1, so in a four-span grid the first
        // item fills a row.
        if (layoutManager is GridLayoutManager)
            (layoutManager as GridLayoutManager).setSpanSizeLookup(object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (position == 0) return 4 else return 1
                }
            })
        //标题更多
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                StartUtil.startDtLibraryMore(
                    requireContext(),
                    "期刊推荐",
                    FsHttpUrls.library_Book_CategoryId
                )
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val id = mAdapter.getData()[position].id
            // Items without an id are ignored and not opened.
            if (null != id)
                StartUtil.startDtLibrary(requireContext(), id)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_selected
    }

    fun loadData(bean: DtLibrarySelectedBean) {
        var list = bean.list_data
        if (list != null) {
            swapBean = SwapBean()
            swapBean?.spliceList(list)
            mAdapter.setNewData(swapBean?.currentData)
        } else {
            // A null list keeps the earlier swapBean and rows and only shows a network tip.
            ToastUtils.showLong(BanbenUtils.getInstance().net_tips)
        }
    }

}
