/*
 * Shows a branch's style images in a list that snaps to one item per swipe. setup wraps the shared
 * mDatas list in a LunboAdapter, and setData refills that same list from attachment beans before
 * handing it to the adapter again.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appezhibu.adapter.LunboAdapter
import com.pelvivel.biz2.bean.ezb.FEzbInfoBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew
import com.pelvivel.libbase.viewpager2.bean.DataBean

/*
 **Describe: 支部风采
 */
class BranchStyleFragment : SlbBaseLazyFragmentNew() {

    private lateinit var mRecyclerView: RecyclerView
    private val mDatas: MutableList<DataBean> = ArrayList()
    private var mAdapter: LunboAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_branch_style
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        mRecyclerView = rootView.findViewById(R.id.rv)
        mAdapter = LunboAdapter(mDatas)
        mRecyclerView.adapter = mAdapter
        PagerSnapHelper().attachToRecyclerView(mRecyclerView)
    }

    fun setData(bean: List<FEzbInfoBean.AttachmentParamsBean>) {
        // Clearing first means each call replaces the shown items rather than appending. If setup
        // has not run yet, the filled list is still used when setup builds the adapter over it.
        mDatas.clear()
        for (i in bean) {
            mDatas.add(DataBean(i.attachmentAddr, i.extension, 1))
        }
        mAdapter?.setDatas(mDatas)
    }
}
