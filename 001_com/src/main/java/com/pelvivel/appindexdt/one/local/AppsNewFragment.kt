/*
 * Hosts one AppNewitemFragment child and shows or hides the app section depending on the data it
 * gets. getInstance stores cityName in the arguments. setup then calls initViews, which places the
 * child under its class-name tag and passes that city on. loadData later finds the child by the
 * same tag and forwards the list to it. When there is nothing to show, the section is hidden and
 * the registered ChageLoadStateCallback gets 0.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsBinding
import com.pelvivel.biz2.bean.BjyyBeanYewu3

class AppsNewFragment : SlbBaseDataBindingFragment<FragmentAppsBinding>() {

    private lateinit var mTitleView: TitleView
    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {

        mTitleView = mDataBinding.titleView
        // The title bar's "more" button only shows a toast and has no other effect.
        mTitleView.setListener(object : OnMoreListener {
            override fun showMore() {
                // 头部更多按钮
                ToastUtils.showLong("更多")
            }

        })
        // The tag given here is the key loadData uses to find the child again, so the two must
        // stay the same.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(
            mDataBinding.flContainer.id,
            AppNewitemFragment.getInstance(requireArguments().getString("cityName", "")),
            AppNewitemFragment::class.java.canonicalName
        )
        transaction.commit()
    }

    fun loadData(datas: List<BjyyBeanYewu3>) {
        // Both the outer list and its first element's data must be non-empty. For example, one
        // element with an empty data list still takes the hide branch.
        if (CollectionUtils.isNotEmpty(datas) && CollectionUtils.isNotEmpty(
                datas[0].data
            )
        ) {
            mDataBinding.clApp.visibility = View.VISIBLE
            //加载数据数据
            val fragment =
                childFragmentManager.findFragmentByTag(AppNewitemFragment::class.java.canonicalName) as AppNewitemFragment
            fragment.loadData(datas)
        } else {
            mDataBinding.clApp.visibility = View.GONE
            // Only the empty case reports to the callback; nothing happens if no callback was set.
            callback?.changeLoadState(0)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_apps
    }

    /**
     * Stays null until the host calls setCallback.
     */
    private var callback: ChageLoadStateCallback? = null
    fun setCallback(callback: ChageLoadStateCallback) {
        this.callback = callback
    }

    companion object {
        fun getInstance(cityName: String): AppsNewFragment {
            val appsNewFragment = AppsNewFragment()
            val bundle = Bundle()
            bundle.putString("cityName", cityName)
            appsNewFragment.arguments = bundle
            return appsNewFragment
        }
    }
}
