/*
 * Shows a five-cover "selected books" strip and lets the user page through it. refresh() creates
 * the presenter on first use and requests the resource list for a fixed category. The presenter
 * answers through one of the three DTLibrarySelectedView callbacks. On success the list goes into
 * a new SwapBean, and its currentData is drawn into the five ImageViews. The swap view later draws
 * the SwapBean page at nextPage. Every callback ends with notifyRefresh(), and onDestroy releases
 * the presenter.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.OnSwapListener
import com.pelvivel.appcommon.widget.SwapBean
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentBookSelectedBinding
import com.pelvivel.appindexdt.two.dtLibrary.SZNewLibraryFragment
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView

/**
 * 图书精选
 */
class SZLibraryBookSelectedFragment : SlbBaseDataBindingFragment<FragmentBookSelectedBinding>(),
        DTLibrarySelectedView {

    /**
     * Filled in initViews in the fixed order iv1 to iv5, because loadIvView binds item index i to
     * the i-th view here.
     */
    private val imageViewList = mutableListOf<ImageView>()

    /**
     * Created on the first refresh rather than in setup, so no request is sent until the host
     * calls refresh.
     */
    private var mPresenter: DtLibrarySelectedPresenter? = null
    /**
     * Null until the first successful response with a non-null list; until then the swap listener
     * does nothing.
     */
    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_book_selected
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    /**
     * Each call sends a new request, and the result arrives later through one of the callbacks
     * below.
     */
    override fun refresh(): Boolean {
        initData()
        return true
    }

    private fun initData() {
        if(mPresenter == null) {
            mPresenter = DtLibrarySelectedPresenter()
            mPresenter?.onCreate(this)
        }
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list", FsHttpUrls.homepage_Wonderful_Book_CategoryId)
    }

    private fun initViews() {
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                SZNewLibraryFragment.sendReceiver(requireContext(), 2)
            }
        })

        imageViewList.apply {
            // Cleared first so that running setup again does not append a second set of views and
            // shift the index-to-view mapping.
            clear()
            add(mDataBinding.iv1)
            add(mDataBinding.iv2)
            add(mDataBinding.iv3)
            add(mDataBinding.iv4)
            add(mDataBinding.iv5)
        }

        mDataBinding.swapView.setListener(object : OnSwapListener {
            override fun onSwap() {
                swapBean?.let {
                    // The page is taken from datas at nextPage and cast unchecked to the item list
                    // type.
                    loadIvView(it.datas[it.nextPage] as List<DtLibrarySelectedItemBean>)
                }
            }
        })
    }

    /**
     * Only as many views as the list has items are rebound. For example, with a 3-item page, iv4
     * and iv5 keep their previous cover and click listener.
     */
    private fun loadIvView(list: List<DtLibrarySelectedItemBean>) {
        list.forEachIndexed { index, dtLibrarySelectedItemBean ->
            val imageView = imageViewList[index]

            // A null cover URL is passed to Glide as an empty string.
            GlideUtils.loadSmallImageVertical(imageView.context, dtLibrarySelectedItemBean.originalCover ?: "", imageView, false, false)

            imageView.setOnClickListener {

                // An item with a null id opens nothing, but the tracking event below is still
                // recorded.
                dtLibrarySelectedItemBean.id?.let {
                    StartUtil.startDtLibrary(requireContext(), it)
                }
                BuriedPointUtils.setBuriedSearchResult("dt-dttsg_tstj", dtLibrarySelectedItemBean.resourceName, "灯塔图书馆图书推荐详情", "dttsg",
                    dtLibrarySelectedItemBean.id, dtLibrarySelectedItemBean.resourceName, "", "")
            }
        }
    }

    /**
     * notifyRefresh runs on every outcome so the host's refresh state always finishes.
     */
    override fun onDTLibrarySelectedViewFail(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewNodata(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {

        // If list_data is null, swapBean and the covers keep their previous state and only
        // notifyRefresh runs.
        bean.list_data?.let {
            // A fresh SwapBean on each success makes paging start over from the new data.
            swapBean = SwapBean()

            swapBean?.spliceList(it)

            loadIvView(swapBean?.currentData ?: mutableListOf())
        }

        notifyRefresh()
    }
}
