/*
 * Loads one category of library resources through a presenter and shows at most the first ten in a
 * list, where a tap opens the item and records a tracking event. setup() calls initViews(), which
 * builds the empty adapter and its listeners. Each refresh() calls initData(), which creates the
 * presenter on first use and sends the request. The presenter answers through one of three view
 * callbacks, and each of them ends with notifyRefresh(). onDestroy() releases the presenter only
 * if a refresh ever created it.
 */
package com.pelvivel.appindexdt.two.dtLibrary.fragment

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.NewspaperAdapter
import com.pelvivel.appindexdt.databinding.FragmentNewspaperSelectedBinding
import com.pelvivel.appindexdt.two.dtLibrary.SZNewLibraryFragment
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView
import com.pelvivel.libbase.widgets.XRecyclerView

class SZLibraryNewspaperSelectedFragment : SlbBaseDataBindingFragment<FragmentNewspaperSelectedBinding>(), DTLibrarySelectedView {


    /**
     * Stays null until the first refresh, which is why onDestroy checks it before releasing.
     */
    private var mPresenter: DtLibrarySelectedPresenter? = null
    /**
     * Assigned in initViews(), so setup() must run before any success callback reaches setNewData.
     */
    private lateinit var mAdapter: NewspaperAdapter
    private lateinit var rv: XRecyclerView


    private fun initData() {
        if (mPresenter == null)
            // The new presenter is given this fragment through onCreate before it is stored, so
            // later refreshes reuse the same instance.
            mPresenter = DtLibrarySelectedPresenter().also { it.onCreate(this) }
        // Every refresh sends a fresh request to the shared resource-list path, using this
        // fragment's category id from FsHttpUrls.
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list", FsHttpUrls.library_Selected_CategoryId)
    }

    private fun initViews() {
        rv = mDataBinding.rv
        // Starts empty and is filled only by a successful callback.
        mAdapter = NewspaperAdapter(mutableListOf())
        rv.adapter = mAdapter
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // Passes 3 to sendReceiver, while the periodical fragment passes 1.
                SZNewLibraryFragment.sendReceiver(requireContext(), 3)
            }
        })
        // The clicked position indexes adapter data, so the same item supplies both the book
        // conversion and every tracking field.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            StartOldAppUtil.startLibrary(requireContext(), mAdapter.data[position].convertToBookBean())
               BuriedPointUtils.setBuriedSearchResult("dt-dttsg_bztj",mAdapter.data[position].resourceName,
                   "\u706f\u5854\u56fe\u4e66\u9986\u62a5\u7eb8\u63a8\u8350\u8be6\u60c5", "dttsg",
                   mAdapter.data[position].id, mAdapter.data[position].resourceName,"","")
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_newspaper_selected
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

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        var list = bean.list_data
        // A null list leaves the current rows untouched, and the refresh is still reported below.
        if (list != null) {
            // show at most the first 10 items
            list = if (list.size > 10){
                // For example, 25 items give subList(0, 10), so only the first ten are shown.
                list.subList(0, 10)
            }else{
                // For example, 7 items give subList(0, 7), so all seven are shown.
                list.subList(0,list.size)
            }
            mAdapter.setNewData(list)
        }
        // Reached on both the null and non-null paths, so the refresh is always reported as
        // finished.
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewFail(error: String?) {
        // The error text is shown as given, and the existing list is kept.
        ToastUtils.showLong(error)
        notifyRefresh()
    }

    override fun onDTLibrarySelectedViewNodata(error: String?) {
        // Handled the same way as a failure: toast, then report the refresh as finished.
        ToastUtils.showLong(error)
        notifyRefresh()
    }


}
