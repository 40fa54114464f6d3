/*
 * Hosts a title view above a container into which it puts an AppsItemFragment, passing along its
 * own cityName argument. The child is tagged with its class's canonical name. loadData uses that
 * tag to find the child and forward a non-empty list to it; an empty list hides clApp instead.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.CollectionUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsBinding
import com.pelvivel.biz2.bean.BjyyBeanYewu3

class AppsFragment : SlbBaseDataBindingFragment<FragmentAppsBinding>() {
    override fun getLayoutId(): Int = R.layout.fragment_apps

    private lateinit var mTitleView :TitleView

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        mTitleView = mDataBinding.titleView
        mTitleView.setListener(InitViewsListener())
        val fragmentManager = childFragmentManager
        val beginTransaction = fragmentManager.beginTransaction()
        // replace removes any fragment already in flContainer, so repeated setup calls leave one
        // child.
        beginTransaction.replace(
            mDataBinding.flContainer.id,
            AppsItemFragment.getInstance(requireArguments().getString("cityName", "")),
            AppsItemFragment::class.java.canonicalName
        )
        // The commit runs asynchronously and is allowed even after the state has been saved.
        beginTransaction.commitAllowingStateLoss()
    }


    fun loadData(list: List<BjyyBeanYewu3>) {
        if(CollectionUtils.isEmpty(list)){
            mDataBinding.clApp.visibility = View.GONE
        } else{
            mDataBinding.clApp.visibility = View.VISIBLE
            (childFragmentManager.findFragmentByTag(AppsItemFragment::class.java.canonicalName) as AppsItemFragment).loadData(list)
        }
    }

    companion object{
        fun getInstance(cityName: String) : AppsFragment {
            val args = Bundle()
            args.putString("cityName", cityName)
            val appsFragment = AppsFragment()
            appsFragment.arguments = args
            return appsFragment
        }
    }
}
