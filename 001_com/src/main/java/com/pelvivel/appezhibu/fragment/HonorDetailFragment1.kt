/*
 * Shows a list of honor records in a RecyclerView with a PagerSnapHelper, so scrolling settles on
 * one item at a time. setup creates the adapter once, and setData replaces the adapter's whole
 * data set.
 */
package com.pelvivel.appezhibu.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.pelvivel.appezhibu.adapter.HonorAdapter
import com.pelvivel.biz2.bean.ezb.HonorDetailResultBean
import com.pelvivel.ezhibu.R
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew

/**
 * 荣誉称号
 */
class HonorDetailFragment1 : SlbBaseLazyFragmentNew() {

    private var mAdapter: HonorAdapter? = null
    private var mRecyclerView: RecyclerView? = null

    override fun setup(rootView: View, bundle: Bundle?) {
        super.setup(rootView, bundle)
        mRecyclerView = rootView.findViewById(R.id.rv)
        PagerSnapHelper().attachToRecyclerView(mRecyclerView)
        mAdapter = HonorAdapter()
        mRecyclerView?.adapter = mAdapter
    }

    override fun getLayoutId(): Int {
       return R.layout.fragment_honor_detail1
    }

    fun setData(data: List<HonorDetailResultBean>) {
        // Before setup has run, mAdapter is null and the new data is silently dropped.
        mAdapter?.setNewData(data)
    }
}
