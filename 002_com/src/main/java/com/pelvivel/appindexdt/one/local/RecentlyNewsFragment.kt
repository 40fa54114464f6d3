/*
 * Shows the local columns as a stack of LocalInfoView rows, one per column, inside llParent, with
 * an empty view bound over that container. The parent supplies data through loadData and receives
 * an empty report through the callback.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.CollectionUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentRecentlyNewsBinding
import com.pelvivel.appindexdt.one.local.widgets.LocalInfoView
import com.pelvivel.biz2.bean.local.LocalColumnBeans

class RecentlyNewsFragment : SlbBaseDataBindingFragment<FragmentRecentlyNewsBinding>() {
    /**
     * Set in setup through initViews, so loadData needs setup to have run first.
     */
    private lateinit var llParent: LinearLayout
    private var callback: ChageLoadStateCallback? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_recently_news
    }

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
        mDataBinding.emptyView.bind(mDataBinding.llParent)
    }

    fun setCallback(callback: ChageLoadStateCallback) {
        this.callback = callback
    }

    fun loadData(list: List<LocalColumnBeans.LocalColumnBean>) {
        // Old rows are removed so that each load replaces the list instead of adding to it.
        llParent.removeAllViews()
        for (i in list.indices) {
            llParent.addView(
                LocalInfoView(
                    requireContext(),
                    list[i].name, list[i].list
                )
            )
        }
        // An empty list shows the no-data state and notifies the parent, which counts this toward
        // its three empty reports.
        if (CollectionUtils.isNotEmpty(list)){
            mDataBinding.emptyView.success()
        }else{
            mDataBinding.emptyView.nodata()
            callback?.changeLoadState(0)
        }
    }

    private fun initViews() {
        llParent = mDataBinding.llParent
    }

    companion object {
        fun getInstance(cityName: String): RecentlyNewsFragment {
            val fragment = RecentlyNewsFragment()
            // A new fragment has no arguments yet, so this creates a fresh Bundle to hold
            // cityName.
            val bundle = fragment.arguments ?: Bundle()
            bundle.putString("cityName", cityName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
