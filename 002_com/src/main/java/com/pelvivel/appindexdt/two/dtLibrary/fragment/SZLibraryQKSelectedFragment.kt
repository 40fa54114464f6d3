/*
 * Shows recommended periodical items in a grid whose first cell is full width, with a swap control
 * that replaces the shown items with another page. As in the newspaper fragment, data is requested
 * only in refresh(), through one lazily created DtLibrarySelectedPresenter, and every callback
 * ends in notifyRefresh(). A successful load is split into pages by SwapBean.spliceList and kept
 * in swapBean, which the swap listener then reads. Tapping an item with a non-null id opens it
 * through StartUtil.startDtLibrary and logs a tracking event.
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
import com.pelvivel.appindexdt.two.dtLibrary.adapter.QKSelectedAdapter
import com.pelvivel.appindexdt.databinding.FragmentQkSelectedBinding
import com.pelvivel.appindexdt.two.dtLibrary.SZNewLibraryFragment
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView
import com.pelvivel.libbase.widgets.XRecyclerView
import com.pelvivel.libutils.libretrofit.BanbenUtils

class SZLibraryQKSelectedFragment: SlbBaseDataBindingFragment<FragmentQkSelectedBinding>(),DTLibrarySelectedView{
    private lateinit var rv: XRecyclerView
    private lateinit var mAdapter: QKSelectedAdapter
    private var mPresenter: DtLibrarySelectedPresenter?=null
    private lateinit var swapView: SwapView
    private var swapBean:SwapBean<DtLibrarySelectedItemBean>?=null

    override fun getLayoutId(): Int {
        return R.layout.fragment_qk_selected
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // When list_data is null the let block is skipped, and the elvis branch shows the network
        // tip from BanbenUtils without touching the adapter.
        bean.list_data?.let {
            // A new SwapBean is built on every successful load, so a refresh drops the previous
            // SwapBean and whatever page it was on.
            swapBean=SwapBean<DtLibrarySelectedItemBean>().apply { spliceList(it) }
            mAdapter.setNewData(swapBean?.currentData)

        }?:ToastUtils.showLong(BanbenUtils.getInstance().net_tips)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewNodata(bean: String?) {
        ToastUtils.showLong(bean)
        notifyRefresh()
    }



    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()

    }


    private fun initData() {
        if (mPresenter == null) {
            mPresenter= DtLibrarySelectedPresenter().also {
                it.onCreate(this)
            }
        }
        // Requests library_Book_CategoryId, unlike the newspaper fragment, which uses
        // library_Selected_CategoryId.
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list",FsHttpUrls.library_Book_CategoryId)
    }

    private fun initViews() {
        rv = mDataBinding.rv
        swapView = mDataBinding.swapView
        // mAdapter is assigned further down, which works because onSwap reads it only when the
        // control is used; before the first successful load swapBean is null and a swap does
        // nothing.
        swapView.setListener(object :OnSwapListener{
            override fun onSwap() {
               swapBean?.let {
                   mAdapter.setNewData(it.datas[it.nextPage])
               }
            }

        })
        mAdapter = QKSelectedAdapter(arrayListOf())
        rv.setAdapter(mAdapter)

        // first item spans the whole row
        (rv.layoutManager as? GridLayoutManager)?.setSpanSizeLookup(object :
            GridLayoutManager.SpanSizeLookup() {
            // Installed only when the layout manager really is a GridLayoutManager, because of the
            // safe cast; position 0 asks for 4 spans and every other position for 1.
            override fun getSpanSize(position: Int): Int {
                return if (position == 0) 4 else 1
            }

        })

        mDataBinding.titleView.setListener(object :OnMoreListener{
            override fun showMore() {
                SZNewLibraryFragment.sendReceiver(requireContext(),1)

            }
        })

        // 期刊推荐列表 首页
        mAdapter.setOnItemClickListener{ _, _, position ->
            var name = mAdapter.data[position].resourceName
            // Name and id are read before the null check, but navigation and tracking happen only
            // when id is non-null.
            var id = mAdapter.data[position].id

            mAdapter.data[position].id?.let {
                StartUtil.startDtLibrary(requireContext(), it)

                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_qktj",name,"灯塔图书馆期刊推荐详情","dttsg",id,mAdapter.data[position].resourceName,"","")
            }
        }

    }


    override fun refresh(): Boolean {
        initData()
        return true
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter, if refresh() ever created one.
        mPresenter?.onDestory()
    }
}
