/*
 * Loads library periodicals through a presenter, splits them into pages with SwapBean and shows
 * them in a grid whose first cell spans the whole row. setup() calls initViews(), which wires the
 * swap button, the adapter, the span rule and the more button. refresh() calls initData(), which
 * creates the presenter once and requests data. A successful callback replaces swapBean and shows
 * its current page, and later swaps show the page that SwapBean reports as next. Each of the three
 * callbacks ends with notifyRefresh(), and onDestroy() releases the presenter if one exists.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.OnSwapListener
import com.pelvivel.appcommon.widget.SwapBean
import com.pelvivel.appcommon.widget.SwapView
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.QKSelectedAdapter
import com.pelvivel.appindexdt.databinding.FragmentQkSelectedBinding
import com.pelvivel.appindexdt.two.dtLibrary.SZNewLibraryFragment
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.libretrofit.BanbenUtils

class SZLibraryQKSelectedFragment : SlbBaseDataBindingFragment<FragmentQkSelectedBinding>(), DTLibrarySelectedView {


    /**
     * Null until the first successful load with a non-null list, so a swap before then does
     * nothing.
     */
    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null
    private var mPresenter: DtLibrarySelectedPresenter? = null
    private lateinit var mAdapter: QKSelectedAdapter
    private lateinit var rv: XRecyclerView
    private lateinit var swapView: SwapView


    private fun initData() {
        if (mPresenter == null)
            mPresenter = DtLibrarySelectedPresenter().also { it.onCreate(this) }
        // Same endpoint as the newspaper list, but with the book category id.
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list", FsHttpUrls.library_Book_CategoryId)
    }

    private fun initViews() {
        rv = mDataBinding.rv
        swapView = mDataBinding.swapView
        swapView.setListener(object : OnSwapListener {
            override fun onSwap() {
                swapBean?.let {
                    // Only reads nextPage; how pages are advanced and wrapped is decided inside
                    // SwapBean.
                    mAdapter.setNewData(it.datas[it.nextPage])
                }
            }
        })
        mAdapter = QKSelectedAdapter(mutableListOf())
        rv.adapter = mAdapter
        // The safe cast yields null if the layout manager is not a GridLayoutManager, and the span
        // rule below is then skipped.
        val manager = rv.layoutManager as? GridLayoutManager
        // the first item spans the full row
        manager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 takes 4 spans and every other position takes 1, so in a four-span
                // grid item 0 fills a row and the rest sit four to a row.
                return if (position == 0) 4 else 1
            }

        }
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // Passes 1 to sendReceiver, while the newspaper fragment passes 3.
                SZNewLibraryFragment.sendReceiver(requireContext(), 1)
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data[position].id?.let {
                StartUtil.startDtLibrary(
                    requireContext(),
                    it
                )
                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_qktj",
                    mAdapter.data[position].resourceName,
                    "\u706f\u5854\u56fe\u4e66\u9986\u671f\u520a\u63a8\u8350\u8be6\u60c5", "dttsg",
                    mAdapter.data[position].id,mAdapter.data[position].resourceName,"","")
            }
        }
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        bean.list_data?.let {
            // Each success builds a new SwapBean from the full list, discarding the earlier pages
            // and their position.
            swapBean = SwapBean<DtLibrarySelectedItemBean>().apply {
                spliceList(it)
            }
            // The first page shown is SwapBean's currentData, not the raw list.
            mAdapter.setNewData(swapBean?.currentData)
        } ?: run {
            // Unlike the newspaper fragment, a null list shows the network tip from BanbenUtils
            // instead of staying silent.
            ToastUtils.showLong(BanbenUtils.getInstance().net_tips)
        }
        // Runs on both branches, so the refresh always finishes.
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewFail(error: String?) {
        ToastUtils.showLong(error)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewNodata(error: String?) {
        ToastUtils.showLong(error)
        notifyRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qk_selected
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }


    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null)
            mPresenter!!.onDestory()
    }


    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        initViews()
    }


}
