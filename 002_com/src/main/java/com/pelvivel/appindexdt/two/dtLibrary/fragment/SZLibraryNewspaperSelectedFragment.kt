/*
 * Shows at most ten recommended newspaper items from the library resource list and hands a tapped
 * item to StartOldAppUtil.startLibrary, then logs a tracking event. Data is requested only in
 * refresh(), through one lazily created DtLibrarySelectedPresenter that answers via the success,
 * no-data or fail callback. Each callback ends with notifyRefresh(), so the refresh finishes
 * whatever the outcome. setup() must run before any callback arrives, because the callbacks use
 * the adapter it builds.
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
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.biz2.presenter.propaganda.DtLibrarySelectedPresenter
import com.pelvivel.biz2.view.propagandad.DTLibrarySelectedView
import com.pelvivel.libbase.widgets.XRecyclerView

class SZLibraryNewspaperSelectedFragment: SlbBaseDataBindingFragment<FragmentNewspaperSelectedBinding>(),DTLibrarySelectedView{

    private lateinit var rv: XRecyclerView
    private lateinit var mAdapter: NewspaperAdapter
    private var mPresenter: DtLibrarySelectedPresenter?=null
    override fun getLayoutId(): Int {
        return R.layout.fragment_newspaper_selected
    }

    override fun onDTLibrarySelectedViewSuccess(bean: DtLibrarySelectedBean) {
        bean.list_data?.let {
            var beans:MutableList<DtLibrarySelectedItemBean>?=null

            // show at most the first 10 items
            if (it.size>10){
                // subList gives a view of the first ten, so 15 items become items 0 to 9, while 7
                // items take the else branch and are all shown.
                beans=it.subList(0,10)
            }else{
                beans=it.subList(0,it.size)
            }
            mAdapter.setNewData(beans)
        }
        // Also runs when list_data is null; the adapter then keeps its old data but the refresh
        // still finishes.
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
        // The presenter is built once and reused on later refreshes; onCreate(this) makes this
        // fragment the view that receives its callbacks.
        if (mPresenter == null) {
            mPresenter= DtLibrarySelectedPresenter().also {
                it.onCreate(this)
            }
        }
        mPresenter?.getSelectedData("/api/edu/v1/app/library/resource/list",FsHttpUrls.library_Selected_CategoryId)
    }

    private fun initViews() {
        rv = mDataBinding.rv
        mAdapter = NewspaperAdapter(arrayListOf())
        rv.setAdapter(mAdapter)

        mDataBinding.titleView.setListener(object :OnMoreListener{
            override fun showMore() {
                // Passes 3, where the periodical fragment passes 1.
                SZNewLibraryFragment.sendReceiver(requireContext(),3)

            }
        })

        // 报纸推荐列表 首页
        mAdapter.setOnItemClickListener{ _, _, position ->

            StartOldAppUtil.startLibrary(requireContext(),mAdapter.data[position].convertToBookBean())

            // resourceName is passed to the tracking call both as the second and the sixth
            // argument, and id is passed as the fifth.
            var name = mAdapter.data[position].resourceName
            var id = mAdapter.data[position].id
            BuriedPointUtils.setBuriedSearchResult("dt-dttsg_bztj",name,"灯塔图书馆报纸推荐详情","dttsg",id,mAdapter.data[position].resourceName,"","")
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
