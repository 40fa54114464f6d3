/*
 * Maps home-screen navigation entries to the Fragment classes that display them. The constructor
 * list answers position and id lookups, while navTabUpdate fills a separate numeric-id-to-class
 * map from whatever list it is given. The map starts empty, so navTabUpdate must run before get or
 * getNavigationClass can find anything. A string-keyed mapping based on the TAG constants sits
 * alongside the numeric one.
 */
package com.pelvivel.appindexdt.index

import android.os.Bundle
import android.text.TextUtils

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.web.fragment.H5WebFragment2 as H5WebFragment
import com.pelvivel.appindexdt.PersonCenterFragment
import com.pelvivel.appindexdt.dyjy.DtFragmentdyjy
import com.pelvivel.appindexdt.jyhd.fragment.DtFragmentJyhd
import com.pelvivel.appindexdt.xxzy.DtFragmentxxzy
import com.pelvivel.appindexdt.index.fragment.DtFragmentService
import com.pelvivel.appindexdt.one.DtFragment1
import com.pelvivel.appindexdt.three.DtFragment3
import com.pelvivel.appindexdt.two.DtFragment2
import com.pelvivel.biz2.bean.BjyyBeanYewu3

/**
 *    desc   :  首页顶部 fragment创建类
 *
 * @param mNavigationList 首页底部导航数据
 */

class ShouyeFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {

    /**
     * navTabUpdate never changes this list, so it can differ from the entries in mFragmentClasses.
     */
    private var mNavigationList: List<BjyyBeanYewu3> = mNavigationList

    /**
     * Keyed by the navigation id parsed to Int; filled only by navTabUpdate.
     */
    private val mFragmentClasses: SparseArrayCompat<Class<out Fragment>> = SparseArrayCompat()

    /**
     * An out-of-range position falls back to 0: with 3 entries, position 5 returns entry 0. An
     * empty list returns null.
     */
    fun getNavigationEntity(position: Int): BjyyBeanYewu3? {
        if (mNavigationList.isEmpty()) {
            return null
        }
        var position = position
        if (position < 0 || position >= mNavigationList.size) {
            position = 0
        }
        return mNavigationList[position]
    }

    /**
     * 根据导航ID获取导航位置
     *
     * @param navigationId
     * @return 导航id未找到返回-1 , 找到大于等于0
     */
    fun getPositionByNavigationId(navigationId: String?): Int {
        // Linear scan; TextUtils.equals treats two nulls as equal, so a null navigationId matches
        // the first entry whose id is null.
        val size = mNavigationList.size
        for (i in 0 until size) {
            val navigationEntity = mNavigationList[i]
            if (TextUtils.equals(navigationId, navigationEntity.id)) {
                return i
            }
        }
        return -1
    }


    /**
     * Returns null for an unregistered id, whereas get(id) throws.
     */
    fun getNavigationClass(id: Int): Class<out Fragment>? {
        return mFragmentClasses.get(id)
    }

    /**
     * @param navList 切换页面
     */
    fun navTabUpdate(navList: List<BjyyBeanYewu3>?) {
        // Clearing first removes ids that are absent from the new list; a null or empty list
        // leaves the map empty.
        mFragmentClasses.clear()
        if (navList == null || navList.size <= 0) {
            return
        }
        val size = navList.size
        // Each id goes through toInt; a non-numeric id throws NumberFormatException out of this
        // method, keeping only the entries put so far. A duplicate id overwrites the earlier
        // entry.
        for (index in 0 until size) {
            val nav: BjyyBeanYewu3? = navList.get(index)
            if (nav == null) {
                continue
            }
            // The class follows the entry's id; an unknown id maps to H5WebFragment.
            val classFragment: Class<out Fragment>? = getFragmentByNavId(nav.id.toInt())
            if (classFragment != null) {
                mFragmentClasses.put(nav.id.toInt(), classFragment)
            }
        }
    }

    /**
     * Example: 17 gives DtFragmentxxzy, 29 gives PersonCenterFragment, and 5 falls through to
     * H5WebFragment, so the result is never null.
     */
    private fun getFragmentByNavId(url: Int): Class<out Fragment>? {
        Bundle()
        when (url) {
            17 -> return DtFragmentxxzy::class.java
            20 -> return DtFragmentdyjy::class.java
            42 -> return DtFragment3::class.java
            8 -> return DtFragmentJyhd::class.java
            29 -> return PersonCenterFragment::class.java

            else -> return H5WebFragment::class.java
        }
    }

    /**
     * Any url containing "http" yields null. Otherwise the url is trimmed of characters up to
     * space and compared with the TAG constants, and an unmatched value gets DtFragment3, just as
     * TAG_shouye does.
     */
    private fun getFragmentByNavId(url: String): Class<out Fragment>? {

        var c: Class<out Fragment>? = null

        if (!url.contains("http")) {
            val s = url.trim { it <= ' ' }

            if (s == TAG_quyu){
                c = DtFragment1::class.java
            }else if (s == TAG_xuanchuan){
                c = DtFragment2::class.java
            }else if (s == TAG_shouye){
                c = DtFragment3::class.java
            } else if (s == TAG_fuwu) {
                c = DtFragmentService::class.java
            } else {
                c = DtFragment3::class.java
            }
            return c
        }
        return c
    }

    /**
     * Throws UnsupportedOperationException for an id that navTabUpdate did not register, including
     * every id before its first call.
     */
    fun get(id: Int): Class<out Fragment>? {
        if (mFragmentClasses.indexOfKey(id) < 0)
           throw  UnsupportedOperationException("cannot find fragment by $id")

        return mFragmentClasses.get(id)
    }

    /**
     * Returns the map field itself, so callers see later navTabUpdate changes and any change they
     * make alters this factory.
     */
    fun get(): SparseArrayCompat<Class<out Fragment>> {
        return mFragmentClasses
    }

    /**
     * Compared against trimmed strings in the String overload; TAG_xiaoxi, TAG_tongxunlu and
     * TAG_shipinhuiyi match no branch there, so they fall to the default.
     */
    companion object {
        val TAG_quyu = "com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct"
        val TAG_xuanchuan = "com.pelvivel.appindexdt.index.activity.DtFragmentRegionAct"
        val TAG_shouye = "com.pelvivel.appindexdt.index.activity.DtFragmentMainAct"
        val TAG_fuwu = "com.pelvivel.appindexdt.index.activity.DtFragmentServiceAct"
        val TAG_xiaoxi =
                "com.pelvivel.appindexdt.index.activity.DtFragmentXiaoxiAct?condition=login"
        val TAG_tongxunlu = "com.pelvivel.appindexdt.index.activity.DtFragmentTUIContactAct"
        val TAG_shipinhuiyi = "com.pelvivel.appindexdt.index.activity.DtYHCReserveListAct"
    }

}
