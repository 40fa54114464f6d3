/*
 * Paged list of red-pavilion items built on CommonListFragment. doNetWork receives a page and size
 * and queries the presenter, which answers through OnSuccess or onFail; these hand the result to
 * OnOrderSuccess or OnOrderFail. Tapping an item opens its vrLink in a web activity.
 */
package com.pelvivel.appindexdt.two.education.educationSelected.fragments

import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelvivel.appcommon.base.CommonListFragment
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appindexdt.two.education.educationSelected.adapter.EducationRedListAdapter
import com.pelvivel.biz2.bean.education.EducationRedBean
import com.pelvivel.biz2.bean.education.EducationRedItemBean
import com.pelvivel.biz2.presenter.education.EducationQueryPresenter
import com.pelvivel.biz2.view.education.EducationQueryView

class EducationRedListContentFragment :
    CommonListFragment<BaseQuickAdapter<EducationRedItemBean, BaseViewHolder>>(),
    EducationQueryView<EducationRedBean> {
    private var mPresenter: EducationQueryPresenter<EducationRedBean>? = null
    private lateinit var mAdapter: EducationRedListAdapter
    /**
     * Keeps the created adapter in mAdapter so the click handler can read typed
     * EducationRedItemBean rows.
     */
    override fun getAdapter(): BaseQuickAdapter<EducationRedItemBean, BaseViewHolder> {
        mAdapter = EducationRedListAdapter(arrayListOf())
        return mAdapter
    }

    override fun doNetWork(page: Int, size: Int) {
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter?.onCreate(this)
        }
        // Page and size are passed as strings, together with the fixed "RED_PAVILION" query type.
        mPresenter?.getQuery("", "${page}", "${size}", "RED_PAVILION", EducationRedBean::class.java)
    }

    override fun handleItemClickCallBack(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Passes an empty string when vrLink is null.
        StartUtil.startWebActWithTitle(requireActivity(), mAdapter.data.get(position).vrLink ?: "", true)
    }

    override fun OnSuccess(data: EducationRedBean) {
        // When the list is null, neither OnOrderSuccess nor OnOrderFail is called.
        data.list?.run {
            OnOrderSuccess(this)
        }
    }

    override fun onFail(message: String) {
        ToastUtils.showLong(message)
        OnOrderFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestory()
    }

}
