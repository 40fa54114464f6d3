/*
 * Shows the full, paged list of OPEN_BOOK items on top of CommonListFragment. getAdapter supplies
 * the list adapter, and doNetWork runs the query for a given page number and page size. The
 * presenter answers through OnSuccess or onFail, which pass the result back with OnOrderSuccess or
 * OnOrderFail. When SlbLoginUtil.loginTowhere calls back after a row tap, the row is converted to
 * a book bean and opened through StartOldAppUtil.startLibrary.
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

class EducationBenefitListContentFragment : CommonListFragment<BaseQuickAdapter<EducationBenefitItemBean, BaseViewHolder>>(),
    EducationQueryView<EducationBenefitBean> {
    private var mPresenter: EducationQueryPresenter<EducationBenefitBean>? = null

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Reads the row from mAdapter, not from the adapter argument. mAdapter is lateinit, so
        // getAdapter must have run before any click, or the access throws.
        SlbLoginUtil.get().loginTowhere(requireActivity()) {
            StartOldAppUtil.startLibrary(
                requireContext(),
                (mAdapter.data[position] as EducationBenefitItemBean).convertToBookBean()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

    override fun doNetWork(pageNumber: Int, pageSize: Int) {
        // Created once and reused for every page, then released in onDestroy.
        if (mPresenter == null) mPresenter =
            EducationQueryPresenter<EducationBenefitBean>().apply { onCreate(this@EducationBenefitListContentFragment) }
        // The same query as the home section, except that the page number and page size come from
        // the list and are turned into strings.
        mPresenter?.getQuery("", pageNumber.toString(), pageSize.toString(), "OPEN_BOOK", EducationBenefitBean::class.java)
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        OnOrderFail()
    }

    override fun OnSuccess(data: EducationBenefitBean) {
        // Rows are passed to OnOrderSuccess when the list is non-null; otherwise the request ends as failed.
        val rows = data.list
        if (rows != null) {
            OnOrderSuccess(rows)
        } else {
            OnOrderFail()
        }
    }

    private lateinit var mAdapter: EducationKjyiAdapter
    override fun getAdapter(): BaseQuickAdapter<EducationBenefitItemBean, BaseViewHolder> {
        // Each call creates a new adapter and replaces mAdapter, so clicks look up rows in the
        // adapter returned most recently.
        mAdapter = EducationKjyiAdapter(arrayListOf())
        return mAdapter
    }
}
