/*
 * Shows up to five book covers in fixed image slots for one library category, with a swap control
 * that rebinds the slots to another page of the same result. refresh() creates a
 * DtLibrarySelectedPresenter on first use and asks it for data, and the presenter answers through
 * one of the three DTLibrarySelectedView callbacks. On success the list goes into a new SwapBean,
 * and its current page is bound to the covers. Every callback ends with notifyRefresh(), and
 * onDestroy releases the presenter.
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

class SZLibraryBookSelectedFragment : SlbBaseDataBindingFragment<FragmentBookSelectedBinding>(), DTLibrarySelectedView {

    /**
     * Created on the first refresh and then reused; onCreate hands it this fragment, so results
     * come back through the callbacks below.
     */
    private var mPresenter: DtLibrarySelectedPresenter? = null
    /**
     * Stays null until a success response has a non-null list_data, so the swap listener does
     * nothing before that.
     */
    private var swapBean: SwapBean<DtLibrarySelectedItemBean>? = null
    /**
     * The slots in fixed order: item 0 of a page goes to iv1, item 1 to iv2, and so on up to iv5.
     */
    private val imageViewList = mutableListOf<ImageView>()
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)

        initViews()
    }

    /**
     * Reached only from refresh(), so nothing is requested until the host asks for a refresh.
     */
    private fun initData() {
        if (mPresenter == null) {
            mPresenter = DtLibrarySelectedPresenter().apply { onCreate(this@SZLibraryBookSelectedFragment) }
        }
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list",FsHttpUrls.homepage_Wonderful_Book_CategoryId)
    }

    private fun initViews() {
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // The more button does not open a page here; it passes the context and 2 to
                // SZNewLibraryFragment.sendReceiver.
                SZNewLibraryFragment.sendReceiver(requireContext(),2)
            }
        })
        //把绑定的ImageView加入集合
        mDataBinding.apply {
            // Clearing first keeps the list at exactly five entries if setup runs again for a new
            // view; otherwise index 0 would still point at a view from the old layout.
            imageViewList.clear()
            imageViewList.add(iv1)
            imageViewList.add(iv2)
            imageViewList.add(iv3)
            imageViewList.add(iv4)
            imageViewList.add(iv5)
        }
        mDataBinding.swapView.setListener(object : OnSwapListener {
            override fun onSwap() {
                swapBean?.run {
                    // Binds the page at nextPage over the current covers, replacing each slot's
                    // image and click listener one by one.
                    loadIvView(datas[nextPage])
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_book_selected

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        // A null list_data keeps the previous SwapBean and covers, but notifyRefresh still runs.
        bean.list_data?.let {
            // A fresh SwapBean for each success, so swapping starts again from the new data.
            swapBean = SwapBean()
            swapBean?.spliceList(it)
            val currentData = swapBean?.currentData ?: arrayListOf()
            loadIvView(currentData)
        }

        notifyRefresh()
    }

    private fun loadIvView(currentData: List<DtLibrarySelectedItemBean>) {
        // The index in the page picks the slot. A page of three items rebinds iv1 to iv3 and
        // leaves iv4 and iv5 showing the earlier items.
        currentData.forEachIndexed { index, dtLibrarySelectedItemBean ->
            imageViewList[index].apply {
                GlideUtils.loadSmallImageVertical(
                    context,dtLibrarySelectedItemBean.originalCover ?: "", this, false, false
                )
                setOnClickListener {
                    // The detail page opens only for a non-null id, but the tracking event below
                    // is sent either way, possibly with a null id.
                    dtLibrarySelectedItemBean.id?.let {
                        StartUtil.startDtLibrary(requireContext(), it)
                    }
                    BuriedPointUtils.setBuriedSearchResult("dt-dttsg_tstj",dtLibrarySelectedItemBean.resourceName,"灯塔图书馆图书推荐详情", "dttsg", dtLibrarySelectedItemBean.id, dtLibrarySelectedItemBean.resourceName, "", "")

                }
            }
        }
    }


    /**
     * An empty result and a failure are handled the same way: the message is shown as a long toast
     * and the covers already shown stay in place.
     */
    override fun onDTLibrarySelectedViewNodata(bean: String?) {
        ToastUtils.showLong(bean)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewFail(msg: String?) {
        ToastUtils.showLong(msg)
        notifyRefresh()
    }

    override fun refresh(): Boolean {
        initData()
        return true
    }

    /**
     * Releases the presenter created in initData; this is skipped if no refresh ever happened.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
