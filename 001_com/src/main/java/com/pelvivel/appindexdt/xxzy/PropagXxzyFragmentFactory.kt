/*
 * Maps navigation entries to Fragments by list position and stores them by entry id parsed to
 * Long. It also keeps the constructor's list for position and id lookups. navTabUpdate fills the
 * fragment map from whatever list it is given and does not replace the stored list. As a result,
 * getNavigationEntity and getPositionByNavigationId keep reading the constructor list while get
 * and getNavigationClass read the map. Positions 0, 2 and 3 get fragments built without arguments,
 * position 1 gets an H5WebFragment2 with "bean" and "url", and every later position gets an
 * EducationSelectedFragment.
 */
package com.pelvivel.appindexdt.xxzy

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import androidx.collection.ArrayMap

import com.pelvivel.appcommon.web.fragment.H5WebFragment2
import com.pelvivel.appindexdt.educate.SZLibraryFragment
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.appindexdt.xxzy.fragment.SpzyFragment
import com.pelvivel.appindexdt.xxzy.fragment.ZcfgkFragment1
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.liblocations.LocationBean

/**
 * @description “正向工厂”模式
 * 传入参数列表导航，根据导航返回对应的fragment
 */
class PropagXxzyFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {
    var locationBeans: LocationBean = LocationBean()
    /**
     * Only the position and id lookups read this list, and nothing in this class reassigns it.
     */
    private var mNavigationList: List<BjyyBeanYewu3> = mNavigationList
    private val mFragmentClasses: ArrayMap<Long?, Fragment?>

    fun getNavigationEntity(position: Int): BjyyBeanYewu3? {
        // An out-of-range position falls back to entry 0: position 7 in a four-entry list returns
        // the first entry. An empty list returns null.
        return if (mNavigationList.size == 0) null else mNavigationList[if (position < 0 || position >= mNavigationList.size) 0 else position]
    }

    /**
     * Linear scan that returns the first match. TextUtils.equals treats two nulls as equal, so a
     * null id matches only an entry whose id is null, and no match gives -1.
     */
    fun getPositionByNavigationId(navigationId: String?): Int {
        for (i in mNavigationList.indices) {
            val it = mNavigationList[i]
            if (TextUtils.equals(navigationId, it.id)) {
                return i
            }
        }
        return -1
    }

    /**
     * The bundle is filled for every index but only index 1 passes it on, so the other fragments
     * get no "bean" argument.
     */
    private fun getFragmentByNavId(index: Int, bean: BjyyBeanYewu3): Fragment? {
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        when (index) {
            0 ->
                return SpzyFragment()

            1 -> {
                bundle.putString("url", "https://app-h5.dtdjzx.gov.cn/dtapp/dtysListPage")
                return H5WebFragment2.getInstance(bundle)
            }

            2 ->
                return SZLibraryFragment()

            3 ->
                return ZcfgkFragment1()


            else -> {}
        }

        // Reached by the else branch, so every position from 4 upward gets this fragment.
        return EducationSelectedFragment()
    }

    /**
     * Throws UnsupportedOperationException when the id was not in the last navTabUpdate list;
     * getNavigationClass returns null instead.
     */
    operator fun get(id: Long): Fragment? {
        if (mFragmentClasses.indexOfKey(id) < 0) {
            throw UnsupportedOperationException("cannot find fragment by $id")
        }
        return mFragmentClasses[id]
    }


    /**
     * Clears the map and rebuilds it. A null entry is skipped but keeps its index, so the entries
     * after it still get the fragment for their own position.
     */
    fun navTabUpdate(list: List<BjyyBeanYewu3?>?) {
        mFragmentClasses.clear()
        if (!list.isNullOrEmpty()) {
            for (i in list.indices) {
                val it = list[i] ?: continue
                val fragment = getFragmentByNavId(i, it)
                if (fragment != null) {
                    // toLong throws on a non-numeric id, and a duplicate id replaces the earlier
                    // fragment.
                    mFragmentClasses.put(it.id.toLong(), fragment)
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    fun get(): ArrayMap<Long?, Fragment?> {
        return mFragmentClasses
    }

    fun getNavigationClass(id: Long): Fragment? {
        return mFragmentClasses[id]
    }

    /**
     * Fully qualified class names held as strings, one of them with a query suffix. Nothing in
     * this class reads them.
     */
    companion object {
        val TAG_jingxuan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentPropagandaAct"
        val TAG_jiaoyuziyuanditu: String = "com.pelvivel.appindexdt.two.activity.DtFragmentRegionAct"
        val TAG_dangyuanwangluoxueyuan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentMainAct"
        val TAG_ganbuwangluoxueyuan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentServiceAct"
        val TAG_tushuguan: String = "com.pelvivel.appindexdt.two.activity.DtFragmentXiaoxiAct?condition=login"
        val TAG_zhegncefagui: String = "com.pelvivel.appindexdt.two.activity.DtFragmentTUIContactAct"
    }

    init {
        mFragmentClasses = ArrayMap()
    }
}
