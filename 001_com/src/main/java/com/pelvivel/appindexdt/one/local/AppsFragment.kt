/*
 * Hosts a title bar and a container that holds one AppsItemFragment child, which it adds in setup.
 * loadData hides the app section for an empty list, or shows it and forwards the list to that
 * child. Because the child is added in setup, setup has to run before loadData.
 */
package com.pelvivel.appindexdt.one.local

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentTransaction

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment
import com.pelvivel.appcommon.widget.title.OnMoreListener
import com.pelvivel.appcommon.widget.title.TitleView
import com.pelvivel.appindexdt.R
import com.pelvivel.appindexdt.databinding.FragmentAppsBinding
import com.pelvivel.biz2.bean.BjyyBeanYewu3

/**
 * desc : 应用的 周边
 */
class AppsFragment : SlbBaseDataBindingFragment<FragmentAppsBinding>() {
    private lateinit var mTitleView: TitleView


    override fun getLayoutId(): Int {
        return R.layout.fragment_apps
    }

    /**
     * 动态的创建tab切换fragment
     */
    private fun initViews() {
        mTitleView=mDataBinding.titleView
        mTitleView.setListener(object : OnMoreListener{
            override fun showMore() {
                // The more action only shows a toast.
                ToastUtils.showLong("更多")
            }
        })
        val beginTransaction: FragmentTransaction =
            childFragmentManager.beginTransaction()
        // The child receives this fragment's cityName ("" if the key is missing). It is tagged
        // with its canonical class name so that loadData can find it again.
        beginTransaction.replace(
            mDataBinding.flContainer.id,
            AppsItemFragment.getInstance(requireArguments().getString("cityName","")),
            AppsItemFragment::class.java.canonicalName
        )
        beginTransaction.commit()
    }

    fun loadData(listData: List<BjyyBeanYewu3>) {
        // An empty list hides clApp and never touches the child. A non-empty list shows clApp and
        // looks the child up by tag, which relies on the transaction from initViews having been
        // executed. commit() schedules that transaction rather than applying it at once.
        if (CollectionUtils.isEmpty(listData)){
            mDataBinding.clApp.visibility=View.GONE
        }else{
            mDataBinding.clApp.visibility=View.VISIBLE
            val fragment =
                childFragmentManager.findFragmentByTag(AppsItemFragment::class.java.canonicalName)
                        as AppsItemFragment
            fragment.loadData(listData)
        }
    }


    override fun setup(view: View?, savedInstanceState: Bundle?) {
        super.setup(view, savedInstanceState)
        initViews()
    }
    companion object{
        fun  getInstance(cityName: String): AppsFragment{
            val  fragment= AppsFragment()
            val bundle = Bundle()
            bundle.putString("cityName",cityName)
            fragment.arguments = bundle
            return fragment
        }
    }

}
