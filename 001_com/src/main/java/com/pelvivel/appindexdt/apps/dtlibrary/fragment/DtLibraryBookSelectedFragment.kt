/*
 * Shows a block of recommended book covers in five image slots, with a "more" link to the full
 * category. loadData hands the book list to SwapBean, which holds it as pages, and the current
 * page is drawn into the slots collected in initViews. The swap callback draws the page at
 * nextPage. Each draw rebinds both the image and the click handler of every slot it fills.
 * initViews must run before loadData so that imageViewList is populated.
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

class DtLibraryBookSelectedFragment : SlbBaseDataBindingFragment<FragmentDtBookSelectedBinding>() {


    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null

    /**
     * Ordered slots iv1 to iv5; the item at index i of a page is drawn into slot i.
     */
    private var imageViewList : MutableList<ImageView> = mutableListOf()
    private var mPresenter : DtLibrarySelectedPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_book_selected
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)

        initViews()
    }

    private fun initViews(){

        mDataBinding.titleView.listener = object: OnMoreListener{
            override fun showMore() {
                StartUtil.startDtLibraryMore(requireContext(),
                    title = "图书推荐",
                    categoryId = FsHttpUrls.homepage_Wonderful_Book_CategoryId)
            }
        }

        // Clearing before adding keeps exactly five slots if setup runs again, instead of
        // appending duplicates.
        imageViewList.clear()
        mDataBinding.iv1.also { imageViewList.add(it) }
        mDataBinding.iv2.also { imageViewList.add(it) }
        mDataBinding.iv3.also { imageViewList.add(it) }
        mDataBinding.iv4.also { imageViewList.add(it) }
        mDataBinding.iv5.also { imageViewList.add(it) }

        mDataBinding.swapView.listener = object : OnSwapListener {
            override fun onSwap() {
                // Does nothing before the first loadData call, because swapBean is still null
                // then.
                swapBean?.let { bean ->
                    loadIvView(bean.datas[bean.nextPage] as MutableList<DtLibrarySelectedItemBean>)
                }
            }
        }
    }

    private fun loadIvView(list: MutableList<DtLibrarySelectedItemBean>) {
        // A page must hold no more items than there are slots. Slots beyond the page's size keep
        // their earlier image and listener.
        list.mapIndexed { index, bean ->
            imageViewList[index].apply {
                // A null cover is passed as an empty string, and memory and disk caching are both
                // turned off for these loads.
                GlideUtils.loadSmallImageVertical(this.context, bean.originalCover ?: "",
                    this, cacheInMemory = false, cacheOnDisk = false)
                this.setOnClickListener {
                    // The listener is set on every slot, but a book with a null id opens nothing.
                    bean.id?.let { bookId -> StartUtil.startDtLibrary(requireContext(),bookId) }
                }
            }
        }
    }

    /**
     * When list_data is null, the previous pages and images stay, but notifyRefresh still runs.
     */
    fun loadData(bean: DtLibrarySelectedBean){
        bean.list_data?.let { list ->
            swapBean = SwapBean<DtLibrarySelectedItemBean>().apply {
                this.spliceList(list)
            }
            loadIvView(swapBean?.currentData ?: mutableListOf())
        }
        notifyRefresh()
    }
}
