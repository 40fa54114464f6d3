/*
 * Fills five fixed image views with covers of selected books and lets the user swap to another
 * set. setup collects the views into imageViewList. loadData then splits the incoming list into
 * pages with SwapBean and shows its current page. The swap listener shows whichever page of datas
 * SwapBean gives as nextPage, and tapping a cover opens the library screen for that book's id.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.GlideUtils
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.OnSwapListener
import com.pelvivel.appcommon.widget.SwapBean
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentDtBookSelectedBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter

/**
 * 本版精选
 */
class DtLibraryBookSelectedFragment : SlbBaseDataBindingFragment<FragmentDtBookSelectedBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_book_selected
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                StartUtil.startDtLibraryMore(requireContext(), "图书推荐", FsHttpUrls.homepage_Wonderful_Book_CategoryId)
            }
        })
        // Clearing first keeps exactly five entries if setup runs again, so indices 0 to 4 map to
        // iv1 to iv5.
        imageViewList.clear()
        imageViewList.add(mDataBinding.iv1)
        imageViewList.add(mDataBinding.iv2)
        imageViewList.add(mDataBinding.iv3)
        imageViewList.add(mDataBinding.iv4)
        imageViewList.add(mDataBinding.iv5)
        mDataBinding.swapView.setListener(object : OnSwapListener {
            override fun onSwap() {
                // swapBean is null until loadData receives a non-null list, so a swap before then
                // does nothing.
                this@DtLibraryBookSelectedFragment.swapBean?.let {
                    val datas = it.datas
                    val currentData = datas[it.nextPage]
                    loadIvView(currentData)
                }
            }
        })
    }

    private var imageViewList = mutableListOf<ImageView>()

    private var mPresenter: DtLibrarySelectedPresenter? = null

    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null

    fun loadData(bean: DtLibrarySelectedBean) {
        val list = bean.list_data
        if (list != null) {
            // Each call replaces the previous SwapBean, so paging starts over from the new list.
            swapBean = SwapBean<DtLibrarySelectedItemBean>().apply {
                spliceList(list)
            }
            // Falls back to an empty page, which leaves every image view as it was.
            val currentData = swapBean?.currentData ?: mutableListOf()
            loadIvView(currentData)
        }
        // This runs even when list_data is null, in which case the previous covers stay shown.
        notifyRefresh()
    }

    private fun loadIvView(currentData: List<DtLibrarySelectedItemBean>) {
        // The item at index i goes into the i-th image view, so a page must hold no more items
        // than the five views collected in initViews.
        currentData.forEachIndexed { index, dtLibrarySelectedItemBean ->
            val iv = imageViewList.get(index)
            GlideUtils.loadSmallImageVertical(
                iv.context,
                dtLibrarySelectedItemBean.originalCover ?: "",
                iv,
                false,
                false
            )
            // Replaces any listener left from an earlier page, so a tap follows the cover now
            // loaded in that view. A null id makes the tap do nothing.
            iv.setOnClickListener {
                dtLibrarySelectedItemBean.id?.let {
                    StartUtil.startDtLibrary(requireContext(), it)
                }
            }
        }
    }
}
