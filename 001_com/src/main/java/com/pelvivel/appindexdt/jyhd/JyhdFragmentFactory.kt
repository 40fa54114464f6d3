/*
 * Keeps a map from navigation bean id to the second-level fragment shown for that tab. The map
 * stays empty until navTabUpdate is called, and each call rebuilds it from the given list. The
 * fragment type depends on the bean's position in that list: the first three positions get
 * H5WebFragment2 with fixed URLs, and all later ones get EducationSelectedFragment. Lookups go
 * through get(id), which throws for unknown ids, or getNavigationClass, which returns null for
 * them.
 */
package com.pelvivel.appindexdt.jyhd

import android.os.Bundle

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.web.fragment.H5WebFragment2
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.biz2.bean.BjyyBeanYewu3

/**
 * 功能：导航界面二级fragemnt
 */
class JyhdFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {
    private val mFragmentClasses = ArrayMap<Long, Fragment?>()
    operator fun get(id: Long): Fragment? {
        // indexOfKey tells a missing key apart from a key mapped to null, so only ids never added
        // throw.
        if (mFragmentClasses.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return mFragmentClasses[id]
    }

    fun navTabUpdate(list: List<BjyyBeanYewu3>?) {
        // Cleared first, so a null or empty list also drops the fragments from the previous call.
        mFragmentClasses.clear()
        if (list == null || list.isEmpty()) {
            return
        }
        for (i in 0 until list.size) {
            val bean = list[i]
            if (bean == null) {
                continue
            }

            // The index still counts skipped null entries, so for [null, a, b] bean a gets the
            // position-1 URL.
            val fragmentByNavId: Fragment = getFragmentByNavId(
                i,
                bean
            ) ?: continue
            // If two beans share an id, the later one replaces the earlier fragment.
            mFragmentClasses.put(bean.id.toLong(), fragmentByNavId)
        }
    }

    /**
     * Every branch puts the bean under "bean" in the bundle, but only positions 0 to 2 add a "url"
     * and hand the bundle to a fragment; the else branch builds its fragment without it.
     */
    private fun getFragmentByNavId(postion: Int, bean: BjyyBeanYewu3): Fragment? {
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        val fragment: Fragment?
        fragment = when (postion) {
            0 -> {
                bundle.putString("url", "https://app-h5.example/app/FxbyListPage")
                H5WebFragment2.getInstance(bundle)
            }
            1 -> {
                bundle.putString("url", "https://app-h5.example/app/wljdkHome?head=0")
                H5WebFragment2.getInstance(bundle)
            }
            2 -> {
                bundle.putString("url", "https://h5-site.example/site/home?head=0")
                H5WebFragment2.getInstance(bundle)
            }
            /**其他均以该类结尾*/
            else -> EducationSelectedFragment()
        }
        return fragment
    }

    /**
     * Returns the live map rather than a copy, so callers see the changes from later navTabUpdate
     * calls.
     */
    fun  get(): ArrayMap<Long, Fragment?> {
        return mFragmentClasses
    }

    fun getNavigationClass(id: Long): Fragment? {
        return mFragmentClasses.get(id)
    }
}
