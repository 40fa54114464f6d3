/*
 * Builds and caches the fragment for each navigation tab, keyed by the tab's id parsed as a Long.
 * navTabUpdate clears the cache and refills it. The kind of fragment depends on the item's
 * position in the list, not on its id. Lookups by id must come after navTabUpdate: get throws when
 * the id is absent, while getNavigationClass returns null. The list passed to the constructor is
 * kept apart and serves only the position and entity lookups, so it can differ from the list last
 * given to navTabUpdate.
 */
package com.pelvivel.appindexdt.dyjy

import android.os.Bundle
import android.text.TextUtils

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.web.fragment.DyjjAgentWebFragment
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.liblocations.LocationBean

class PropagDyjyFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {
    private var mNavigationList: List<BjyyBeanYewu3> = mNavigationList
    private val mFragmentClasses = ArrayMap<Long, Fragment>()
    var locationBeans = LocationBean()

    /**
     * The url argument is the list position. Each bean is serialized under "bean". Positions 0 to
     * 3 each get a DyjjAgentWebFragment whose page address goes under "urldyjj", so position 2
     * gets the third page. Any other position gets a plain EducationSelectedFragment, so the
     * result is never null despite the nullable type.
     */
    private fun getFragmentByNavId(url: Int, bean: BjyyBeanYewu3): Fragment? {
        val fragment: Fragment?
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        when (url) {
            0 -> {
                bundle.putString("urldyjj", "https://app-h5.example/dtapp/CoursePage")
                fragment = DyjjAgentWebFragment.getInstance(bundle)
            }
            1 -> {
                bundle.putString("urldyjj", "https://app-h5.example/dtapp/FacultyPage")
                fragment = DyjjAgentWebFragment.getInstance(bundle)
            }
            2 -> {
                bundle.putString("urldyjj", "https://app-h5.example/dtapp/BastionPage")
                fragment = DyjjAgentWebFragment.getInstance(bundle)
            }
            3 -> {
                bundle.putString("urldyjj", "https://app-h5.example/dtapp/TrainingPage")
                fragment = DyjjAgentWebFragment.getInstance(bundle)
            }
            else -> fragment = EducationSelectedFragment()
        }
        return fragment
    }

    /**
     * A missing id throws UnsupportedOperationException here instead of returning null.
     */
    operator fun get(id: Long): Fragment? {
        if (mFragmentClasses.indexOfKey(id) >= 0) {
            return mFragmentClasses[id]
        }
        throw UnsupportedOperationException("cannot find fragment by $id")
    }

    fun getNavigationEntity(position: Int): BjyyBeanYewu3? {
        if (mNavigationList.size == 0) {
            return null
        }
        // An out-of-range position falls back to the first item: position 5 in a three-item list
        // returns item 0.
        val index = if (position >= 0 && position < mNavigationList.size) position else 0
        return mNavigationList[index]
    }

    /**
     * 根据 navigationId 返回 tab index
     *
     * @param navigationId tab id
     * @return position
     */
    fun getPositionByNavigationId(navigationId: String?): Int {
        // Returns the first match, or -1 when nothing matches. TextUtils.equals also treats a null
        // id as equal to a null navigationId.
        var position = -1
        val size: Int = mNavigationList.size
        for (i in 0 until size) {
            if (TextUtils.equals(navigationId, mNavigationList[i].getId())) {
                position = i
                break
            }
        }
        return position
    }

    fun navTabUpdate(navigationList: List<BjyyBeanYewu3?>?) {
        // The cache is cleared before the null check, so a null or empty list leaves no fragments.
        // A null item is skipped but still uses up a position. An id parsed by toLong must be
        // numeric, and a duplicate id overwrites the earlier fragment.
        mFragmentClasses.clear()
        if (navigationList == null || navigationList.isEmpty()) {
            return
        }
        val size: Int = navigationList!!.size
        for (i in 0 until size) {
            val item: BjyyBeanYewu3? = navigationList!!.get(i)
            item ?: continue
            getFragmentByNavId(i, item)?.let {
                mFragmentClasses.put(item.getId().toLong(), it)
            }
        }
    }

    /**
     * Hands out the same map the factory clears and refills, so a later navTabUpdate changes what
     * callers see.
     */
    fun get(): ArrayMap<Long, Fragment> {
        return mFragmentClasses
    }

    fun getNavigationClass(id: Long): Fragment? {
        return mFragmentClasses.get(id)
    }

    companion object {

        /**
         * Each constant is a fully qualified activity class name string, and one carries a query
         * suffix.
         */
        val TAG_jiaoyuziyuanditu:String ="com.pelvivel.appindexdt.two.activity.DtFragmentRegionAct"
        val TAG_dangyuanwangluoxueyuan:String ="com.pelvivel.appindexdt.two.activity.DtFragmentMainAct"
        val TAG_ganbuwangluoxueyuan:String ="com.pelvivel.appindexdt.two.activity.DtFragmentServiceAct"
        val TAG_tushuguan:String ="com.pelvivel.appindexdt.two.activity.DtFragmentXiaoxiAct?condition=login"
        val TAG_jingxuan:String ="com.pelvivel.appindexdt.two.activity.DtFragmentPropagandaAct"
        val TAG_zhegncefagui:String ="com.pelvivel.appindexdt.two.activity.DtFragmentTUIContactAct"
    }
}
