/*
 * Hosts an app section. setup binds the title bar and adds an AppNewitemFragment, built from the
 * "cityName" argument, to the container, tagged with its canonical class name. loadData finds that
 * child by the same tag and passes the list to it. When there is nothing to show, it hides the
 * section and reports 0 to the callback. Create instances through getInstance, and call loadData
 * only after setup has added the child.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.CollectionUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsBinding
import com.pelvivel.biz2.bean.BjyyBeanYewu3

class AppsNewFragment : SlbBaseDataBindingFragment<FragmentAppsBinding>() {
    private lateinit var mTitleView: TitleView
    private var callback: ChageLoadStateCallback? = null

    override fun setup(rootView: View, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
    }

    companion object {
        /**
         * The city is stored under "cityName", and initViews reads it back with requireArguments,
         * which throws if the fragment has no arguments.
         */
        fun getInstance(cityName: String): AppsNewFragment =
            AppsNewFragment().apply {
                arguments = Bundle().apply {
                    putString("cityName", cityName)
                }
            }
    }

    fun setCallback(callback: ChageLoadStateCallback) {
        this.callback = callback
    }

    private fun initViews() {
        mTitleView = mDataBinding.titleView
        mTitleView.setListener(MoreListener())
        childFragmentManager.beginTransaction()
            .replace(mDataBinding.flContainer.id, AppNewitemFragment.getInstance(requireArguments().getString("cityName", "")), AppNewitemFragment::class.java.canonicalName)
            .commitAllowingStateLoss()
    }

    fun loadData(list: List<BjyyBeanYewu3>){
        // Both checks must pass, so a list whose first element has empty data hides the section
        // just as an empty list does.
        if (CollectionUtils.isNotEmpty(list)&&CollectionUtils.isNotEmpty(list[0].data)){
            mDataBinding.clApp.visibility = View.VISIBLE
            // The tag must match the one used in initViews, or the lookup finds no child to cast.
            val itemFragment =  childFragmentManager.findFragmentByTag(
                AppNewitemFragment::class.java.canonicalName) as AppNewitemFragment
            itemFragment.loadData(list)
        }else{
            mDataBinding.clApp.visibility = View.GONE
            callback?.changeLoadState(0)
        }
    }
    override fun getLayoutId(): Int {
       return R.layout.fragment_apps
    }
    inner class MoreListener : OnMoreListener {
        override fun leftText() {
        }

        override fun rightText() {

        }

        override fun back() {

        }
    }
}
