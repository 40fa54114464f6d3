/*
 * Fragment base that, in setup, passes the subclass's container-id-to-fragment map to loadFragment
 * with the child fragment manager. After enableViewPager() is called, onResume runs doNetWork
 * once, and onStop rearms it for the next resume.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment

/**
 * Fragment 容器 支持单个和多个Fragment
 * 重写抽象方法 解析Fragment
 * 简单的通过 ViewPager展示的 支持 可见性判断
 */
abstract class BaseFragmentWithChildFragment<T : ViewDataBinding> : SlbBaseDataBindingFragment<T>() {

    private var enableViewPager = false //是否支持在 ViewPager中使用
    private var firstLoad = true

    fun enableViewPager() {
        enableViewPager = true
    }

    override fun setup(rootView: View?, savedInstanceState: Bundle?) {
        super.setup(rootView, savedInstanceState)
        loadFragment(childFragmentManager, organzeFragments())
    }

    //通过ViewPager展示 需要可见性判断
    override fun onResume() {
        super.onResume()
        // Without enableViewPager, firstLoad stays true and doNetWork never runs from here.
        if (firstLoad && enableViewPager) {
            firstLoad = false
            doNetWork()
        }
    }

    /**
     * ViewPager 可见性判断 拦截网络请求 仅仅ViewPager需要重写
     */
    open fun doNetWork() {

    }

    override fun onStop() {
        super.onStop()
        // Rearming here makes each return after a stop, such as paging back, fetch again.
        firstLoad = true
    }
    /**
     * 重写这个方法 解析Fragment
     */
    abstract fun organzeFragments(): Map<Int, ClassInfoData>

}
