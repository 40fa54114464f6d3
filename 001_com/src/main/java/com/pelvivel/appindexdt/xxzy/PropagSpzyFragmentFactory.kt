/*
 * Builds one Fragment per navigation entry and stores them by entry id parsed to Long, so callers
 * run navTabUpdate first and then look fragments up by id. The fragment type is chosen by the
 * entry's position in the list, not by its id or contents. Positions 0 to 4 get an H5WebFragment2
 * whose arguments carry the entry as "bean" plus a "url", and position 3 also gets "needLogin".
 * Every later position gets an EducationSelectedFragment. The list passed to the constructor is
 * not kept or read.
 */
package com.pelvivel.appindexdt.xxzy

import android.os.Bundle

import androidx.fragment.app.Fragment

import androidx.collection.ArrayMap

import com.pelvivel.appcommon.web.fragment.H5WebFragment2
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.biz2.bean.BjyyBeanYewu3

/**
 * @description “正向工厂”模式
 * 传入参数列表导航，根据导航返回对应的fragment
 *
 */
class PropagSpzyFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {
    /**
     * Empty until navTabUpdate fills it, and rebuilt on each call.
     */
    private val mFragmentClasses: ArrayMap<Long?, Fragment?>

    private fun getFragmentByNavId(index: Int, bean: BjyyBeanYewu3): Fragment? {
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        return when (index) {
            0 -> {
                // 精品推荐
                bundle.putString("url", "https://app-h5.dtdjzx.gov.cn/dtapp/premrecommPage")
                H5WebFragment2.getInstance(bundle)
            }
            1 -> {
                // 资源中心
                bundle.putString("url", "https://app-h5.dtdjzx.gov.cn/dtapp/rescentrePage")
                H5WebFragment2.getInstance(bundle)
            }
            2 -> {
                // 专题荟萃
                bundle.putString("url", "https://app-h5.dtdjzx.gov.cn/dtapp/ZthcListPage")
                H5WebFragment2.getInstance(bundle)
            }
            3 -> {
                // 灯塔大课堂
                bundle.putString(
                    "url",
                    "https://app-hm.dtdjzx.gov.cn/#/lighthouseClassroom?isShowNavbar=0"
                )
                // Position 3 is the only branch that sets "needLogin", and it sets it to true.
                bundle.putBoolean("needLogin", true)
                H5WebFragment2.getInstance(bundle)
            }
            4 -> {
                // 灯塔微视
                bundle.putString("url", "https://app-h5.dtdjzx.gov.cn/dtapp/dtwsListPage")
                H5WebFragment2.getInstance(bundle)
            }
            else ->
                EducationSelectedFragment()
        }
    }

    /**
     * Strict lookup that throws UnsupportedOperationException for an id absent from the last
     * navTabUpdate list; getNavigationClass returns null in that case instead.
     */
    operator fun get(id: Long): Fragment? {
        if (mFragmentClasses.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return mFragmentClasses[id]
    }

    fun navTabUpdate(list: List<BjyyBeanYewu3?>?) {
        // Cleared first so ids from a previous list do not linger, and a null or empty list leaves
        // the map empty.
        mFragmentClasses.clear()
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                // A null entry is skipped but still uses up its index, so with a null at position
                // 2 the entry at position 3 gets the position-3 fragment.
                val it = list[i] ?: continue
                val fragment = getFragmentByNavId(i, it)
                if (fragment != null) {
                    // A non-numeric id makes toLong throw NumberFormatException, and a repeated id
                    // overwrites the earlier fragment.
                    mFragmentClasses.put(it.id.toLong(), fragment)
                }
            }
        }
    }

    /**
     * Hands out the factory's own map, so a caller's changes show up in later lookups.
     */
    fun get(): ArrayMap<Long?, Fragment?> {
        return mFragmentClasses
    }

    fun getNavigationClass(id: Long): Fragment? {
        return mFragmentClasses[id]
    }

    init {
        mFragmentClasses = ArrayMap()
    }
}
