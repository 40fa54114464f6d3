/*
 * Data-binding fragment base that loads child fragments from a map of containers to ClassInfoData
 * during setup. It can also run a network hook on resume. The hook runs only after enableViewPager
 * has been called, and then once per resume that follows a stop.
 */
package com.pelvivel.appcommon.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import com.pelvivel.appcommon.ex.fragment.ClassInfoData
import com.pelvivel.appcommon.ex.fragment.loadFragment

abstract class BaseFragmentWithChildFragment<T:ViewDataBinding>:
    SlbBaseDataBindingFragment<T>(){

    private var firstLoad = true
    private var enableViewPager = false

    override fun onResume() {
        super.onResume()
        if(firstLoad&&enableViewPager){
            firstLoad=false
            doNetWork()
        }
    }

    override fun onStop() {
        super.onStop()
        // Resetting the flag makes the next resume reload.
        firstLoad = true
    }

    open fun doNetWork(){}

    fun enableViewPager(){
        enableViewPager = true
    }

    override fun setup(view: View?, bundle: Bundle?) {
        super.setup(view, bundle)
        childFragmentManager.loadFragment(organzeFragments())
    }

    abstract fun organzeFragments(): Map<Int, ClassInfoData>
}
