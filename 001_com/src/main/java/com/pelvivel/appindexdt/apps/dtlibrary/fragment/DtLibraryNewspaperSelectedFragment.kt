/*
 * Shows the newspaper recommendations as a list of at most ten entries, with a "more" link to the
 * selected category, and opens a tapped entry in the library viewer. initViews attaches the
 * adapter to the XRecyclerView. loadData swaps in new rows, and the click listener reads each row
 * back from the adapter's own data. setup must run before loadData.
 */
package com.pelvivel.appindexdt.apps.dtlibrary.fragment

import android.os.Bundle
import android.view.View
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.util.StartUtil
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.adapter.NewspaperAdapter
import com.pelvivel.appindexdt.databinding.FragmentDtNewspaperSelectedBinding
import com.pelvivel.biz2.FsHttpUrls
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedBean
import com.pelvivel.biz2.bean.propaganda.DtLibrarySelectedItemBean
import com.pelvivel.libbase.widgets.XRecyclerView

/**
 * 报纸推荐
 */
class DtLibraryNewspaperSelectedFragment : SlbBaseDataBindingFragment<FragmentDtNewspaperSelectedBinding>() {

    private lateinit var rv: XRecyclerView
    private lateinit var mAdapter: NewspaperAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_newspaper_selected
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)

        initViews()
    }

    private fun initViews(){
        rv = mDataBinding.rv
        mAdapter = NewspaperAdapter(ArrayList())
        rv.adapter = mAdapter


        mDataBinding.titleView.listener = object : OnMoreListener {
            override fun showMore() {
                StartUtil.startDtLibraryMore(requireContext(),
                    title = "报纸推荐",
                    categoryId = FsHttpUrls.library_Selected_CategoryId)
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as DtLibrarySelectedItemBean
            StartOldAppUtil.startLibrary(requireContext(),bean.convertToBookBean())
        }
    }

    fun loadData(bean: DtLibrarySelectedBean){

        // A null list_data leaves the current rows in place.
        bean.list_data?.let { list ->
            val newlist = if (list.size > 10){
                list.subList(0,10)
            }else{
                list.subList(0,list.size)
            }
            mAdapter.setNewData(newlist)
        }

    }
}
