/*
 * Shows the full paged list of "OPEN_BOOK" entries on top of CommonListFragment, which supplies
 * the adapter via getAdapter and requests each page via doNetWork with a page number and size. The
 * presenter's answer is handed back to the base class through OnOrderSuccess or OnOrderFail. Item
 * clicks open the book with StartOldAppUtil after the SlbLoginUtil login step.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationKjyiAdapter
import com.pelvivel.biz2.bean.education.EducationBenefitBean
import com.pelvivel.biz2.bean.education.EducationBenefitItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView
import com.pelvivel.libutils.SlbLoginUtil

/**
 *  开卷有益fragment
 */
class EducationBenefitListContentFragment :
    CommonListFragment<BaseQuickAdapter<EducationBenefitItemBean, BaseViewHolder>>(),
    EducationQueryView<EducationBenefitBean> {
    private var mPresenter: EducationQueryPresenter<EducationBenefitBean>? = null
    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
    }
    private lateinit var mAdapter: EducationKjyiAdapter

    /**
     * Stores the new adapter in mAdapter as a side effect, so the click handler can read its data;
     * clicks depend on this having run first.
     */
    override fun getAdapter(): BaseQuickAdapter<EducationBenefitItemBean, BaseViewHolder> {
        mAdapter = EducationKjyiAdapter(mutableListOf())
        return mAdapter
    }

    /**
     * Reads from mAdapter instead of the adapter parameter, which is typed with Any items.
     */
    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        SlbLoginUtil.get().loginTowhere(requireActivity()) {
            StartOldAppUtil.startLibrary(
                requireContext(),
                mAdapter.data[position].convertToBookBean()
            )
        }
    }






    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        if (null == mPresenter) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // Both numbers are sent as strings, so page 2 with size 20 becomes "2" and "20".
        mPresenter?.getQuery("", mNextRequestPage.toString(), PAGE_SIZE.toString(), "OPEN_BOOK", EducationBenefitBean::class.java)
    }

    override fun OnSuccess(data: EducationBenefitBean) {
        // OnOrderSuccess runs only when the response has a list; otherwise the load ends as failed.
        data.list?.let {
            OnOrderSuccess(it)
        } ?: OnOrderFail()

    }

    override fun onFail(message: String) {
        //加载失败
        ToastUtils.showLong(message)
        // Shows the message, then tells the base class that this page failed.
        OnOrderFail()
    }
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }
}
