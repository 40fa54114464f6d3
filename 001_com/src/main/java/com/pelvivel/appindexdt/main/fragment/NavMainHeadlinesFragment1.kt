/*
 * Shows at most three headline items in a list inside a data-binding fragment. setup creates the
 * adapter, the item spacing and the click handlers, and loadData later fills the adapter. loadData
 * must therefore run only after setup, because mAdapter is lateinit and reading it earlier throws.
 * Tapping an item opens its news page and records an analytics event built from the same bean, and
 * the more icon opens HeadlineListActivity.
 */
package com.pelvivel.appindexdt.main.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.pelvivel.appcommon.base.IdentityUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.util.BuriedPointUtils
import com.pelvivel.appcommon.util.StartOldAppUtil
import com.pelvivel.appcommon.widget.recyclerview.divider.ItemDecorationHelper
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentNavHeadlines1Binding
import com.pelvivel.appindexdt.main.adapter.NavHeadlineAdapter
import com.pelvivel.appindexdt.three.HeadlineListActivity
import com.pelvivel.biz2.bean.home.HomeHeadLinesYeWu

import kotlin.jvm.JvmStatic

import me.jessyan.autosize.utils.AutoSizeUtils

class NavMainHeadlinesFragment1 : SlbBaseDataBindingFragment<FragmentNavHeadlines1Binding>() {

    /**
     * Assigned in setup; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: NavHeadlineAdapter
    override fun getLayoutId() = R.layout.fragment_nav_headlines1

    /**
     * Keeps only the first three entries of bean.result. With five entries, indices 0 to 2 are
     * shown; with two entries, both pass through unchanged.
     */
    fun loadData(bean: HomeHeadLinesYeWu) {
        var result = bean.result
        if (result.size > 3) {
            result = bean.result.subList(0, 3)
        }
        mAdapter.setNewData(result)
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        // The flag check only shows or hides the headline block; the adapter and handlers below
        // are set up either way.
        if (IdentityUtils.isSHow("YWDTTT")) {
            mDataBinding.llDttt.visibility = View.VISIBLE
        } else {
            mDataBinding.llDttt.visibility = View.GONE
        }

        mAdapter = NavHeadlineAdapter()
        mDataBinding.recyclerView.adapter = mAdapter
        // 16dp converted to pixels for the current screen, passed as one of the spacing values of
        // the item decoration.
        val mdimens =
            AutoSizeUtils.dp2px(requireContext(), 16f)
        mDataBinding.recyclerView.addItemDecoration(
            ItemDecorationHelper.getSimpleLinerSpaceItemDecoration(requireContext(), 1, 0, 0, mdimens)
        )

        // Each tap casts the item at position i to HeadLinesBean, so the adapter data must hold
        // only that type or the cast throws ClassCastException.
        mAdapter.setOnItemClickListener { adapter, view, i ->
            StartOldAppUtil.startNewsAct(requireContext(), mAdapter.data[i] as HomeHeadLinesYeWu.HeadLinesBean)
            BuriedPointUtils.setBuriedSearchResult(
                "dt-cms_details",
                (mAdapter.data[i] as HomeHeadLinesYeWu.HeadLinesBean).title,
                "首页头条详情","cms",(mAdapter.data[i] as HomeHeadLinesYeWu.HeadLinesBean).id,(mAdapter.data[i] as HomeHeadLinesYeWu.HeadLinesBean).title,
                (mAdapter.data[i] as HomeHeadLinesYeWu.HeadLinesBean).channel_name_parent,(mAdapter.data[i] as HomeHeadLinesYeWu.HeadLinesBean).channel_id)
        }

        mDataBinding.ivMore.setOnClickListener { startActivity(Intent(requireContext(), HeadlineListActivity::class.java)) }
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments.
         *
         * @return A new instance of fragment NavMainHeadlinesFragment1.
         */
        @JvmStatic
        fun newInstance(): NavMainHeadlinesFragment1 {
            val fragment = NavMainHeadlinesFragment1()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

}
