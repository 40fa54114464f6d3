/*
 * Builds the two location-driven tab fragments for the list and map modes and caches them by the
 * tab's id parsed as a Long. navTabUpdate fills the cache by list position: position 0 gets the
 * list page and position 1 gets the map page, both as DyjjAgentWebFragment with their address
 * under "urldyjj". Any other position gets EducationSelectedFragment. The last location read from
 * MMKV is kept in locationBeans and shared between builds. Call navTabUpdate before any lookup.
 */
package com.pelvivel.appindexdt.dyjy

import android.os.Bundle

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.pelvivel.appcommon.web.fragment.DyjjAgentWebFragment
import com.pelvivel.appindexdt.two.education.educationSelected.EducationSelectedFragment
import com.pelvivel.biz2.bean.BjyyBeanYewu3
import com.pelvivel.liblocations.LocationBean
import com.pelvivel.libutils.data.MmkvUtils

import api.ApiUrls

class PropagJyzdFragmentFactory(mNavigationList: List<BjyyBeanYewu3>) {
    private val mFragmentClasses = ArrayMap<Long, Fragment>()
    var locationBeans = LocationBean()

    private fun getFragmentByNavId(url: Int, bean: BjyyBeanYewu3): Fragment? {
        val fragment: Fragment?
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        when (url) {
            0 //列表模式
            -> {
                // Reads the stored location under "Location". When nothing is returned,
                // locationBeans keeps its previous value, which starts as an empty LocationBean.
                MmkvUtils.getInstance()
                    .get_common_json<LocationBean>("Location", LocationBean::class.java)?.let {
                        locationBeans = it
                    }
                // An absent or empty longitude still builds the list page, but with empty lng and
                // lat parameters.
                if (locationBeans != null && locationBeans.longitude != null && "" != locationBeans.longitude) {
                    bundle.putString("urldyjj", "https://app-h5.example/dtapp/BastionPage?lng=" + locationBeans.longitude + "&lat=" + locationBeans.latitude)
                } else {
                    bundle.putString("urldyjj", "https://app-h5.example/dtapp/BastionPage?lng=" + "" + "&lat=" + "")
                }
                fragment = DyjjAgentWebFragment.getInstance(bundle)
            }
            1 //地图模式
            -> {
                MmkvUtils.getInstance()
                    .get_common_json<LocationBean>("Location", LocationBean::class.java)?.let {
                        locationBeans = it
                    }
                if (locationBeans != null && locationBeans.longitude != null && "" != locationBeans.longitude) {
                    // Adds a fixed zoom of 12, the area name, the adcode and the current time in
                    // milliseconds. Because of the time, every build yields a different address.
                    bundle.putString(
                        "urldyjj",
                        ApiUrls.MAP_URL+"lng=" + locationBeans.longitude + "&lat=" + locationBeans.latitude +  "&zoom=" + 12  + "&title=" + locationBeans.areaInterestName + "&t=" + System.currentTimeMillis() + "&type=android&adcode=" +locationBeans.adCode
                    )
                } else {
                    // Without a usable longitude, the map page opens on fixed coordinates, title
                    // and adcode instead.
                    bundle.putString(
                        "urldyjj",
                        ApiUrls.MAP_URL+"lng=" + 117.11400007864789 + "&lat=" + 36.65163870613015 + "&zoom=" + 12+ "&title=" + "济南市" + "&t=" + System.currentTimeMillis() + "&type=android&adcode=" + 370102
                    )
                }
                fragment = DyjjAgentWebFragment.getInstance(bundle)
            }
            else -> fragment = EducationSelectedFragment()
        }
        return fragment
    }

    /**
     * An id not cached by the last navTabUpdate throws rather than returning null.
     */
    operator fun get(id: Long): Fragment? {
        if (mFragmentClasses.indexOfKey(id) >= 0) {
            return mFragmentClasses[id]
        }
        throw UnsupportedOperationException("cannot find fragment by $id")
    }


    fun navTabUpdate(navigationList: List<BjyyBeanYewu3?>?) {
        // Clears first, so a null or empty list empties the cache. Null items are skipped but keep
        // their position, and a repeated id overwrites the earlier entry.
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

    fun get(): ArrayMap<Long, Fragment> {
        return mFragmentClasses
    }

    /**
     * Null-returning lookup, unlike get(id), which throws.
     */
    fun getNavigationClass(id: Long): Fragment? {
        return mFragmentClasses.get(id)
    }
}
