/*
 * Feeds the paged full list of red pavilions into the shared list base class and opens an entry's
 * VR link in a web screen when it is clicked. The base class calls getAdapter to create the
 * adapter and calls doNetWork with the page and size to load. Results go back to it through
 * OnOrderSuccess or OnOrderFail.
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

/**
 * 教育精选 -- 红色展馆列表
 */
class EducationRedListContentFragment: CommonListFragment<BaseQuickAdapter<EducationRedItemBean, BaseViewHolder>>(),
    EducationQueryView<EducationRedBean> {

    private var mPresenter: EducationQueryPresenter<EducationRedBean>? = null
    private lateinit var mAdapter: EducationRedListAdapter

    override fun getAdapter(): BaseQuickAdapter<EducationRedItemBean, BaseViewHolder> {
        // Kept as a typed field so the click handler can read vrLink without casting the base
        // class's untyped adapter.
        mAdapter = EducationRedListAdapter(ArrayList())
        return mAdapter
    }

    override fun handleItemClickCallBack(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // A null vrLink is passed on as an empty string.
        StartUtil.startWebActWithTitle(requireActivity(), mAdapter.data[position].vrLink ?: "", true)
    }

    override fun doNetWork(mNextRequestPage: Int, PAGE_SIZE: Int) {
        // Created once on the first page request and reused for every later page and reload.
        if (mPresenter == null) {
            mPresenter = EducationQueryPresenter()
            mPresenter!!.onCreate(this)
        }
        // The page number and page size from the base class are sent as strings.
        mPresenter!!.getQuery(
            "",
            mNextRequestPage.toString(),
            PAGE_SIZE.toString(),
            "RED_PAVILION",
            EducationRedBean::class.java
        )
    }

    override fun OnSuccess(data: EducationRedBean) {
        // A null list ends the load as failed.
        if(data.list != null){
            OnOrderSuccess(data.list!!)
        } else {
            OnOrderFail()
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
