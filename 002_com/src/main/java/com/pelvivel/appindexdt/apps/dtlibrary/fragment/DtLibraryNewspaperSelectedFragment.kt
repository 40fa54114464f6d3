/*
 * Shows up to ten recommended newspapers in a list and sends taps elsewhere. setup builds the
 * adapter and listeners once. loadData is called from outside with a DtLibrarySelectedBean and
 * replaces the adapter's rows. The title's more action opens a fuller list for the category id,
 * and tapping a row converts its bean and opens it through StartOldAppUtil. loadData uses the
 * lateinit adapter, so setup must run before it.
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
import com.pelvivel.libbase.widgets.XRecyclerView

class DtLibraryNewspaperSelectedFragment : SlbBaseDataBindingFragment<FragmentDtNewspaperSelectedBinding>() {

    private lateinit var rv: XRecyclerView
    private lateinit var mAdapter: NewspaperAdapter


    override fun setup(_View: View, savedInstanceState: Bundle?) {
        super.setup(_View, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        rv = mDataBinding.rv
        mAdapter = NewspaperAdapter(java.util.ArrayList())
        rv.adapter = mAdapter
        //标题更多
        mDataBinding.titleView.setListener(object : OnMoreListener {
            override fun showMore() {
                StartUtil.startDtLibraryMore(
                    requireContext(),
                    "报纸推荐",
                    FsHttpUrls.library_Selected_CategoryId
                )
            }
        })
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            StartOldAppUtil.startLibrary(requireContext(), bean.convertToBookBean())
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_dt_newspaper_selected
    }

    fun loadData(bean: DtLibrarySelectedBean) {
        var list = bean.list_data
        // A null list leaves the rows already shown untouched.
        if (list != null) {
            // Keeps at most ten rows: a list of 14 shows items 0 to 9, while a list of 6 is taken
            // whole as a subList view from 0 to 6.
            if (list.size > 10) list = list.subList(0, 10)
            else list = list.subList(0, list.size)
            mAdapter.setNewData(list)
        }
    }

}
