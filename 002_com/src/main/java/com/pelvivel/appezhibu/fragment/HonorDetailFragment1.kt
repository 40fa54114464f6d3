/*
 * Shows honor records in a list that snaps to one item per swipe, with setData replacing the
 * HonorAdapter's contents.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelvivel.appezhibu.adapter.HonorAdapter
import com.pelvivel.biz2.bean.ezb.HonorDetailResultBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew

class HonorDetailFragment1 : SlbBaseLazyFragmentNew() {

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: HonorAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_honor_detail1
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        mRecyclerView = rootView.findViewById(R.id.rv)
        PagerSnapHelper().attachToRecyclerView(mRecyclerView)
        mAdapter = HonorAdapter()
        mRecyclerView?.adapter = mAdapter
    }

    /**
     * The view and adapter are nullable, so a call before setup does nothing and the data is
     * dropped rather than kept for later.
     */
    fun setData(data: MutableList<HonorDetailResultBean>) {
        mAdapter?.setNewData(data)
    }
}
