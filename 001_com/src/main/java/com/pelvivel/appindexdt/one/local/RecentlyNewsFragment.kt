/*
 * Shows local column groups as a vertical list of LocalInfoView rows and reports an empty result
 * to its parent through ChageLoadStateCallback. The parent adds it, sets the callback, and then
 * calls loadData with each column response. setup must have run before loadData, because loadData
 * uses the llParent reference that initViews stores.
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

    private var callback: ChageLoadStateCallback? = null

    companion object {
        /**
         * Reuses the arguments bundle if one is already set, otherwise creates and attaches a new
         * one, then stores the city name in it.
         */
        fun getInstance(cityName: String): RecentlyNewsFragment {
            val instance = RecentlyNewsFragment()
            val arguments = instance.arguments ?: Bundle().also { instance.arguments = it }
            arguments.putString("cityName", cityName)
            return instance
        }
    }

    private lateinit var llParent: LinearLayout

    override fun getLayoutId(): Int {
        return R.layout.fragment_recently_news
    }

    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initViews()

        mDataBinding.emptyView.bind(mDataBinding.llParent)
    }

    private fun initViews() {
        llParent = mDataBinding.llParent
    }

    //加载数据
    fun loadData(list: List<LocalColumnBeans.LocalColumnBean>) {
        // Clearing first means each call replaces the previous rows instead of adding to them.
        llParent.removeAllViews()
        list.forEach {
            llParent.addView(
                    LocalInfoView(requireContext(), it.name,
                            it.list))
        }
        // Only an empty list calls the callback, which counts once toward the parent's
        // three-report no-data threshold.
        if (CollectionUtils.isNotEmpty(list)) {
            mDataBinding.emptyView.success()
        } else {
            mDataBinding.emptyView.nodata()
            callback?.changeLoadState(0)
        }
    }

    fun setCallback(callback: ChageLoadStateCallback) {
        this.callback = callback
    }

}
